/*
 * Runs the registration screen. It checks the account field against a rule that depends on the
 * stored area code, asks for a verification code, and starts a 60-second countdown that it
 * publishes through timeValusString. It then registers and logs in with the same credentials.
 * Login either sends the user to bind a contact number or completes the session and navigates on.
 * State carries across calls: codeSent gates registration, loginResult and savedUsername pass from
 * apiLogin to onLoginSuccess, and countdownSeconds is shared between the timer thread and the
 * code-sending call.
 */
package com.valrevo.login

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SPUtils
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityRegisterBinding
import com.valrevo.login.bean.LoginResultDataEnty
import com.valrevo.login.http.RegisterModel
import com.valrevo.manager.DeviceManager
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.bean.BaseResponse
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.user.UserModel
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import config.AppStateUtils
import session.LoginSession
import prefs.SPKey
import widget.EditTextUtils
import ui.StringFormatter
import app.ext.PermissionHelper

class RegisterViewModel @Inject constructor(val app: Application, private val model: RegisterModel, private val userModel: UserModel) : BaseViewModel<RegisterModel>(app, model) {
    /**
     * Set to true only after sendVerifyCode returns code 200, and never reset here, so
     * startRegisterClick refuses to register until a code has been sent once.
     */
    private var codeSent = false

    //下面是登录成功信息
    private var savedUsername: String? = null
    private var savedPassword: String? = null
    /**
     * Written by apiLogin on a 200 response and read by onLoginSuccess, which does nothing while
     * it is null.
     */
    var loginResult: LoginResultDataEnty? = null
    /**
     * At most one timer is live, because startCountdown cancels any earlier one before creating a
     * new one.
     */
    private var countdownTimer: Timer? = null

    //登录成功后 同步登录前的数据数据
    private val syncGuestData = userModel.isGuestMode() && LoginSession.getLoginResult() != null

    /**
     * Holds the remaining seconds as text. The timer thread updates it with postValue rather than
     * setValue.
     */
    val timeValusString: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    /**
     * Counted down on the timer thread and reset to 60 only when a tick finds it at 0.
     */
    var countdownSeconds = 60

    /**
     * Passes the password before the username to model.login. A response other than 200 leaves
     * everything unchanged and shows nothing. On a request error, it shows the ApiException
     * message, or the generic network string for any other error.
     */
    fun apiLogin(mActivity: Activity, username: CharSequence, password: CharSequence) {
        request(true, {
            //登陆
            val loginResult: BaseResponse<LoginResultDataEnty>? = model.login(
                password.toString(),
                username.toString()
            )
            if (loginResult != null && loginResult.code == 200) {
                this.savedUsername = username.toString()
                this.savedPassword = password.toString()
                this.loginResult = loginResult.data
                //没有手机号信息则绑定手机号
                if (!AppStateUtils.isContactBindingSkipped()) {
                    // The token and id go into LoginSession here, before onLoginSuccess runs, so
                    // they are already stored when the binding screen opens. A missing id becomes
                    // 0L.
                    LoginSession.setAccessToken(this.loginResult?.access_token ?: "")
                    val mid = this.loginResult?.id ?: 0L
                    LoginSession.setUserId(mid)
                    val phone = this.loginResult?.phone
                    val fixedPhone = this.loginResult?.fixedPhone
                    // The binding screen opens only when both phone and fixedPhone are null or
                    // empty. It is started with request code 0x1001, and this path returns without
                    // calling onLoginSuccess.
                    if (phone.isNullOrEmpty() && fixedPhone.isNullOrEmpty()) {
                        ARouter.getInstance().build("/bind_contact_number/activity")
                            .withLong("user_id", mid)
                            .navigation( mActivity, 0x1001)
                        return@request
                    }
                }
                onLoginSuccess(mActivity)
            }
        }, { throwable ->
            if (throwable is ApiException) {
                PermissionHelper.showToast(app, throwable.message ?: app.getString(R.string.toast_network_error))
            } else {
                PermissionHelper.showToastRes(app, R.string.toast_network_error)
            }
        })
    }

