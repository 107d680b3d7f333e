/*
 * Runs the registration screen: it sets the account field to numeric phone or email input based on
 * a stored country code, makes the agreement sentence clickable, and wires the buttons to the
 * registration view model. The button that requests a security code also holds the cooldown state.
 * The view model's countdown LiveData rewrites the button text, and the click handler sends a
 * request only when the original label is back. A password toggle reads the current icon to decide
 * which way to switch. A returned activity result either finishes login through the view model or
 * sends the user to the login route.
 */
package com.valrevo.login

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SPUtils
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityRegisterBinding
import com.valrevo.mvvm.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import date.KeyboardUtils
import date.SpKeys
import span.AgreementClickSpan
import span.SpanListenerHolder
import app.ext.PermissionHelper
import ui.bindHelper

@Route(path = "/login/registerActivity")
@AndroidEntryPoint
class RegisterActivity : BaseActivity<RegisterViewModel, ActivityRegisterBinding>() {



    override fun initData(savedInstanceState: Bundle?) {
        setupAgreementText()

        // Only a stored value equal to "86" takes the phone branch, capped at 11 digits. A missing
        // key reads as "" and falls through to the email branch, which sets no length filter.
        if (SPUtils.getInstance().getString(SpKeys.countryCode.key, "") == "86") {
            viewBinding.numberEmailActivityRegister.inputType = InputType.TYPE_CLASS_NUMBER
            viewBinding.numberEmailActivityRegister.setHint(R.string.login_activity_phone)
            viewBinding.numberEmailActivityRegister.filters =
                arrayOf(InputFilter.LengthFilter(11))
        } else {
            viewBinding.numberEmailActivityRegister.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            viewBinding.numberEmailActivityRegister.setHint(R.string.login_activity_email)
        }

        // Each tick shows the count with an "s" suffix, for example "42s". At 0 the label string
        // replaces that text, and this is what allows the get-code click to send a request again.
        // The value is compared as a string, so the check does not depend on the numeric type.
        viewModel?.getTimeValue()?.observe(this) { num ->
            viewBinding.getSecurityCodeActivityRegister.text = "${num}s"
            if (num.toString() == "0") {
                viewBinding.getSecurityCodeActivityRegister.text = resources.getString(R.string.register_activity_get_security_code)

            }
        }
    }


