/*
 * Screen for changing the password with a verification code: it shows a masked username, sends a
 * code and hands both new-password entries plus the code to the view model. initData loads the
 * region from the login view model and the username from preferences, and requestVerifyCode reuses
 * both. The code button's label acts as its state, cycling through a per-second countdown driven
 * by handleMessage until resetCountdown restores it.
 */
package com.valrevo.user.account.password

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import app.date.PrefKeys
import app.ext.hideSoftKeyboard
import app.ext.setOnSingleClickListener
import app.ext.showToast
import app.user.session.UserSession
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SPUtils
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityUpdatePasswordBinding
import com.valrevo.login.LoginRegistViewModel
import com.valrevo.regioncode.v2.RegionHost
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Route(path = "/appset/updatePasswordActivity")
class UpdatePasswordActivity : Hilt_UpdatePasswordActivity<UpdatePasswordViewModel, ActivityUpdatePasswordBinding>(),
    Handler.Callback {

    private var loginViewModel: LoginRegistViewModel? = null
    private var region: RegionHost? = null
    private var username: String = ""
    private var countdownSeconds = 60
    private val countdownMessageWhat = 0x1000
    private val countdownHandler = Handler(Looper.getMainLooper(), this)

    override fun getBinding() = ActivityUpdatePasswordBinding.inflate(layoutInflater)

    override fun initView() {
        viewBinding.parentActivityUpdatePasswoed.setOnClickListener(::hideKeyboardOnRootClick)

        viewBinding.toolbar.setBackAction(::onBackClick)
        viewBinding.getSecurityActivityUpdataPassword.setOnSingleClickListener(::onSecurityButtonClick)
        viewBinding.submitActicityUpdatePassword.setOnSingleClickListener(::onSubmitButtonClick)
    }

    override fun initData(savedInstanceState: Bundle?) {
        loginViewModel = obtainViewModel(LoginRegistViewModel::class.java)
        region = loginViewModel?.getRegionHost()

        username = SPUtils.getInstance().getString(PrefKeys.username, "")
        var displayName = username
        // Mask the middle four characters for display only
        if (displayName.length > 4) {
            // Masks four characters around the middle: for 13812345678 (length 11) index is 3 and
            // the result is 138****5678, while a 5-character name gives index 0 and "****" plus
            // its last character.
            val index = username.length / 2 - 2
            displayName = username.replaceRange(index, index + 4, "****")
        }
        viewBinding.currentUsernameText.text = displayName
    }

    private fun resetCountdown() {
        viewBinding.getSecurityActivityUpdataPassword.setText(R.string.register_activity_get_security_code)
        countdownHandler.removeMessages(countdownMessageWhat)
        countdownSeconds = 60
    }

    fun requestVerifyCode() {
        val countryAbbr = region?.abbr ?: ""
        val countryCode = region?.code ?: ""
        // Same flow as cancellation, but with 3 as the final argument; on failure the countdown
        // that was already started is reset.
        loginViewModel?.sendVerifyCode(countryAbbr, countryCode, username, 3) {
            if (!it) {
                resetCountdown()
            }
        }

        // Starts immediately, and a resend stays blocked until handleMessage reaches zero about 60
        // s later.
        countdownHandler.sendEmptyMessage(countdownMessageWhat)
    }

    fun hideKeyboardOnRootClick(view: View) {
        viewBinding.parentActivityUpdatePasswoed.hideSoftKeyboard()
    }

    fun onBackClick(view: View) {
        finish()
    }

    fun onSecurityButtonClick(view: View) {
        val content = viewBinding.getSecurityActivityUpdataPassword.text.toString()
        // The label contains the get-code string only when idle; during the countdown it reads
        // like "42s" and taps just show a warning.
        if (content.contains(getString(R.string.register_activity_get_security_code))) {
            requestVerifyCode()
        } else {
            showToast(getString(R.string.register_do_not_operate_frequently))
        }
    }

    fun onSubmitButtonClick(view: View) {
        val securityCode = viewBinding.securityCodeInput.text
        val password1 = viewBinding.password1Input.text
        val password2 = viewBinding.password2Input.text
        // Submission uses the session's login username, not the preference value shown on screen,
        // and throws if there is no login result; this local shadows the field.
        val username = UserSession.getLoginResult()!!.username
        viewModel!!.retrievePasswordClick(
            this,
            password1,
            password2,
            username.toString(),
            securityCode,
            viewBinding
        )
    }

    /**
     * Each tick shows the current count, decrements it and schedules the next tick one second
     * later; at zero it restores the button.
     */
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == countdownMessageWhat) {
            if (countdownSeconds > 0) {
                viewBinding.getSecurityActivityUpdataPassword.text = "${countdownSeconds}s"
                countdownSeconds--
                countdownHandler.sendEmptyMessageDelayed(countdownMessageWhat, 1000L)
            } else {
                resetCountdown()
            }
        }
        return false
    }

    override fun onDestroy() {
        // Cancels the pending tick so it cannot update the view after destruction.
        countdownHandler.removeMessages(countdownMessageWhat)
        super.onDestroy()
    }
}