    /**
     * In guest mode, it first unbinds the guest device and clears the guest id. It then saves the
     * account and session and routes by nickname. The stored account falls back to result.username
     * when savedUsername is empty, for example when apiLogin never ran in this instance.
     */
    fun onLoginSuccess(activity: Activity) {
        val result = loginResult ?: return
        if (userModel.isGuestMode()) {
            DeviceManager.instance(app).unbindGuestDevice { }
            userModel.setGuestUserId(0L)
        }
        SPUtils.getInstance().put("close_background_running_dialog", false)

        SPUtils.getInstance().put(SPKey.LOGIN_ACCOUNT, if (TextUtils.isEmpty(savedUsername)) result.username else savedUsername)
        // The password is not kept on the device; a copy stored by an earlier version is dropped.
        SPUtils.getInstance().remove(SPKey.LOGIN_PASSWORD)

        LoginSession.setAccessToken(result.access_token)
        LoginSession.setUserId(result.id)
        LoginSession.setLoginResult(result)

        // syncGuestData was computed once, when the ViewModel was built, before the guest id was
        // cleared above. So it is true only if guest mode was on and a login result was already
        // stored at that time.
        SPUtils.getInstance().put("sync_guest_data", syncGuestData)


        //登录成功后，判断是否有昵称 无昵称则跳转到输入昵称页面
        if (TextUtils.isEmpty(result.nickname)) {
            ARouter.getInstance().build("/login/nicknameActivity").navigation(activity)

        } else {
            // CLEAR_TASK together with NEW_TASK leaves the main screen as the only activity in a
            // fresh task.
            ARouter.getInstance().build("/main/activity").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK).navigation(activity)
        }

