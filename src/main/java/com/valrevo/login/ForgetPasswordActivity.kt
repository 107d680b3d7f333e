/*
 * Lets the user reset a forgotten password. initInputType reads the saved country code to set the
 * account field up for a phone number or an e-mail address. It also binds the view model's timer
 * LiveData to the get-code button's text. That button text is what decides whether a new code
 * request goes to getVerifyCodeClick or only shows a toast. Submit passes the account, code, both
 * passwords and the binding to retrievePasswordClick.
 */
package com.valrevo.login

import android.app.AlertDialog
import android.os.Bundle
import android.text.InputFilter
import android.view.inputmethod.EditorInfo
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SPUtils
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityForgetPasswordBinding
import com.valrevo.mvvm.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import date.SpKeys
import app.ext.PermissionHelper
import ui.doClick

@Route(path = "/login/forgetPasswordActivity")
@AndroidEntryPoint
class ForgetPasswordActivity: BaseActivity<ActivityForgetPasswordBinding, ForgetPasswordViewModel>() {

    private var alertDialog: AlertDialog? = null

    override fun inflateBinding(): ActivityForgetPasswordBinding {
        return ActivityForgetPasswordBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.toolbar.setBackAction {
            finish()
        }
        binding.getSecurityCodeActivityForgetPassword.doClick {
            val phoneOrEmail = binding.numberOrEmailInput.text.trim()
            val getVerifyCodeText = binding.getSecurityCodeActivityForgetPassword.text.toString()
            // Once the observer replaces the button label with the timer value, this check fails,
            // so repeated taps during a countdown only show the "do not operate frequently" toast.
            if (getVerifyCodeText.contains(getString(R.string.register_activity_get_security_code))) {
                // The `!!` throws if the view model is null, unlike the safe call in
                // initInputType.
                viewModel!!.getVerifyCodeClick(
                    this,
                    phoneOrEmail,
                    3,
                    binding
                )
            } else {
                PermissionHelper.showToast(this, getString(R.string.register_do_not_operate_frequently))
            }
        }
        binding.compresssActivityForgetPassword.doClick {
            val phoneOrEmail = binding.numberOrEmailInput.text.trim()
            // The code and both passwords are passed untrimmed; only the account is trimmed.
            val securityCode = binding.securityCodeInput.text
            val password = binding.passwordInput.text
            val password2 = binding.password2Input.text
            viewModel!!.retrievePasswordClick(
                this,
                password,
                password2,
                phoneOrEmail,
                securityCode,
                binding
            )
        }
    }

    // Country code 86 signs in by phone number, every other region by e-mail
    override fun initInputType(bundle: Bundle?) {
        // The empty default means a missing country code falls into the e-mail branch.
        if (SPUtils.getInstance().getString(SpKeys.countryCode, "") == "86") {
            binding.numberOrEmailInput.inputType = EditorInfo.TYPE_CLASS_NUMBER
            binding.numberOrEmailInput.setHint(R.string.login_activity_phone)
            binding.numberOrEmailInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(11))
        } else {
            // The e-mail branch sets no length filter, so any filters already on the field are
            // left unchanged.
            binding.numberOrEmailInput.inputType = EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            binding.numberOrEmailInput.setHint(R.string.login_activity_email)
        }

        // The observer is tied to this activity's lifecycle; with a null view model no countdown
        // is shown.
        viewModel?.getTimeValue()?.observe(this) { timerValue ->
            binding.getSecurityCodeActivityForgetPassword.text = timerValue.toString()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        alertDialog?.dismiss()
    }

    override fun isSwipeBackEnabled() = true

    override fun isFullScreen() = true
}
