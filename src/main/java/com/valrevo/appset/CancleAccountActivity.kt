/*
 * Drives the cancel-account screen. It shows the stored username, moves the user from the input
 * form to a notice, and then submits the cancellation through CancelAccountViewModel. Verification
 * codes are requested through LoginRegistViewModel. A 60-second countdown runs as
 * self-rescheduling main-thread messages that this Activity handles as its own Handler.Callback.
 * The code button's label doubles as the countdown state: only its original text allows another
 * send, and a reset restores that text.
 */
package com.valrevo.appset

import android.os.Bundle
import com.valrevo.mvvm.base.BaseActivity
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.TextView
import chart.AppStateUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SPUtils
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityCancelAccountBinding
import com.valrevo.loginregist.LoginRegistViewModel
import com.valrevo.regioncode.v2.RegionHost
import dagger.hilt.android.AndroidEntryPoint
import date.SPKey
import session.LoginSession
import app.ext.PermissionHelper
import ui.RegionNavigator
import app.ext.isEmail
import app.ext.setOnSingleClickListener

@AndroidEntryPoint
@Route(path = "/appset/cancelAccountActivity")
class CancleAccountActivity : BaseActivity<CancelAccountViewModel, ActivityCancelAccountBinding>(),
    Handler.Callback {

    private var loginViewModel: LoginRegistViewModel? = null
    private var regionHost: RegionHost? = null
    private var username = ""

    /**
     * Decremented on each tick and set back to 60 by resetCountdown.
     */
    private var countdownSeconds = 60              // 多少秒后可以重新发个验证码
    /**
     * Message id for countdown ticks (4096); every scheduling and removal uses it.
     */
    private val countdownMessageWhat = 1 shl 12
    private val handler = Handler(Looper.getMainLooper(), this)

    override fun initData(data: Bundle?) {
        loginViewModel = viewModel(LoginRegistViewModel::class.java)
        regionHost = loginViewModel?.getRegionHost()

        username = SPUtils.getInstance().getString(SPKey.USERNAME, "")
        val countryCode = regionHost?.code ?: "unknow"
        // With code "1" and username "12345" this shows "+1 12345", and a missing region yields
        // "+unknow 12345". An email, or a string that isValidAccount rejects, falls back to the
        // bare username.
        var usernameAccount = "+$countryCode $username"
        if (username.isEmail() || !AppStateUtils.isValidAccount(usernameAccount)) {
            usernameAccount = username
        }

        viewBinding.currentUsernameActivityCancelAccount.setText(usernameAccount)
    }

    override fun initView() {
        // 返回按钮
        viewBinding.titleBar.setBackAction { finish() }
        viewBinding.cancelAccountView.setOnClickListener { RegionNavigator.openRegionPage(this) }

        viewBinding.registerActicityAccountSet.setOnSingleClickListener {
            val textBack=(it as TextView).text.toString()
            // The button works in two steps. While its label contains the back text, a press swaps
            // the input form for the notice and relabels the button to submit; any later press
            // sends the cancellation.
            if (textBack.contains(getString(R.string.cancel_account_back))){
                viewBinding.accountInputLayout.visibility=View.GONE
                viewBinding.accountNoticeLayout.visibility=View.VISIBLE
                viewBinding.registerActicityAccountSet.text=getString(R.string.feedback_activity_submit)
            }else{
                val securityCode = viewBinding.securityCodeActivityRegister.text
                viewModel!!.cancellationAccount(
                    this,
                    LoginSession.getUserId().toString(),
                    securityCode,
                    viewBinding
                )
            }
        }



        // 发送验证码
        viewBinding.getSecurityCodeActivityCancelAccountActivity.setOnSingleClickListener {
            val textView = viewBinding.getSecurityCodeActivityCancelAccountActivity

            // The label contains the get-code text only when no countdown is running, so this
            // blocks repeat sends until resetCountdown restores it.
            if (textView.text.toString().contains(getString(R.string.register_activity_get_security_code))) {
                sendVerifyCode()
            } else {
                PermissionHelper.showToast(
                    this@CancleAccountActivity,
                    getString(R.string.register_do_not_operate_frequently)
                )
            }


        }
    }



    override fun getBinding(): ActivityCancelAccountBinding =
        ActivityCancelAccountBinding.inflate(layoutInflater)


    private fun sendVerifyCode() {
        val regionAbbr = regionHost?.abbr ?: ""
        val countryCode = regionHost?.code ?: ""
        // A failed send restores the button at once; a successful one leaves the countdown
        // running.
        loginViewModel?.sendVerifyCode(regionAbbr, countryCode, username, 4, successCallback = {
            if (!it) { this@CancleAccountActivity.resetCountdown() }
        })
        // The countdown starts right away, before the send result arrives.
        handler.sendEmptyMessage(countdownMessageWhat)
    }



    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            countdownMessageWhat -> {
                // Starting from 60, the label shows "60s" down to "1s", one second apart; the tick
                // that finds 0 resets the button.
                if (countdownSeconds > 0) {
                    viewBinding.getSecurityCodeActivityCancelAccountActivity.text = "${countdownSeconds}s"
                    countdownSeconds--
                    handler.sendEmptyMessageDelayed(countdownMessageWhat, 1000)
                } else {
                    resetCountdown()
                }
            }
        }
        // Returning false also lets the Handler's own handleMessage run, which does nothing for a
        // plain Handler.
        return false
    }

    private fun resetCountdown() {
        viewBinding.getSecurityCodeActivityCancelAccountActivity.setText(R.string.register_activity_get_security_code)
        // Dropping pending ticks keeps a countdown cut short by a failed send from rewriting the
        // label.
        handler.removeMessages(countdownMessageWhat)
        countdownSeconds = 60
    }

    override fun onDestroy() {
        // Pending ticks are removed so none reaches this Activity's views after it is destroyed.
        handler.removeMessages(countdownMessageWhat)
        super.onDestroy()
    }
}
