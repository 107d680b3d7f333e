/*
 * Binds an account from a form whose account field becomes an 11-digit phone number or an email,
 * depending on the country code stored in shared preferences. Clicks on the buttons hand the
 * binding plus account type, source and uuid, all read from SPUtils at tap time, to
 * BindAccountViewModel for verification-code requests and for binding. The view model's countdown
 * LiveData drives the security-code label, and that label's text also decides whether a new code
 * request is allowed. A result for request 4097 puts phone values into the view model's login
 * result, then saves and navigates.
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
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SPUtils
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityBindAccountBinding
import com.valrevo.mvvm.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import date.SpKeys
import com.alibaba.android.arouter.launcher.ARouter
import span.AgreementClickSpan
import ui.ExtraLauncher
import app.ext.ViewUtils

@AndroidEntryPoint
@Route(path = "/login/bindAccountAuActivity")
class BindAccountAuActivity : BaseActivity<ActivityBindAccountBinding, BindAccountViewModel>() {


    override fun createViewBinding():ActivityBindAccountBinding{
     return  ActivityBindAccountBinding.inflate(layoutInflater)
   }



    override fun initData(savedInstanceState: Bundle?) {
        // Only the code "86" picks the phone-number setup; any other value, including a missing
        // key, falls to the email branch.
        val type = SPUtils.getInstance().getString(SpKeys.COUNTRY_CODE_KEY, "")

        if (type == "86") {
            viewBinding.accountInput.inputType = InputType.TYPE_CLASS_NUMBER;
            viewBinding.accountInput.setHint(R.string.login_activity_phone)
            viewBinding.accountInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(11))
        } else {
            viewBinding.accountInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            viewBinding.accountInput.setHint(R.string.login_activity_email)
        }

        // Each emitted value is shown with an "s" suffix, so "42" reads "42s". At "0" the label
        // goes back to the get-code text, which the security-code click handler checks before it
        // allows another request.
        viewModel?.getCountdownText()?.observe(this){ string ->
            viewBinding.securitytCodeActivityBindAccount.text = "${string}s"
            if (string.toString() == "0") {
                viewBinding.securitytCodeActivityBindAccount.text = resources.getString(R.string.register_activity_get_security_code)
            }
        }


    }


    fun setupAgreementText() {
        val agreementStr = getString(R.string.register_activity_agree)
        val agreementName = getString(R.string.agreement_back)
        // Both names must occur inside the agreement sentence, because indexOf returns -1
        // otherwise and setSpan does not accept a negative start.
        val startIndex1 = agreementStr.indexOf(agreementName)
        val protectionStatement = getString(R.string.privary_back)
        val startIndex2 = agreementStr.indexOf(protectionStatement)
        // 创建一个 SpannableStringBuilder 以设置多个 span
        val spannable = SpannableStringBuilder(agreementStr)

        // 设置用户协议的点击事件
        val agreementSpan = AgreementClickSpan(
            getColor(R.color.lauch_welcome_agreement_font)
        ) { v, span ->
            onAgreementClick(this, v, span)
        }

        // 设置隐私声明的点击事件
        val privacySpan = AgreementClickSpan(
            getColor(R.color.lauch_welcome_agreement_font)
        ) { v, span ->
            onPrivacyClick(this, v, span)
        }
        agreementSpan.label = getString(R.string.agreement_back)
        privacySpan.label = getString(R.string.privary_back)
        // The span covers the name's exact range; a name found at index 10 with length 4 covers 10
        // to 14. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
        spannable.setSpan(
            agreementSpan,
            startIndex1,
            startIndex1 + getString(R.string.agreement_back).length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            privacySpan,
            startIndex2,
            startIndex2 + getString(R.string.privary_back).length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // 将 spannable 设置到 TextView 中
        viewBinding.agreementText.text = spannable
        // Without LinkMovementMethod the clickable spans get no touch events. The transparent
        // highlight hides the tint a tapped span would otherwise show.
        viewBinding.agreementText.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.agreementText.highlightColor = Color.TRANSPARENT
    }

    override fun initView() {
        setupAgreementText()
        viewBinding.toolbar.setBackAction { onBackClick(this, it) }
        // Taps on the root layout go to ExtraLauncher with this activity.
        viewBinding.bindingRootLayout.setOnClickListener { onExtraClick(this, it) }


        // The forgot-password screen gets this activity's class string under "last_activity".
        ViewUtils.setClickListener(viewBinding.forgetpasswordActivityBindAccount) {
            ARouter.getInstance()
                .build("/login/forgetPasswordActivity")
                .withString("last_activity", this::class.java.toString())
                .navigation(this@BindAccountAuActivity)
        }

        // Taps while the countdown shows, such as "42s", don't contain the get-code text and are
        // ignored, so only one request runs per countdown.
        ViewUtils.setClickListener(viewBinding.securitytCodeActivityBindAccount) { view ->
            val accountType = SPUtils.getInstance().getInt(SpKeys.ACCOUNT_TYPE_KEY)
            val text = (view as TextView).text.toString()

            if (text.contains(this@BindAccountAuActivity.getString(R.string.register_activity_get_security_code))) {
                viewModel!!.getVerifyCodeClick(this@BindAccountAuActivity,
                    viewBinding, accountType)
            }

        }


        ViewUtils.setClickListener(viewBinding.isvisibleActivityBindAccount) {
            // The current icon is compared with the invisible icon through their constant states.
            // A match hides the password and shows the visible icon, and anything else shows plain
            // text with the invisible icon, so each tap flips the state.
            if (viewBinding.isvisibleActivityBindAccount.drawable.constantState?.equals(
                    ContextCompat.getDrawable(
                        getActivityContext(),
                        R.mipmap.login_password_invisible
                    )?.constantState
                ) == true
            ) {
                // 使用 PasswordTransformationMethod 隐藏密码
                viewBinding.passwordInput.transformationMethod =
                    PasswordTransformationMethod.getInstance()
                // Puts the cursor back at the end of the password after the transformation method
                // changes.
                viewBinding.passwordInput.setSelection(viewBinding.passwordInput.text.length)
                viewBinding.isvisibleActivityBindAccount.setImageResource(R.mipmap.login_password_visible)
            } else {
                viewBinding.passwordInput.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                viewBinding.passwordInput.setSelection(viewBinding.passwordInput.text.length)
                viewBinding.isvisibleActivityBindAccount.setImageResource(R.mipmap.login_password_invisible)
            }

        }

        // Account type, source and uuid are read again on each tap, so values stored after this
        // screen opened are still used for binding.
        ViewUtils.setClickListener(viewBinding.registerActivityBindAccount) {
          val  accountType = SPUtils.getInstance().getInt(SpKeys.ACCOUNT_TYPE_KEY)
          val  source = SPUtils.getInstance().getString(SpKeys.SOURCE_KEY)
          val  uuid =   SPUtils.getInstance().getString(SpKeys.UUID_KEY)
          viewModel!!.validateAndBind(this@BindAccountAuActivity, viewBinding,accountType,source,uuid)

        }


        ViewUtils.setClickListener(viewBinding.agreementActivityBindAccount) { }
        ViewUtils.setClickListener(viewBinding.policyActivityBindAccount) { }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 4097 with result code 4 and non-null data is handled, and any other result
        // is ignored here.
        if (requestCode == 4097 && resultCode == 4 && data != null) {
            // 处理回调结果
            val phoneNumber = data.getStringExtra("phone_number")
            val fixedPhoneNumber = data.getStringExtra("fixed_telephone")
            // Empty or missing extras leave the existing login result fields unchanged.
            // saveLoginAndNavigate still runs even when neither number is present.
            if (!TextUtils.isEmpty(phoneNumber)) {
                viewModel?.getLoginResult()?.phone = phoneNumber
            }
            if (!TextUtils.isEmpty(fixedPhoneNumber)) {
                viewModel?.getLoginResult()?.fixedPhone = fixedPhoneNumber
            }
            viewModel?.saveLoginAndNavigate(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Asks the base activity for an immersive status bar with dark icons and text.
     */
    override fun isImmersiveStatusBar(): Boolean {
        return true
    }

    override fun isDarkStatusBarFont(): Boolean {
        return true
    }

    /**
     * 用户协议点击事件
     */
    private fun onAgreementClick(activity: BindAccountAuActivity, view: View?, span: AgreementClickSpan) {
        // The click only forwards to PrivacyAndAgreementViewModel, and the clicked view and span
        // are not used.
        activity.obtainViewModel(PrivacyAndAgreementViewModel::class.java).agreementClick()
    }

    /**
     * 隐私协议点击事件
     */
    private  fun onPrivacyClick(activity: BindAccountAuActivity, view: View?, span: AgreementClickSpan) {
        // Like the agreement click, this forwards only to privacyClick and ignores its view and
        // span arguments.
        activity.obtainViewModel(PrivacyAndAgreementViewModel::class.java).privacyClick()
    }

    private fun onBackClick(activity: BindAccountAuActivity, view: View) {
        // The toolbar back action ends this screen with no result set.
        activity.finish()
    }


    private fun onExtraClick(activity: BindAccountAuActivity, view: View) {
        ExtraLauncher.launch(activity)
    }



}
