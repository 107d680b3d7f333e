/*
 * Shows the password-changed screen with a five-second countdown. A main-looper Handler re-posts
 * one message to itself each second and updates the label. When the count runs out, it fires the
 * login button's click, which opens the login screen in a fresh task and closes this one.
 * onDestroy drops any pending tick.
 */
package com.valrevo.loginregist

import android.content.Intent
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.BaseActivity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityPwdModifySuccessBinding
import dagger.hilt.android.AndroidEntryPoint
import app.ext.ViewUtils

@AndroidEntryPoint
@Route(path = "/modify_pwd_success/activity")
class ModifyPwdSuccessActivity : BaseActivity<BaseViewModel<BaseModel>, ActivityPwdModifySuccessBinding>(),
    Handler.Callback {

    /**
     * Each tick shows this value and then decrements it, so the label reads 5, 4, 3, 2, 1. The
     * sixth message, about five seconds in, sees 0 and navigates.
     */
    private var remainingSeconds = 5

    /**
     * This id marks countdown ticks. handleMessage ignores any other what value.
     */
    private val countdownMessage: Int = 0x1000
    /**
     * Using the main looper with this activity as callback keeps the view updates on the UI
     * thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper(), this)

    override fun getBinding(): ActivityPwdModifySuccessBinding {
        return ActivityPwdModifySuccessBinding.inflate(layoutInflater)
    }

    override fun initData(bundle: Bundle?) {
    }

    // Counts down once per second, then triggers the login button
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == countdownMessage) {
            if (remainingSeconds > 0) {
                viewBinding.tvCountdown.text = getString(R.string.login_regist_jump_countdown)
                    .format(remainingSeconds.toString())
                remainingSeconds--
                handler.sendEmptyMessageDelayed(countdownMessage, 1000)
            } else {
                handler.removeMessages(countdownMessage)
                // The auto-redirect goes through the button's own listener, so it navigates
                // exactly as a manual tap would.
                viewBinding.btnToLogin.performClick()
            }
        }
        // Returning false lets the Handler's own handleMessage run as well. A plain Handler adds
        // nothing there.
        return false
    }

    override fun isTitleBarEnabled(): Boolean {
        return true
    }

    override fun initView() {
        ViewUtils.setClickListener(viewBinding.ibBack) {
            finish()
        }
        ViewUtils.setClickListener(viewBinding.btnToLogin) {
            // NEW_TASK with CLEAR_TASK empties the existing back stack, so the login screen is
            // left as the only activity.
            ARouter.getInstance().build("/login_regist/activity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation(this@ModifyPwdSuccessActivity)
            finish()
        }
        // The first tick is sent without delay so "5" appears at once instead of after a second.
        handler.sendEmptyMessage(countdownMessage)
    }

    override fun onDestroy() {
        // Pending ticks are removed so none can touch the views or navigate after the activity is
        // gone.
        handler.removeMessages(countdownMessage)
        super.onDestroy()
    }
}
