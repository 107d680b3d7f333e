/*
 * Runs the screen where the user types a verification code sent to their account. ARouter
 * injection in initData fills the routed fields, which initView and the input listener read.
 * initView shows the tip, wires the buttons and sends a code at once. Each send disables the send
 * button and starts a one-second tick loop on a main-looper Handler, and resetCountdown re-enables
 * the button. When all digits are entered, verifyCodeType picks the action: login or register,
 * comparing the code, or binding a third-party account. After a login callback, going back logs
 * the session out.
 */
package com.valrevo.login

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityInputVerifycodeBinding
import com.valrevo.mvvm.base.widget.SplitEditText
import dagger.hilt.android.AndroidEntryPoint
import app.ext.isEmail
import app.ext.setOnSingleClickListener
import app.ext.showToast
import com.alibaba.android.arouter.launcher.ARouter
import app.login.RegionChecker
import app.user.session.UserSession
import app.chart.PermissionUtils

@Route(path = "/input_verifycode/activity")
@AndroidEntryPoint
class InputVerifyCodeActivity : Hilt_InputVerifyCodeActivity<LoginRegistViewModel, ActivityInputVerifycodeBinding>(),
    Handler.Callback {

    override fun isImmersive(): Boolean {
       return true
    }

    /**
     * Chooses both which account getAccount sends to and what a completed code does: 2 logs in or
     * registers, 3 and 6 compare the code, and 5 binds a third-party account. It stays 2 when the
     * extra is missing.
     */
    @JvmField
    @Autowired(name = "verify_code_type")
    var verifyCodeType = 2

    @JvmField
    @Autowired(name = "username")
    var username = ""

    @JvmField
    @Autowired(name = "phone_number")
    var phoneNumber = ""

    @JvmField
    @Autowired(name = "source")
    var source = ""

    @JvmField
    @Autowired(name = "uuid")
    var uuid = ""

    /**
     * Delivers countdown ticks to handleMessage on the main thread; the countdownMsg tag lets
     * removeMessages cancel only this timer.
     */
    private val handler = Handler(Looper.getMainLooper(), this)
    private val countdownMsg = 4096
    /**
     * Seconds left before the send button is enabled again; resetCountdown sets it back to 60.
     */
    private var countdown = 60

    // Set by the login callback; backing out afterwards logs the session out
    private var logoutOnBack = false

    override fun initView() {
        // getRegionHost() is asserted non-null here. The tip shows "+", the region code and the
        // username, so code 86 and username 1234 give +861234; other regions get a mail tip
        // without the account.
        val regionCode = viewModel?.getRegionHost()!!.code ?: ""
        val pre_account = "+" + regionCode + username
        if (regionCode == "86") {
            viewBinding.tvInputCodeTip.text =
                getString(R.string.login_regist_inputcode_tip, pre_account)
        } else {
            viewBinding.tvInputCodeTip.text =
                getString(R.string.login_regist_inputcode_mail_tip)
        }

        viewBinding.ibBack.setOnSingleClickListener {
            onBackPressed()
        }
        viewBinding.btnSendCode.setOnSingleClickListener {
            sendVerifyCode()
        }
        viewBinding.btnCodeNotReceived.setOnSingleClickListener {
            //跳转
            val account = getAccount()
            // Prefixing "+" and the region code lets isValidPhoneNumber tell the next screen
            // whether the account is a phone number.
            var code = viewModel?.getRegionHost()!!.code
            code = "+" + (code ?: "") + account
            ARouter
                .getInstance()
                .build("/verify_code_not_receive/activity")
                .withBoolean("isPhone", PermissionUtils.isValidPhoneNumber(code))
                .navigation(this@InputVerifyCodeActivity)
        }
        viewBinding.etVerifyCode.setOnTextInputListener(object: SplitEditText.OnTextInputListener {
            override fun onTextInputCompleted(text: String?) {
                // Types other than 2, 3, 5 and 6 do nothing. For 3, 5 and 6 the text is asserted
                // non-null.
                when(verifyCodeType) {
                    2 -> loginOrRegist(text)
                    3 -> viewModel?.compareVerifyCode(username, verifyCodeType, text!!)
                    // getAccount sends type 6 codes to phoneNumber, so that number is passed
                    // alongside username.
                    6 -> viewModel?.compareVerifyCode(username, verifyCodeType, text!!, phoneNumber)
                    5 -> {
                        val areaAbbr = viewModel?.getRegionHost()!!.abbr ?: ""
                        val country = viewModel?.getRegionHost()!!.code ?: ""
                        viewModel?.userBindThirdParty(
                            areaAbbr, country, source, username, uuid, text!!
                        )
                    }
                }
            }

            override fun onTextInputChanged(text: String?, index: Int) {

            }
        })
        // A code goes out as soon as the screen opens, which also starts the countdown.
        sendVerifyCode()
    }

    override fun initData(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
    }

    override fun getBinding(): ActivityInputVerifycodeBinding = ActivityInputVerifycodeBinding.inflate(layoutInflater)

    /**
     * phoneNumber for type 6, username for types 2, 3 and 5, and an empty string for any other
     * type.
     */
    private fun getAccount(): String =
        when(verifyCodeType) {
            6 -> phoneNumber
            2, 3, 5 -> username
            else -> ""
        }

    /**
     * The button is disabled and the countdown started before the request answers. If the view
     * model callback reports false, resetCountdown enables the button again at once.
     */
    private fun sendVerifyCode() {
        viewBinding.btnSendCode.isEnabled = false
        val areaAbbr = viewModel?.getRegionHost()!!.abbr ?: ""
        val country = viewModel?.getRegionHost()!!.code ?: ""
        viewModel?.sendVerifyCode(areaAbbr,  country, getAccount(), verifyCodeType) {
            if(!it) {
                resetCountdown()
            }
        }
        // The first tick runs immediately and shows 60; each later tick follows one second after
        // the previous one.
        handler.sendEmptyMessage(countdownMsg)
    }

    /**
     * Checks the region, the account and the code before logging in or registering. Each failed
     * check shows a toast and returns without a request.
     */
    private fun loginOrRegist(code: String?) {
        if(viewModel?.getRegionHost() == null) {
            showToast(this, R.string.select_country_region)
            return
        }

        val areaAbbr = viewModel?.getRegionHost()!!.abbr ?: ""
        val country = viewModel?.getRegionHost()!!.code ?: ""
        val pre_account = "+$country$username"
        // China-region accounts must be valid phone numbers and other-region accounts must be
        // emails. The else branch accepts either form.
        when {
            RegionChecker.isChina(country) -> {
                if (username.isNullOrEmpty()) {
                    showToast(this, R.string.login_activity_phone)
                    return
                }
                if (!PermissionUtils.isValidPhoneNumber(pre_account)) {
                    showToast(this, R.string.login_regist_format_phone_error)
                    return
                }
            }
            RegionChecker.isNotChina(country) -> {
                if (username.isNullOrEmpty()) {
                    showToast(this, R.string.login_activity_email)
                    return
                }
                if (!username.isEmail) {
                    showToast(this, R.string.login_regist_format_email_error)
                    return
                }
            }
            else -> {
                if (username.isNullOrEmpty()) {
                    showToast(this, R.string.login_regist_username_hint)
                    return
                }

                if (!username.isEmail && !PermissionUtils.isValidPhoneNumber(pre_account)) {
                    showToast(this, R.string.login_regist_format_error)
                    return
                }
            }
        }

        // This check comes after the account checks, so an account error is reported before a
        // missing code.
        if(code.isNullOrEmpty()) {
            showToast(this, R.string.pls_get_verify_code)
            return
        }

        viewModel?.loginOrRegist(
            areaAbbr,
            country,
            username,
            code,
            null
        ) {
            this.logoutOnBack = true
        }
    }

    /**
     * Restores the resend label, cancels pending ticks, rearms 60 seconds and enables the button.
     * It runs on timeout and on a failed send, so the next send counts from the full value.
     */
    private fun resetCountdown() {
        viewBinding.btnSendCode.setText(R.string.login_regist_resend_verifycode)
        handler.removeMessages(countdownMsg)
        countdown = 60
        viewBinding.btnSendCode.isEnabled = true
    }

    override fun handleMessage(msg: Message): Boolean {
        if(msg.what == countdownMsg) {
            // Each tick shows the remaining seconds, then decrements. The button shows 60 down to
            // 1 over 60 ticks, and the tick that finds 0, about 60 seconds after sending, resets
            // the button.
            if(countdown > 0) {
                viewBinding.btnSendCode.text =
                    getString(R.string.login_regist_verifycode_countdown).format(countdown.toString())
                countdown--
                handler.sendEmptyMessageDelayed(countdownMsg, 1000)
            } else {
                resetCountdown()
            }
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles the result of a screen started with request code 4097. A returned phone or fixed
        // telephone is written to the cached login result with isPhone set to 2, and then routing
        // after login continues. With null data nothing happens.
        if(requestCode == 4097) {
            data?.let {
                val phone = it.getStringExtra("phone_number")
                val fixedPhone = it.getStringExtra("fixed_telephone")
                if (!TextUtils.isEmpty(phone)) {
                    UserSession.getLoginResult()?.let { result ->
                        result.phone = phone
                        result.isPhone = 2
                    }
                }
                if (!TextUtils.isEmpty(fixedPhone)) {
                    UserSession.getLoginResult()?.let { result ->
                        result.fixedPhone = fixedPhone
                        result.isPhone = 2
                    }
                }
                viewModel?.routeAfterLogin()
            }
        }
    }

    override fun onBackPressed() {
        // True only after the loginOrRegist callback has run; otherwise back just closes the
        // screen.
        if(logoutOnBack) {
            UserSession.logout()
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Dropping pending ticks keeps handleMessage from touching the binding after the activity
        // is destroyed.
        handler.removeMessages(countdownMsg)
        super.onDestroy()
    }

}
