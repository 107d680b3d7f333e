/*
 * Binds a third-party login to an account: it requests a verification code and runs a 60-second
 * countdown, checks the typed account, code and password, then posts a binding request. On success
 * the parsed login result is kept in loginResult. A user with no phone or fixed phone who has not
 * skipped binding is sent to a contact-number screen. Otherwise saveLoginAndNavigate stores the
 * session and opens the main or nickname screen. Both requests show the API exception message, or
 * a network error toast for other failures.
 */
package com.valrevo.login

import android.app.Activity
import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import appstate.AppStateUtils
import barchart.BarChartUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityBindAccountBinding
import com.valrevo.login.bean.LoginResultDataEnty
import com.valrevo.login.http.BindAccountModel
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.http.ApiException
import org.json.JSONObject
import prefs.SpKeys
import session.LoginSession
import widget.EditTextUtils
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

class BindAccountViewModel @Inject constructor(val app: Application, private val model: BindAccountModel) : BaseViewModel<BindAccountModel>(
    app, model) {
    /**
     * Holds at most one live Timer, because startTimer cancels the previous one before making a
     * new one and onDestroy cancels it.
     */
    private var timer: Timer? = null
    /**
     * Posted from the timer's background thread through postValue, so observers receive the
     * seconds left as a string.
     */
    val countdownText: MutableLiveData<String> by lazy { MutableLiveData() }
    /**
     * An empty account field only shakes the field and sends nothing. Otherwise a code is
     * requested with the fixed second argument "5", and only a 200 response starts the countdown.
     */
    fun getVerifyCodeClick(mActivity: Activity, mActivityBindAccountBinding: ActivityBindAccountBinding, type: Int) {
        if (TextUtils.isEmpty(mActivityBindAccountBinding.accountInput.text)) {
            EditTextUtils.focusAndShake(mActivityBindAccountBinding.accountInput, mActivityBindAccountBinding.accountInput)
        } else {
            request(true, {
                val responseData = model.getVerifyCode(
                    mActivityBindAccountBinding.accountInput.text.toString(), "5")
                if (responseData.code == 200) {
                    // The countdown is not reset here, so a restart while counting continues from
                    // the current value.
                    countdownText.postValue(countdown.toString())
                    startTimer()
                }
            }, { throwable ->
                if (throwable is ApiException) {
                    val message = throwable.message
                    BarChartUtil.showToast(app, message ?: app.getString(R.string.toast_network_error))
                } else {
                    BarChartUtil.showToastRes(app, R.string.toast_network_error)
                }
            })
        }
    }

    /**
     * Seconds left, shared between the main thread and the timer thread; it goes back to 60 only
     * after reaching 0.
     */
    var countdown = 60

    // Counts down once per second and resets to 60 when it reaches zero
    private fun startTimer() {
        // Cancelling first keeps two tasks from decrementing countdown at the same time.
        timer?.cancel()
        timer = Timer("", false)
        // The first tick runs at delay 0, so from 60 the label reads 59 at once and "0" 59 seconds
        // later. The next tick sees 0, stops the timer and resets to 60 without posting, so the
        // label stays "0".
        timer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                if (countdown <= 0) {
                    cancelTimer()
                    countdown = 60
                } else {
                    --countdown
                    countdownText.postValue(countdown.toString())
                }
            }
        }, 0, 1000)
    }

    private fun cancelTimer() {
        timer?.cancel()
    }

    var username: String? = null
    var password: String? = null
    var loginResult: LoginResultDataEnty? = null
    /**
     * Does nothing while loginResult is null. It stores the result, token and user id in
     * LoginSession and the username in preferences, then routes on isCompletedProfile: the main
     * activity with is_login false, or else the nickname screen.
     */
    fun saveLoginAndNavigate(activity: Activity) {
        val result = loginResult ?: return
        LoginSession.setLoginResult(result)
        LoginSession.setAccessToken(result.access_token)
        LoginSession.setUserId(result.id)
        SPUtils.getInstance().apply {
            put(SpKeys.usernameKey(), result.username)
        }
        SPUtils.getInstance().apply {
            // The password is not kept on the device; a copy stored by an earlier version is dropped.
            remove(SpKeys.passwordKey())
        }
        if (result.isCompletedProfile) ARouter.getInstance()
            .build("/main/activity")
            .withBoolean("is_login", false)
            .navigation(activity)
        else ARouter.getInstance().build("/login/nicknameActivity")
            .navigation(activity)
    }

    /**
     * Type 0x1 sends registerBinding 0, and any other type sends 1. The typed username and
     * password are also kept in the fields above.
     */
    fun thirdPartyBinding(
        mActivity: Activity,
        mActivityBindAccountBinding: ActivityBindAccountBinding,
        type: Int,
        source: String,
        uuid: String
    ) {
        var registerBinding = 1
        when (type) {
            0x1 -> registerBinding = 0
        }
        username = mActivityBindAccountBinding.accountInput.text.toString()
        password = mActivityBindAccountBinding.passwordInput.text.toString()
        val verifyCode = mActivityBindAccountBinding.securityCodeInput.text.toString()
        val paramsMap = HashMap<String, Any>()
        paramsMap["registerBinding"] = registerBinding
        paramsMap["source"] = source
        paramsMap["password"] = password ?: ""
        paramsMap["username"] = username ?: ""
        paramsMap["uuid"] = uuid
        paramsMap["verifyCode"] = verifyCode
        request(true, {
            val responseData = model.bindThirdParty(paramsMap)
            if (responseData.code == 200) {
                // Expects the response data to be a Gson LinkedTreeMap. It is wrapped in a
                // JSONObject to check the token, then serialized again so Gson can map it to
                // LoginResultDataEnty.
                val objRes = JSONObject(responseData.data as LinkedTreeMap<String, *>)
                // A missing or empty access_token ends the request with a toast before anything is
                // stored.
                if (!objRes.has("access_token") || objRes.getString("access_token") == null || objRes.getString(
                        "access_token") == "") {
                    BarChartUtil.showToast(mActivity, "data exception")
                    return@request
                }
                loginResult =
                    Gson().fromJson(objRes.toString(), LoginResultDataEnty::class.java)
                // In demo mode the token and contact-number checks are skipped and the flow goes
                // straight to saveLoginAndNavigate.
                if (!AppStateUtils.isDemoMode()) {
                    LoginSession.setAccessToken(
                        loginResult?.access_token ?: "")
                    // A missing id falls back to 0L for the skip lookup.
                    val userId = loginResult?.id ?: 0L
                    // A user who earlier skipped binding continues even without any number.
                    val isUserIdStored =
                        LoginSession.isBindingSkipped(userId)
                    if (!isUserIdStored) {
                        val phoneCheckBind =
                            !loginResult?.phone.isNullOrEmpty()
                        val fixedPhoneCheckBind =
                            !loginResult?.fixedPhone.isNullOrEmpty()
                        // A new user without any contact number has to bind one first
                        if (!phoneCheckBind && !fixedPhoneCheckBind) {
                            // The result of this screen returns to mActivity under request code
                            // 4097, and saveLoginAndNavigate is not called here.
                            ARouter.getInstance()
                                .build("/bind_contact_number/activity")
                                .withLong("user_id", userId)
                                .navigation(mActivity, 4097)
                            return@request
                        }
                    }
                }
                saveLoginAndNavigate(mActivity)
            } else {
                BarChartUtil.showToast(mActivity, responseData.message.toString())
            }
        }, { throwable ->
            if (throwable is ApiException) {
                val message = throwable.message
                BarChartUtil.showToast(app, message ?: app.getString(R.string.toast_network_error))
            } else {
                BarChartUtil.showToastRes(app, R.string.toast_network_error)
            }
        })
    }

    /**
     * Checks the account, code and password in that order and stops at the first failure, shaking
     * only that field, before calling thirdPartyBinding.
     */
    fun validateAndBind(
        mActivity: Activity,
        mActivityBindAccountBinding: ActivityBindAccountBinding,
        type: Int,
        source: String,
        uuid: String
    ) {
        val username = mActivityBindAccountBinding.accountInput.text.toString()
        val password = mActivityBindAccountBinding.passwordInput.text.toString()
        val verifyCode = mActivityBindAccountBinding.securityCodeInput.text.toString()
        // Defaults to an empty string, so an unset country code, like any value other than 86,
        // requires an e-mail address.
        val countryCode: String = SPUtils.getInstance().getString(SpKeys.countryCodeKey(), "")
        // Country code 86 accounts use a mobile number, all others an e-mail address
        if (countryCode == "86") {
            if (TextUtils.isEmpty(username) || !RegexUtils.isMobileExact(username)) {
                EditTextUtils.focusAndShake(mActivityBindAccountBinding.accountInput, mActivityBindAccountBinding.accountInput)
                BarChartUtil.showToast(mActivity, mActivity.getString(R.string.register_username_null))
                return
            }
        } else {
            if (TextUtils.isEmpty(username) || !RegexUtils.isEmail(username)) {
                EditTextUtils.focusAndShake(mActivityBindAccountBinding.accountInput, mActivityBindAccountBinding.accountInput)
                BarChartUtil.showToast(mActivity, mActivity.getString(R.string.register_username_null))
                return
            }
        }
        // A code needs at least 4 characters, so "123" is rejected and "1234" passes.
        if (TextUtils.isEmpty(verifyCode) || verifyCode.length < 4) {
            EditTextUtils.focusAndShake(mActivityBindAccountBinding.securityCodeInput, mActivityBindAccountBinding.securityCodeInput)
            BarChartUtil.showToast(mActivity, mActivity.getString(R.string.register_security_code_null))
            return
        }
        // A password needs at least 5 characters.
        if (TextUtils.isEmpty(password) || password.length < 5) {
            EditTextUtils.focusAndShake(mActivityBindAccountBinding.passwordInput, mActivityBindAccountBinding.passwordInput)
            BarChartUtil.showToast(mActivity, mActivity.getString(R.string.register_password_null))
            return
        }
        thirdPartyBinding(mActivity, mActivityBindAccountBinding, type, source, uuid)
    }

    /**
     * The timer runs on a non-daemon thread, so it is cancelled here to keep it from ticking after
     * the view model is gone.
     */
    override fun onDestroy() {
        cancelTimer()
        super.onDestroy()
    }
}