        // Runs after either navigation branch.
        activity.finish()
    }

    /**
     * With area code "86", the input must be an exact mainland mobile number. Any other area code
     * uses StringFormatter.isValidAccount instead. On failure, the field is highlighted, a toast
     * is shown, and no request is made.
     */
    fun getVerifyCodeClick(mActivity: Activity, username: CharSequence, mActivityRegisterBinding: ActivityRegisterBinding) {
        if (SPUtils.getInstance().getString(SPKey.CURRENT_AREA_CODE, "") == "86") {
            //邮箱和手机号格式判断
            if (TextUtils.isEmpty(username) || !RegexUtils.isMobileExact(username)) {
                EditTextUtils.highlightError(mActivityRegisterBinding.numberEmailActivityRegister, mActivityRegisterBinding.numberEmailActivityRegister)
                PermissionHelper.showToast(mActivity, mActivity.getString(R.string.register_username_null))
                return
            }
        } else {
            if (TextUtils.isEmpty(username) || !(StringFormatter.isValidAccount(username))) {
                EditTextUtils.highlightError(mActivityRegisterBinding.numberEmailActivityRegister, mActivityRegisterBinding.numberEmailActivityRegister)
                PermissionHelper.showToast(mActivity, mActivity.getString(R.string.register_username_null))
                return
            }
        }
        request(true, {
            if (TextUtils.isEmpty(username)) {
                PermissionHelper.showToast(mActivity, mActivity.getString(R.string.register_username_null))
                return@request
            }
            var baseResponse: BaseResponse<Any?>? = model.sendVerifyCode(username.toString(), "1")
            if (baseResponse != null && baseResponse.code == 200) {
                // Posts the current value before the first tick. The timer has no initial delay,
                // so from a fresh 60 the screen shows "60" and then "59" almost at once.
                // countdownSeconds is not reset here, so resending mid-countdown continues from
                // the remaining value.
                timeValusString.postValue(countdownSeconds.toString())
                startCountdown()
                codeSent = true
            }
        }, { throwable ->
            if (throwable is ApiException) {
                PermissionHelper.showToast(app,
                    throwable.message ?: app.getString(R.string.toast_network_error)
                )
            } else {
                PermissionHelper.showToastRes(app, R.string.toast_network_error)
            }
        })
    }

    /**
     * Uses a non-daemon timer that ticks every 1000 ms, starting immediately. Each tick decrements
     * and posts the new value. Traced from 60, it posts 59 down to 0 over about 60 seconds. The
     * following tick sees 0, cancels the timer, and resets the counter to 60 without posting it.
     */
    private fun startCountdown() {
        countdownTimer?.cancel()
        countdownTimer = Timer("", false)
        countdownTimer!!.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                if (countdownSeconds <= 0) {
                    stopCountdown()
                    countdownSeconds = 60
                } else {
                    countdownSeconds--
                    timeValusString.postValue(countdownSeconds.toString())
                }
            }
        }, 0, 1000)
    }


    /**
     * Checks run in order: account format, code sent, code length, then password length. The first
     * failure highlights its field, shows a toast, and stops.
     */
    fun startRegisterClick(
        mActivity: Activity,
        numberEmail: CharSequence,
        securityCode: CharSequence,
        password: CharSequence,
        mActivityRegisterBinding: ActivityRegisterBinding
    ) {

        if (SPUtils.getInstance().getString(SPKey.CURRENT_AREA_CODE, "") == "86") {
            //邮箱和手机号格式判断
            if (TextUtils.isEmpty(numberEmail) || !RegexUtils.isMobileExact(numberEmail)) {
                EditTextUtils.highlightError(mActivityRegisterBinding.numberEmailActivityRegister, mActivityRegisterBinding.numberEmailActivityRegister)
                PermissionHelper.showToast(mActivity, mActivity.getString(R.string.register_username_null))
                return
            }
        } else {
            if (TextUtils.isEmpty(numberEmail) || !(StringFormatter.isValidAccount(numberEmail))) {
                EditTextUtils.highlightError(mActivityRegisterBinding.numberEmailActivityRegister, mActivityRegisterBinding.numberEmailActivityRegister)
                PermissionHelper.showToast(mActivity, mActivity.getString(R.string.register_username_null))
                return
            }
        }

        if (!codeSent) {
            PermissionHelper.showToastRes(app, R.string.pls_get_verify_code)
            return
        }
        // Needs at least 4 characters: "123" is rejected and "1234" passes.
        if (TextUtils.isEmpty(securityCode) || securityCode.length < 4) {
            EditTextUtils.highlightError(mActivityRegisterBinding.securityCodeActivityRegister, mActivityRegisterBinding.securityCodeActivityRegister)
            PermissionHelper.showToast(mActivity, mActivity.getString(R.string.register_security_code_null))
            return
        }
        // Needs at least 5 characters: "abcd" is rejected and "abcde" passes.
        if (TextUtils.isEmpty(password) || password.length < 5) {
            EditTextUtils.highlightError(mActivityRegisterBinding.passwordActivityRegister, mActivityRegisterBinding.passwordActivityRegister)
            PermissionHelper.showToast(mActivity, mActivity.getString(R.string.register_password_null))
            return
        }
        request(true, {
            // The area code is read again inside the request, and here it is read without a
            // default value.
            val curCode = SPUtils.getInstance().getString(SPKey.CURRENT_AREA_CODE)
            val baseResponse: BaseResponse<*> = model.register(
                password.toString(),
                curCode,
                "android",
                numberEmail.toString(),
                securityCode.toString()
            )
            if (baseResponse.isSuccess) {
                // Starts a separate login request with the same account and password.
                apiLogin(mActivity, numberEmail, password)
            }
            // The server's message is shown whether registration succeeded or not.
            PermissionHelper.showToast(mActivity, baseResponse.message.toString())
        }, { throwable ->
            if (throwable is ApiException) {
                PermissionHelper.showToast(app, throwable.message ?: app.getString(R.string.toast_network_error))
            } else {
                PermissionHelper.showToastRes(app, R.string.toast_network_error)
            }
        })
    }

    /**
     * Only cancels the timer and leaves countdownSeconds unchanged. The tick that reaches 0 resets
     * the counter itself after calling this.
     */
    private fun stopCountdown() {
        countdownTimer?.cancel()
    }

    /**
     * Cancelling the timer ends its thread, so it stops posting to timeValusString once the
     * ViewModel is destroyed.
     */
    override fun onDestroy() {
        stopCountdown()
        super.onDestroy()
    }

}
