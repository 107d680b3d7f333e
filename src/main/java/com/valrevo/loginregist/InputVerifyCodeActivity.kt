/*
 * Screen where the user enters a verification code that was sent to their account. On opening,
 * initView sets the tip text, wires the buttons and sends a code at once. Sending starts a
 * 60-second resend countdown, which the main-looper handler drives by posting MSG_COUNTDOWN back
 * to this activity once a second. When all digits are entered, verifyCodeType chooses the next
 * step: login or register (2), compare the code (3 and 6), or bind a third-party account (5).
 * ARouter fills the route fields in initData, and every path reads viewModel.regionHost, so a
 * region must already be set.
 */
package com.valrevo.loginregist

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityInputVerifycodeBinding
import com.valrevo.mvvm.base.BaseActivity
import com.valrevo.mvvm.base.widget.SplitEditText
import dagger.hilt.android.AndroidEntryPoint
import session.LoginSession
import ext.StringFormatter
import app.ext.ViewUtils
import app.ext.showToast
import util.AppStateUtils

@AndroidEntryPoint
@Route(path = "/input_verifycode/activity")
class InputVerifyCodeActivity : BaseActivity<LoginRegistViewModel, ActivityInputVerifycodeBinding>(),
        Handler.Callback {

    //已发起登录/注册，返回时需清除登录会话
    private var needExitConfirm = false

    /**
     * This value chooses both the send target and the action taken on completion. It defaults to
     * 2.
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
    var source: String = ""
    @JvmField
    @Autowired(name = "uuid")
    var uuid: String = ""

    /**
     * Seconds left before the code can be resent. It counts from 60 down to 0, and resetCountdown
     * puts it back to 60.
     */
    private var countdownSeconds = 60
    private val MSG_COUNTDOWN = 0x1000
    /**
     * The handler uses the main looper with this activity as its callback, so handleMessage runs
     * on the UI thread and may update views.
     */
    private val handler = Handler(Looper.getMainLooper(), this)

    override fun initData(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
    }

    private fun loginOrRegist(verifyCode: String?) {
        // Without a region, nothing is checked and only a toast is shown.
        if (viewModel?.regionHost != null) {
            var region = viewModel?.regionHost!!.abbr ?: ""
            val code = viewModel?.regionHost!!.code ?: ""
            // For example, code "86" and username "123" give "+86123". This prefixed form is used
            // only for the phone-number check.
            val account = "+${code}${username}"
            if (code == "86") {
                //中国
                if (username.isNullOrEmpty()) {
                    showToast(R.string.login_activity_phone)
                    return
                }
            } else {
                if (username.isNullOrEmpty()) {
                    showToast(R.string.login_regist_username_hint)
                    return
                }
            }
            // The username passes if it is an email, or if the prefixed account is a phone number.
            if (!StringFormatter.isEmail(username) && !AppStateUtils.isPhone(account)) {
                showToast(R.string.login_regist_format_error)
                return
            }
            if (verifyCode.isNullOrEmpty()) {
                showToast(R.string.pls_get_verify_code)
                return
            }
            // The trailing lambda sets needExitConfirm, so a later back press logs the session
            // out.
            viewModel?.loginOrRegist(
                region,
                code,
                username,
                verifyCode,
                null
            ) {
                needExitConfirm = true
            }
        } else {
            showToast(R.string.select_country_region)
        }
    }

    /**
     * Returns the account the code goes to: username for types 2, 3 and 5, phoneNumber for type 6,
     * and an empty string otherwise.
     */
    private fun getVerifyTarget(): String {
        return when (verifyCodeType) {
            2, 3, 5 -> username
            6 -> phoneNumber
            else -> ""
        }
    }

    override fun createViewBinding(): ActivityInputVerifycodeBinding {
        return ActivityInputVerifycodeBinding.inflate(layoutInflater)
    }

    /**
     * The button is disabled and the countdown starts before the request returns. Only a failure
     * callback undoes this, by calling resetCountdown.
     */
    private fun sendVerifyCode() {
        viewBinding.btnSendCode.isEnabled = false
        val region = viewModel?.regionHost!!.abbr ?: ""
        val code = viewModel?.regionHost!!.code ?: ""
        val target = getVerifyTarget()
        viewModel?.sendVerifyCode(region, code, target, verifyCodeType) { success ->
            if (!success) {
                //发送失败，取消倒计时
                resetCountdown()
            }
        }
        // The first tick is sent without delay, so the button shows 60 at once.
        handler.sendEmptyMessage(MSG_COUNTDOWN)
    }

    /**
     * Pending ticks are removed so that a queued message cannot keep counting after the reset.
     */
    private fun resetCountdown() {
        viewBinding.btnSendCode.setText(R.string.login_regist_send_verifycode)
        handler.removeMessages(MSG_COUNTDOWN)
        countdownSeconds = 60
        viewBinding.btnSendCode.isEnabled = true
    }

    /**
     * Each tick shows the current count, decrements it and schedules the next tick 1000 ms later.
     * After the tick that shows 1, the count is 0, so the next tick resets the button, roughly 60
     * s after sending. The method returns false for every message.
     */
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == MSG_COUNTDOWN) {
            if (countdownSeconds > 0) {
                viewBinding.btnSendCode.text =
                    String.format(getString(R.string.login_regist_verifycode_countdown), countdownSeconds.toString())
                countdownSeconds--
                handler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000)
            } else {
                resetCountdown()
            }
        }
        return false
    }

    override fun initView() {
        val code = viewModel?.regionHost!!.code ?: ""
        val account = "+${code}${username}"
        // The China code shows the full phone account in the tip. Other regions show the mail tip.
        if (code == "86") {
            viewBinding.tvInputTip.text = getString(R.string.login_regist_inputcode_tip, account)
        } else {
            viewBinding.tvInputTip.text = getString(R.string.login_regist_inputcode_mail_tip)
        }

        ViewUtils.setClickListener(viewBinding.ibBack) { onBackPressed() }

        ViewUtils.setClickListener(viewBinding.btnSendCode) {
            sendVerifyCode()
        }
        ViewUtils.setClickListener(viewBinding.btnCodeNotReceived) {
            val target = getVerifyTarget()
            // The region code is added in front of the target so that isPhone can tell whether the
            // code went to a phone.
            val account = "+${viewModel?.regionHost!!.code ?: ""}$target"
            ARouter.getInstance().build("/verify_code_not_receive/activity")
                .withBoolean("isPhone", AppStateUtils.isPhone(account))
                .navigation(this@InputVerifyCodeActivity)
        }

        viewBinding.etVerifyCode.setOnTextInputListener(object : SplitEditText.OnTextInputListener {
            override fun onTextInputChanged(curText: String?, curLength: Int) {

            }

            // Types 3, 5 and 6 assert that inputText is non-null. Type 2 leaves empty input for
            // loginOrRegist to reject, and any other type does nothing.
            override fun onTextInputCompleted(inputText: String?) {
                //输入完成执行登录/验证码比对
                when (verifyCodeType) {
                    2 -> {
                        loginOrRegist(inputText)
                    }
                    3 -> {
                        viewModel?.compareVerifyCode(username, verifyCodeType, inputText!!)
                    }
                    6 -> {
                        viewModel?.compareVerifyCode(username, verifyCodeType, inputText!!, phoneNumber)
                    }
                    5 ->{
                        val region = viewModel?.regionHost!!.abbr ?: ""
                        val regionCode = viewModel?.regionHost!!.code ?: ""
                        viewModel?.userBindThirdParty(
                            region,
                            regionCode,
                            source,
                            username,
                            uuid,
                            inputText!!
                        )
                    }
                }

            }
        })
        // A code is sent as soon as the screen opens, so the user does not have to press the
        // button.
        sendVerifyCode()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 4097 with data is handled. A non-empty phone or fixed-phone extra is
        // written into the cached login result, with isPhone set to 2, and the login state is then
        // refreshed.
        if (requestCode == 4097) {
            if (data != null) {
                var phoneNumber = data?.getStringExtra("phone_number")
                var fixedTelephone =
                    data?.getStringExtra("fixed_telephone")
                if (!TextUtils.isEmpty(phoneNumber)) {
                    LoginSession.getLoginResult()?.apply {
                        this.phone = phoneNumber
                        this.isPhone = 2
                    }
                }
                if (!TextUtils.isEmpty(fixedTelephone)) {
                    LoginSession.getLoginResult()?.apply {
                        this.fixedPhone = fixedTelephone
                        this.isPhone = 2
                    }
                }
                this@InputVerifyCodeActivity.viewModel?.refreshLoginState()
            }
        }
    }

    override fun onBackPressed() {
        // Once a login or registration has been requested, going back clears the session before
        // the screen closes.
        if (needExitConfirm) {
            LoginSession.logout()
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Queued ticks are dropped so the handler does not touch views after the activity is
        // destroyed.
        handler.removeMessages(MSG_COUNTDOWN)
        super.onDestroy()
    }

    override fun canSwipeBack(): Boolean = true
}
