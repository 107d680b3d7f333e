/*
 * Shows a password-changed screen that counts down five seconds, then opens the login screen as
 * though the button were tapped. A main-looper Handler posts itself a message each second.
 * handleMessage updates the label, and at zero it triggers btnToLogin's click, which routes to the
 * login screen with NEW_TASK and CLEAR_TOP. The back button only finishes this screen, and
 * onDestroy removes any pending tick so none fires afterwards.
 */
package com.valrevo.login

import com.alibaba.android.arouter.launcher.ARouter
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.alibaba.android.arouter.facade.annotation.Route
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityPwdModifySuccessBinding
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.BaseViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ext.setOnSingleClickListener

@Route(path = "/modify_pwd_success/activity")
@AndroidEntryPoint
class ModifyPwdSuccessActivity : Hilt_ModifyPwdSuccessActivity<BaseViewModel<BaseModel>, ActivityPwdModifySuccessBinding>(), Handler.Callback {

    override fun isImmersive(): Boolean {
       return true
    }

    private val handler = Handler(Looper.getMainLooper(), this)
    private val countdownMsg = 4096
    private var countdown = 5

    override fun initView() {

        viewBinding.ibBack.setOnSingleClickListener {
            finish()
        }

        viewBinding.btnToLogin.setOnSingleClickListener {
            // CLEAR_TOP returns to an existing login screen in the task and finishes the
            // activities above it, instead of stacking a new one.
            ARouter
                .getInstance()
                .build("/login_regist/activity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation(this@ModifyPwdSuccessActivity)
        }

        handler.sendEmptyMessage(countdownMsg)
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun getBinding(): ActivityPwdModifySuccessBinding = ActivityPwdModifySuccessBinding.inflate(layoutInflater)

    override fun onDestroy() {
        handler.removeMessages(countdownMsg)
        super.onDestroy()
    }

    override fun handleMessage(msg: Message): Boolean {
        if(msg.what == countdownMsg) {
            if(countdown > 0) {
                val str = getString(R.string.login_regist_jump_countdown).format(countdown.toString())
                viewBinding.tvCountdown.text = str
                // The label reads 5 down to 1, one per second; the tick after 1 finds 0 and
                // navigates.
                countdown--
                handler.sendEmptyMessageDelayed(countdownMsg, 1000)
            } else {
                handler.removeMessages(countdownMsg)
                viewBinding.btnToLogin.performClick()
            }
        }
        return false
    }
}