    fun setupAgreementText() {
        val agree = getString(R.string.register_activity_agree)
        val agreement = getString(R.string.agreement_back)
        val agreementStart = agree.indexOf(agreement)
        val policy = getString(R.string.privary_back)
        val privacyPolicyStart = agree.indexOf(policy)
        val spannableStringBuilder = SpannableStringBuilder(agree)
        // Span taps call the same PrivacyAndAgreementViewModel methods as the separate agreement
        // and policy buttons in initView.
        val onAgreementSpanClick = SpanListenerHolder.OnSpanClickListener<AgreementClickSpan> { _, _ ->
            getViewModel(PrivacyAndAgreementViewModel::class.java).agreementClick()
        }

        val agreementSpanClickListener = AgreementClickSpan(
            getColor(R.color.lauch_welcome_agreement_font),
            onAgreementSpanClick
        )

        val onPolicySpanClick = SpanListenerHolder.OnSpanClickListener<AgreementClickSpan> { _, _ ->
            getViewModel(PrivacyAndAgreementViewModel::class.java).privacyClick()
        }

        val privacyPolicySpanClickListener = AgreementClickSpan(
            getColor(R.color.lauch_welcome_agreement_font),
            onPolicySpanClick
        )

        agreementSpanClickListener.setText(getString(R.string.agreement_back))
        privacyPolicySpanClickListener.setText(getString(R.string.privary_back))

        // 设置点击事件的跨度
        spannableStringBuilder.setSpan(
            agreementSpanClickListener, agreementStart,
            agreementStart + getString(R.string.agreement_back).length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableStringBuilder.setSpan(
            privacyPolicySpanClickListener, privacyPolicyStart,
            privacyPolicyStart + getString(R.string.privary_back).length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        viewBinding.agreementActivity.text = spannableStringBuilder
        // Without a movement method the TextView does not pass touches on to the spans. The
        // transparent highlight stops the tapped range from staying tinted.
        viewBinding.agreementActivity.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.agreementActivity.highlightColor = Color.TRANSPARENT
    }


    override fun inflateBinding(): ActivityRegisterBinding {
        return ActivityRegisterBinding.inflate(layoutInflater)
    }

    override fun initView() {
        viewBinding.backActivityRegister.setBackAction { this.finish() }
        val view = viewBinding.parengtActivityRegister

        // A tap on empty space in the root layout closes the soft keyboard.
        viewBinding.parengtActivityRegister.setOnClickListener {
            KeyboardUtils.hideSoftInput(view)
        }

        viewBinding.registerActivityRegister.bindHelper {
            submitRegistration()
        }

        viewBinding.getSecurityCodeActivityRegister.bindHelper {
            // Trimming drops leading and trailing spaces before the account is sent.
            val number = viewBinding.numberEmailActivityRegister.text.trim()
            // While the countdown runs the button shows seconds instead of its label
            val filge =
                viewBinding.getSecurityCodeActivityRegister.text.toString().contains(getString(R.string.register_activity_get_security_code))
            if (filge) {
                viewModel!!.getVerifyCodeClick(this, number, viewBinding)
            } else {
                PermissionHelper.showToast(this, getString(R.string.register_do_not_operate_frequently))
            }
        }

        viewBinding.passwordisvisibleActivityRegister.bindHelper {
            // The toggle has no separate flag, so state comes from the icon shown now. If its
            // constantState equals that of the invisible icon, the password is masked and the
            // visible icon is shown. Any other case, including a null constantState, takes the
            // else branch.
            val filge =
                viewBinding.passwordisvisibleActivityRegister.drawable.constantState?.equals(
                    ContextCompat.getDrawable(
                        viewContext,
                        R.mipmap.login_password_invisible
                    )?.constantState
                ) == true
            if (filge) {
                viewBinding.passwordActivityRegister.transformationMethod =
                    PasswordTransformationMethod.getInstance()
                // Changing the transformation method can move the cursor, so it is put back at the
                // end of the password.
                viewBinding.passwordActivityRegister.setSelection(viewBinding.passwordActivityRegister.text.length)
                viewBinding.passwordisvisibleActivityRegister.setImageResource(R.mipmap.login_password_visible)
            } else {
                viewBinding.passwordActivityRegister.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                viewBinding.passwordActivityRegister.setSelection(viewBinding.passwordActivityRegister.text.length)
                viewBinding.passwordisvisibleActivityRegister.setImageResource(R.mipmap.login_password_invisible)
            }
        }

        viewBinding.agreementActivityRegister.bindHelper {
            getViewModel(PrivacyAndAgreementViewModel::class.java).agreementClick()
        }
        viewBinding.policyActivityRegister.bindHelper {
            getViewModel(PrivacyAndAgreementViewModel::class.java).privacyClick()
        }

    }

    /**
     * Only the account is trimmed; the security code and password go to the view model as typed,
     * together with the binding.
     */
    fun submitRegistration() {
        viewModel!!.startRegisterClick(
            this,
            viewBinding.numberEmailActivityRegister.text.trim(),
            viewBinding.securityCodeActivityRegister.text,
            viewBinding.passwordActivityRegister.text, viewBinding
        )

    }


    /**
     * Only request code 4097 is handled here. With result code 4 and an intent, each non-empty
     * phone extra is copied onto the view model's login result before onLoginSuccess is called. A
     * null intent with code 4 does nothing. Any other result code opens the login route and closes
     * this screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if(requestCode == 4097){
            if(resultCode == 4){
                if(intent != null){
                    val regionPhone = intent.getStringExtra("phone_number")
                    val fixedPhoneNumber = intent.getStringExtra("fixed_telephone")
                    // TextUtils.isEmpty treats null and "" the same, so an absent extra leaves the
                    // existing field unchanged.
                    if(!TextUtils.isEmpty(regionPhone)){
                        viewModel?.getLoginResult()?.phone = regionPhone
                    }
                    if(!TextUtils.isEmpty(fixedPhoneNumber)){
                        viewModel?.getLoginResult()?.fixedPhone = fixedPhoneNumber
                    }
                    viewModel?.onLoginSuccess(this)
                }
            }else{
               ARouter.getInstance().build("/login/loginActivity").navigation(this)
                // Finishing after navigation takes this screen off the back stack, so going back
                // from login does not return here.
                this.finish()
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun enableImmersionBar(): Boolean {
        return true
    }

    override fun enableStatusBarDarkFont(): Boolean {
        return true
    }
}
