/*
 * Runs the login screen's three sign-in paths: password login, token login with a source, and
 * guest login, each inside BaseViewModel's launchRequest. Password and token login store the
 * server's LoginResultDataEnty in loginResult and write the token and user id to LoginSession.
 * Then they either open the contact-number binding screen with request code 4097, when the account
 * has neither phone nor fixedPhone and binding was not skipped, or call loginSuccess. loginSuccess
 * needs loginResult set first; it saves the username and session data, then opens the nickname or
 * main screen and finishes the activity. Guest login builds a local guest profile and never
 * touches loginResult.
 */
package com.valrevo.login

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityLoginBinding
import com.valrevo.login.bean.LoginResultDataEnty
import com.valrevo.login.http.LoginModel
import com.valrevo.manager.DeviceManager
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.user.UserModel
import appstate.AppStateUtils
import extension.StringFormatter
import app.ext.showToast
import app.ext.showToastRes
import constant.SPKey
import widget.EditTextUtils
import session.LoginSession
import org.json.JSONObject
import java.util.Date
import javax.inject.Inject
import kotlin.math.abs
import kotlin.random.Random

class LoginViewModel @Inject constructor(app: Application, model: LoginModel, userModel: UserModel) :
    BaseViewModel<LoginModel>(app, model) {

    /**
     * These are set only after a successful password login; loginSuccess prefers username over the
     * server's username when it is non-empty.
     */
    private var username: String? = null
    private var password: String? = null
    /**
     * Both login paths set this before calling loginSuccess, which returns without doing anything
     * while it is null.
     */
    var loginResult: LoginResultDataEnty? = null
    val app: Application = app
    val loginModel: LoginModel = model
    val userModel: UserModel = userModel

    fun apiLoginClick(mActivity: Activity, username: String, password: String, bind: ActivityLoginBinding) {
        // The stored area code picks the account rule: "86" requires an exact mobile number, and
        // any other code, including the empty default, goes through
        // StringFormatter.isValidAccount.
        if (SPUtils.getInstance().getString(SPKey.CURRENT_AREA_CODE, "") == "86") {
            // 中国的 使用中国的电话号码规则
            if (TextUtils.isEmpty(username) || !RegexUtils.isMobileExact(username)) {
                showToast(app, mActivity.getString(R.string.register_username_null))
                EditTextUtils.markInvalid(bind.usernameActivityLogin, bind.usernameActivityLogin)
                return
            }
        } else {
            if (TextUtils.isEmpty(username) || !StringFormatter.isValidAccount(username)) {
                showToast(app, mActivity.getString(R.string.register_username_null))
                EditTextUtils.markInvalid(bind.usernameActivityLogin, bind.usernameActivityLogin)
                return
            }
        }
        // The password must be non-empty and at least five characters, so "abcd" is rejected and
        // "abcde" passes.
        if (TextUtils.isEmpty(password) || password.length < 5) {
            EditTextUtils.markInvalid(bind.passwordActivityLogin, bind.passwordActivityLogin)
            showToast(app, mActivity.getString(R.string.register_password_null))
            return
        }

        launchRequest(true, {
            val result = loginModel.login(password, username)
            // A null result or any code other than 200 ends the request without a toast; only
            // thrown errors reach the handler below.
            if (result != null && result.code == 200) {
                this@LoginViewModel.username = username
                this@LoginViewModel.password = password
                this@LoginViewModel.loginResult = result.data
                // The token and id are written here as well as in loginSuccess, so they are
                // already in LoginSession if the flow stops at the binding screen.
                if (!AppStateUtils.shouldSkipContactBinding()) {
                    val accessToken = loginResult?.access_token ?: ""
                    LoginSession.setAccessToken(accessToken)
                    val userID: Long = loginResult?.id ?: 0
                    LoginSession.setUserId(userID)
                    // Binding is asked for only when the user has not skipped it and both phone
                    // numbers are null or empty; a missing id falls back to 0.
                    if (!LoginSession.isBindingSkipped(userID)
                        && (loginResult?.phone.isNullOrEmpty() && loginResult?.fixedPhone.isNullOrEmpty())
                    ) {
                        ARouter.getInstance().build("/bind_contact_number/activity")
                            .withLong("user_id", userID)
                            .navigation(mActivity, 4097)
                        // Returning here skips loginSuccess; the binding screen is opened for a
                        // result with code 4097.
                        return@launchRequest
                    }
                }
                loginSuccess(mActivity)
            }
        }) { throwable ->
            // 处理异常
            if (throwable is ApiException) {
                // An ApiException shows its own message, or the generic network error when that
                // message is null; any other error shows the generic text.
                showToast(
                    app,
                    throwable.message ?: app.getString(R.string.toast_network_error)
                )
            } else {
                showToastRes(app, R.string.toast_network_error)
            }

        }
    }

    fun guestLogin(callback: () -> Unit) {
        launchRequest {
            val tokenResult = loginModel.getGuestToken()
            // Random.nextInt() % 10000 lies in -9999..9999, abs makes it 0..9999 and %04d pads it,
            // so -37 becomes "0037" after the app name.
            val userName = String.format(
                "%s%04d",
                app.getString(R.string.app_name),
                abs(Random.nextInt() % 10000)
            )
            val userInfo = LoginResultDataEnty.createGuest(userName)
            SPUtils.getInstance().put("close_background_running_dialog", false)
            // A null token payload leaves an empty access token.
            LoginSession.setAccessToken((tokenResult.data as String?) ?: "")
            LoginSession.setUserId(userInfo.id)
            LoginSession.setLoginResult(userInfo)
            // Both guest timestamps get the same current time in milliseconds.
            SPUtils.getInstance().put("guest_login_time", Date().time)
            SPUtils.getInstance().put("guest_hint_login_time", Date().time)
            callback.invoke()
        }
    }

    fun isLoggedIn(): Boolean {
        val localProfile = LoginSession.getLoginResult()
        // This is true only when a stored login result exists and userModel reports a guest.
        return localProfile != null && userModel.isGuest()
    }

    fun loginAutoToken(mActivity: Activity, source: String, authToken: Map<String, Any>) {
        launchRequest {
            val areaCode = SPUtils.getInstance().getString(SPKey.CURRENT_AREA_CODE)
            val result = loginModel.loginByAuthToken(authToken, source, areaCode)
            if (result.code == 200) {
                SPUtils.getInstance().put("close_background_running_dialog", false)
                // The payload arrives from Gson as a LinkedTreeMap and is wrapped in a JSONObject
                // so fields can be read by key.
                val linkedTreeMap = result.data as LinkedTreeMap<String, *>
                val jsonObject = JSONObject(linkedTreeMap)
                if (jsonObject.has("is_binding").not()) {
                    showToast(mActivity, "data exception")
                    return@launchRequest
                }
                // A value of 1 stores the binding data and opens the account-binding screen, 0 is
                // a completed login, and any other value shows an error toast.
                when (jsonObject.getInt("is_binding")) {
                    1-> {
                        // phoneId is read from is_binding again, so inside this branch it equals
                        // 1.
                        val phoneId = jsonObject.getInt("is_binding")
                        // This local source shadows the method's source parameter.
                        val source = jsonObject.getString("source")
                        val uuid = jsonObject.getString("uuid")
                        SPUtils.getInstance().apply {
                            put(SPKey.IS_BINDING, phoneId)
                            put(SPKey.AUTH_SOURCE, source)
                            put(SPKey.AUTH_UUID, uuid)
                        }
                        if (phoneId == 1) {
                            ARouter.getInstance().build("/login/bindAccountAuActivity")
                                .navigation(mActivity)
                        }
                    }
                    0-> {
                        // The whole response object is mapped onto LoginResultDataEnty by field
                        // name.
                        loginResult = Gson().fromJson(jsonObject.toString(), LoginResultDataEnty::class.java)
                        if (!AppStateUtils.shouldSkipContactBinding()) {
                            val accessToken = loginResult?.access_token ?: ""
                            LoginSession.setAccessToken(accessToken)
                            val userID: Long = loginResult?.id ?: 0
                            LoginSession.setUserId(userID)
                            if (!LoginSession.isBindingSkipped(userID)
                                && (loginResult?.phone.isNullOrEmpty() && loginResult?.fixedPhone.isNullOrEmpty())
                            ) {
                                // This route matches the password path but also passes is_login as
                                // true.
                                ARouter.getInstance().build("/bind_contact_number/activity")
                                    .withBoolean("is_login", true).withLong("user_id", userID)
                                    .navigation(mActivity, 4097)
                                return@launchRequest
                            }
                        }
                        loginSuccess(mActivity)
                    }
                    else -> showToast(mActivity, "data exception")
                }
            } else {
                showToast(mActivity, result.message.toString())
            }
        }
    }

    fun loginSuccess(activity: Activity) {
        if (loginResult == null) {
            return
        }
        // When the current user was a guest, that user's devices are removed and the stored user
        // id reset to 0 before the real account is saved.
        if (userModel.isGuest()) {
            DeviceManager.getInstance(app).removeAllDevices { }
            userModel.saveUserId(0)
        }
        SPUtils.getInstance().put("close_background_running_dialog", false)
        SPUtils.getInstance().apply {
            // After token login the username field is still null, so the server's username is
            // stored instead.
            put(SPKey.USERNAME, if (TextUtils.isEmpty(username)) loginResult!!.username else username)
            // The password is not kept on the device; a copy stored by an earlier version is dropped.
            remove(SPKey.PASSWORD)
        }
        // loginResult was checked at the top; these !! reads rely on nothing clearing it in
        // between.
        LoginSession.setAccessToken(loginResult!!.access_token)
        LoginSession.setUserId(loginResult!!.id)
        LoginSession.setLoginResult(loginResult!!)
        // An empty nickname sends the user to set one first; otherwise the main screen opens with
        // NEW_TASK and CLEAR_TASK, which drops the existing back stack.
        if (TextUtils.isEmpty(loginResult!!.nickname)) {// 未设置用户昵称
            ARouter.getInstance().build("/login/nicknameActivity").navigation(activity)
        } else {
            ARouter.getInstance().build("/main/activity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation(activity)
        }
        // The login activity is finished on both routes.
        activity.finish()
    }
}
