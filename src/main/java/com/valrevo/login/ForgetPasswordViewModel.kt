/*
 * Backs the forgotten-password screen: it checks the account field, asks the server for a
 * verification code, runs a one-second countdown, and then submits the password reset. The account
 * rule depends on the nation code saved in SPUtils. For "86" it must be an exact mobile number,
 * and for any other value it must be an email. Both requests run through launchRequest and share
 * one error rule: an ApiException shows its own message, and anything else shows the network-error
 * text. The countdown state (countdown, timer) is shared between the request callback and the
 * timer thread, and onDestroy cancels the timer.
 */
package com.valrevo.login

import android.app.Activity
import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SPUtils
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityForgetPasswordBinding
import com.valrevo.login.http.ForgetPasswordModel
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.http.ApiException
import date.SpKeys
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import view.EditTextUtils
import app.ext.PermissionHelper
import ui.StringFormatter

class ForgetPasswordViewModel @Inject constructor(val app: Application, val model: ForgetPasswordModel) :
    BaseViewModel<ForgetPasswordModel>(app, model) {


    /**
     * Observed by the view. It holds either "Ns" during the countdown or the get-code label once
     * it ends. postValue is used because the timer thread writes it.
     */
    val timeValus: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    /**
     * Stays null until the first successful code request, and is replaced by a new Timer on each
     * restart.
     */
    private var timer: Timer? = null

    // 倒计时时间：60 秒
    var countdown = 60

    // 获取验证码
    fun getVerifyCodeClick(mActivity: Activity, username:CharSequence, checkType:Int, bind: ActivityForgetPasswordBinding) {
        // A checkType of -1 is rejected before any validation or network call.
        if (checkType == -1) {
            PermissionHelper.showToast(mActivity, "无效的checkType")
            return
        }
        // When no nation code is saved, the comparison below fails and the email rule applies.
        val nationCode = SPUtils.getInstance().getString(SpKeys.NATION_CODE.value,"")

        if (nationCode == "86") {
            if (TextUtils.isEmpty(username) || !RegexUtils.isMobileExact(username)) {
                val error: CharSequence = mActivity.getString(R.string.register_username_null)
                PermissionHelper.showToast(mActivity, error)
                EditTextUtils.shakeAndFocus(bind.numberOrEmailActivityForgetPassword,bind.numberOrEmailActivityForgetPassword)
                return
            }
        }else {
            if (TextUtils.isEmpty(username) || !StringFormatter.isEmail(username)) {
                val error: CharSequence = mActivity.getString(R.string.register_username_null)
                PermissionHelper.showToast(mActivity, error)
                EditTextUtils.shakeAndFocus(bind.numberOrEmailActivityForgetPassword,bind.numberOrEmailActivityForgetPassword)
                return
            }
        }
        // Only a response with code 200 resets the counter and starts the timer. Other codes leave
        // the display unchanged.
        launchRequest(showLoading = true, block = {
            val response = model.getVerifyCode(username.toString(), checkType.toString())
            if (response != null) {
                if (response.code== 200) {
                    countdown = 60
                    timeValus.postValue("${countdown}s")
                    restartCountdown()
                }
            }
        }, error = { ex ->
            if (ex is ApiException) {

                // Falls back to the network-error text when the exception has no message.
                PermissionHelper.showToast(
                    app,
                    ex.message ?: app.getString(R.string.toast_network_error)
                )
            } else {
                PermissionHelper.showToastRes(app, R.string.toast_network_error)

            }
        })
    }


    // 开始找回密码
    fun retrievePasswordClick(mActivity: Activity, password: CharSequence, password2: CharSequence, username: CharSequence, verify_code: CharSequence,bind: ActivityForgetPasswordBinding) {
        // Applies the same account rule as getVerifyCodeClick.
        val nationCode = SPUtils.getInstance().getString(SpKeys.NATION_CODE.value,"")

        if (nationCode == "86") {

            if (TextUtils.isEmpty(username) || !RegexUtils.isMobileExact(username)) {
                val error: CharSequence = mActivity.getString(R.string.register_username_null)
                PermissionHelper.showToast(mActivity, error)
                EditTextUtils.shakeAndFocus(bind.numberOrEmailActivityForgetPassword,bind.numberOrEmailActivityForgetPassword)
                return
            }
        }else {
            if (TextUtils.isEmpty(username) || !StringFormatter.isEmail(username)) {
                val error: CharSequence = mActivity.getString(R.string.register_username_null)
                PermissionHelper.showToast(mActivity, error)
                EditTextUtils.shakeAndFocus(bind.numberOrEmailActivityForgetPassword,bind.numberOrEmailActivityForgetPassword)
                return
            }
        }

        // Needs at least 6 characters, so "12345" is rejected and the password field shakes.
        if (TextUtils.isEmpty(password) || password.length < 6) {
            val error: CharSequence = mActivity.getString(R.string.register_password_null)
            PermissionHelper.showToast(mActivity, error)
            EditTextUtils.shakeAndFocus(bind.passwordActivityForgetPassword,bind.passwordActivityForgetPassword)
            return
        }

        // Needs at least 4 characters. Only a toast is shown; no field is shaken.
        if (TextUtils.isEmpty(verify_code) || verify_code.length < 4) {
            val error: CharSequence = mActivity.getString(R.string.register_security_code_null)
            PermissionHelper.showToast(mActivity, error)
            return
        }

        // Compares the String forms, because equals on other CharSequence types does not always
        // compare content.
        if (!password.toString().equals(password2.toString())) {
            EditTextUtils.shakeAndFocus(bind.passwordActivityForgetPassword,bind.passwordActivityForgetPassword)
            EditTextUtils.shakeAndFocus(bind.password2ActivityForgetPassword,bind.password2ActivityForgetPassword)
            val error: CharSequence = mActivity.getString(R.string.register_password_different)
            PermissionHelper.showToast(mActivity, error)
            return
        }
        // 重置密码
        launchRequest(showLoading = true, block = {
            val response = model.retrievePassword(password.toString(), username.toString(), verify_code.toString())
            if (response != null) {
                // The screen closes only on code 200, but the server message is shown as a toast
                // for every non-null response.
                if (response.code== 200) {
                    mActivity.finish()
                }
                PermissionHelper.showToast(mActivity, response.message.toString())
            }
        }, error = { ex ->
            if (ex is ApiException) {

                PermissionHelper.showToast(
                    app,
                    ex.message ?: app.getString(R.string.toast_network_error)
                )
            } else {
                PermissionHelper.showToastRes(app, R.string.toast_network_error)

            }
        })
    }

    // 重新启动倒计时
    private fun restartCountdown() {
        stopCountdown()
        // A cancelled Timer cannot be scheduled again, so each restart builds a new one after
        // cancelling the old one.
        timer = Timer("", false)
        // The first tick runs at once with no delay. Starting from 60, it posts "59s", so the
        // earlier "60s" shows only briefly. The 60th tick posts "0s", and the 61st posts the label
        // and cancels.
        timer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // Uses <= so that a counter already at 0 ends the countdown instead of going
                // negative.
                if (countdown <= 0) {
                    // 倒计时结束
                    timeValus.postValue(app.getString(R.string.register_activity_get_security_code))
                    stopCountdown()
                } else {
                    countdown--
                    timeValus.postValue("${countdown}s")
                }
            }
        }, 0, 1000)
    }

    // 停止倒计时
    private fun stopCountdown() {
        // Cancel stops future runs, but the field keeps pointing to the cancelled timer.
        timer?.cancel()
    }

    override fun onDestroy() {
        // Stops the timer thread from posting after the ViewModel is gone.
        stopCountdown() // 确保在 ViewModel 销毁时取消定时器
        super.onDestroy()
    }
}
