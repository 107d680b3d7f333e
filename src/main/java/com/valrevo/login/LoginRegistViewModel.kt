/*
 * Drives the account screens: third-party login, code-or-password login and registration, guest
 * login, sending and checking verification codes, binding a phone, and resetting or saving a
 * password. Each public action runs its request inside launch with a success block and an error
 * block, and failures become toasts. The error block shows an ApiException's message, or a generic
 * network string for anything else. Successful logins funnel into loginSuccess, which writes the
 * session, awaits the cloud-storage config and then routes by profile and password state. The
 * selected region host is kept in the model and read back by several calls.
 */
package com.valrevo.login

import android.app.Application
import android.content.Intent
import app.ext.showToast
import app.date.PrefKeys
import app.log.AppLog
import app.user.session.UserSession
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SPUtils
import com.valrevo.devicelist.ManageModel
import com.valrevo.login.bean.LoginResultDataEnty
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.regioncode.v2.RegionHost
import com.valrevo.user.UserModel
import com.valrevo.user.privacyset.cloudstorage.bean.CloudStorageConfig
import java.util.Date
import javax.inject.Inject
import kotlin.random.Random

class LoginRegistViewModel @Inject constructor(
    val app: Application,
    val model: LoginRegistModel,
    manageModel: ManageModel,
    val userModel: UserModel,
) : BaseViewModel<LoginRegistModel>(app, model) {
    fun getRegionHost() = model.getRegionHost()
    /**
     * A property getter here would compile to the same JVM name as getRegionHost(), so the JvmName
     * gives it a distinct one; each access re-reads the model, never a cached copy.
     */
    val regionHost: RegionHost? @JvmName("regionHostValue") get() = getRegionHost()

    /*
     * 第三方登录
     */
    fun thirdPartyLogin(authToken: Map<String, Any>, source: String) {
        launch(true, {
            // With no region host selected, the region code falls back to an empty string, not
            // null.
            val response = model.thirdPartyLogin(
                authToken,
                getRegionHost()?.code ?: "",
                source
            )
            if (response.isSuccess) {
                response.data?.let {
                    // An is_binding of 1 opens the bind screen with type 5 and the source, uuid
                    // and region host from the response; any other value is treated as a finished
                    // login. If data is null, nothing happens and no toast is shown.
                    when (it.is_binding) {
                        1 -> {
                            ARouter.getInstance().build("/bind_account_v2/activity")
                                .withInt("verify_code_type", 5) //5是三方登录绑定显示逻辑
                                .withString("source", it.source)
                                .withString("uuid", it.uuid)
                                .withParcelable("region_host_item", getRegionHost())
                                .navigation()
                        }

                        else -> loginSuccess(it)
                    }
                }
            } else {
                showToast(
                    app, response.message
                        ?: app.getString(com.skg.watchV9.R.string.please_check_network_connection)
                )
            }
        }, {
            // Same error handling as the other actions: an ApiException's own message when
            // present, otherwise the generic network-connection string.
            when (it) {
                is ApiException -> showToast(
                    app, it.message
                        ?: app.getString(com.skg.watchV9.R.string.please_check_network_connection)
                )

                else -> showToast(
                    app, com.skg.watchV9.R.string.please_check_network_connection
                )
            }
        })
    }

    /*
     * 动态密码登录注册
     */
    fun loginOrRegist(
        abbr: String,
        code: String,
        username: String,
        verifyCode: String?,
        password: String?,
        callback: (() -> Unit)? = null,
    ) {
        launch(true, {
            // One request covers both login and registration; verifyCode and password are
            // nullable, so the caller decides which credential to send.
            val response = model.loginOrRegist(abbr, code, username, verifyCode, password)
            if (!response.isSuccess) {
                showToast(
                    app, response.message
                        ?: app.getString(com.skg.watchV9.R.string.please_check_network_connection)
                )
                // On failure the callback is never invoked, so callers only hear about success.
                return@launch
            }
            // A successful response with no data ends silently, with no toast, no session write
            // and no callback.
            val loginResultDataEnty = response.data ?: return@launch
            loginSuccess(loginResultDataEnty)
            // loginSuccess has already requested navigation by the time the callback runs.
            callback?.invoke()
        }, {
            when (it) {
                is ApiException -> showToast(
                    app, it.message
                        ?: app.getString(com.skg.watchV9.R.string.please_check_network_connection)
                )

                else -> showToast(
                    app, com.skg.watchV9.R.string.please_check_network_connection
                )
            }
        })
    }

    /*
     * 游客登录
     */
    fun guestLogin(callback: () -> Unit) {
        launch(true, {
            // The response's isSuccess is not checked; a null token is stored as an empty string.
            val response = model.getGuestToken()
            // Random.nextInt() % 10000 lies in -9999..9999 and abs maps it to 0..9999, which %04d
            // pads to four digits: a value of 42 becomes the app name followed by "0042".
            val deviceSuffix = String.format(
                "%s%04d", app.getString(com.skg.watchV9.R.string.app_name), Math.abs(Random.nextInt() % 10000)
            )
            val loginResult =
                LoginResultDataEnty.getGuestDefaultInfo(deviceSuffix)
            SPUtils.getInstance().put("close_background_running_dialog", false)
            UserSession.setAccessToken(response.data ?: "")
            UserSession.setUserId(loginResult.id)
            UserSession.setLoginResult(loginResult)
            // Both guest timestamps start at the same moment of login.
            SPUtils.getInstance().put("guest_login_time", Date().time)
            SPUtils.getInstance().put("guest_hint_login_time", Date().time)
            // The "visitor" login type is what loginSuccess later switches to "APP" when this
            // guest signs into a real account.
            UserSession.setLoginType("visitor")
            // Routing is left to the caller; the callback runs only after every session write
            // above.
            callback.invoke()
        }, {
            when (it) {
                is ApiException -> showToast(
                    app, it.message
                        ?: app.getString(com.skg.watchV9.R.string.please_check_network_connection)
                )

                else -> showToast(
                    app,
                    com.skg.watchV9.R.string.please_check_network_connection,
                )
            }
        })
    }

    /**
     * 获取云存配置信息
     */
    private suspend fun initCloudStorageConfig() {
        // Every exception is caught here, so a failed config fetch never stops loginSuccess from
        // routing.
        try {
            val result = model.getCloudStorageConfig()
            when (result.isSuccess) {
                true -> {
                    // Status 1 is posted before the config is stored; a null body falls back to a
                    // default CloudStorageConfig.
                    postStatus(1)
                    userModel.cloudStorageConfig = result.data ?: CloudStorageConfig()
                }

                else -> {
                    // A failed response is only logged, so any config stored earlier is kept.
                    AppLog.debug(
                        "${result.message ?: app.getString(com.skg.watchV9.R.string.toast_network_error)}",
                    )
                }
            }
        } catch (eApi: Exception) {
            if (eApi is ApiException) {
                // Error code 450 is the one failure that replaces the config with a default; other
                // ApiExceptions are only logged.
                if (eApi.errorCode == 450) {
                    userModel.cloudStorageConfig = CloudStorageConfig()
                } else {
                    AppLog.debug(
                        "${eApi.message ?: app.getString(com.skg.watchV9.R.string.toast_network_error)}",
                    )
                }
            } else {
                AppLog.debug(
                    app.getString(com.skg.watchV9.R.string.toast_network_error),
                )
            }
        }

    }

    /*
     * 发送验证码
     */
    fun sendVerifyCode(
        abbr: String, code: String, username: String, verifyType: Int, callback: (Boolean) -> Unit
    ) {
        launch(true, {
            val response = model.sendVerifyCode(
                abbr,
                code,
                username,
                verifyType
            )
            // The callback gets the success flag first, then the server message is toasted whether
            // the request succeeded or not.
            callback.invoke(response.isSuccess)
            showToast(
                app, response.message ?: app.getString(
                    com.skg.watchV9.R.string.please_check_network_connection
                )
            )
        }, {
            when (it) {
                is ApiException -> {
                    // Every failure path reports false to the callback, so the caller can reset
                    // its waiting state.
                    callback.invoke(false)
                    showToast(
                        app, it.message ?: app.getString(
                            com.skg.watchV9.R.string.please_check_network_connection
                        )
                    )
                }

                else -> {
                    callback.invoke(false)
                    showToast(
                        app, com.skg.watchV9.R.string.please_check_network_connection
                    )
                }
            }
        })
    }

    /**
     * Stored in the model, where getRegionHost and the other actions read it.
     */
    fun setRegionHost(host: RegionHost?) {
        model.setRegionHost(host)
    }

    /*
     * 校验验证码
     */
    fun compareVerifyCode(username: String, verifyType: Int, verifyCode: String, phone: String? = null) {
        launch(true, {
            // Abbr and code are read once at the start of the coroutine and fall back to empty
            // strings when no region is set.
            val abbr = getRegionHost()?.abbr ?: ""
            val code = getRegionHost()?.code ?: ""
            val response = model.compareVerifyCode(
                abbr,
                code,
                username,
                verifyType,
                verifyCode
            )
            if (response.isSuccess) {
                val data = response.data
                // The response data is the ephemeral key for the next step. Type 3 opens the
                // reset-password screen with it, type 6 starts a separate bindMobile request, and
                // any other type only shows the toast.
                when (verifyType) {
                    3 -> { // 忘记密码
                        ARouter.getInstance().build("/reset_password/activity")
                            .withString(
                                "username", username
                            )
                            .withString(
                                "ephemeral_Key", data
                            )
                            .navigation()
                    }

                    6 -> { // 绑定手机号
                        // A missing phone is sent as an empty string, and so is missing data.
                        bindMobile(abbr, code, username, phone ?: "", data ?: "")
                    }
                }
            }
            // Shown on success as well as failure, after any navigation above has been requested.
            showToast(
                app, response.message ?: app.getString(
                    com.skg.watchV9.R.string.please_check_network_connection
                )
            )
        }, {
            when (it) {
                is ApiException -> showToast(
                    app, it.message ?: app.getString(
                        com.skg.watchV9.R.string.please_check_network_connection
                    )
                )

                else -> showToast(
                    app, com.skg.watchV9.R.string.please_check_network_connection
                )
            }
        })
    }

    /*
     * 绑定手机号
     */
    fun bindMobile(abbr: String, code: String, username: String, phone: String, ephemeralKey: String) {
        launch(true, {
            val response = model.bindMobile(
                abbr,
                code,
                username,
                phone,
                ephemeralKey
            )
            if (response.isSuccess) {
                // Updates the cached login result in place: with code "86" and phone
                // "13800000000", phone becomes "+86-13800000000" and isPhone becomes 2. With no
                // cached result, null is written back.
                val loginResult = UserSession.getLoginResult()?.also { loginResultDataEnty ->
                    loginResultDataEnty.isPhone = 2
                    loginResultDataEnty.phone = "+$code-${phone}"
                }
                UserSession.setLoginResult(loginResult)
                // After binding, the user goes straight to the set-password screen.
                ARouter.getInstance().build("/set_password/activity")
                    .withString(
                        "username", username
                    )
                    .navigation()
            } else {
                showToast(
                    app, response.message ?: app.getString(
                        com.skg.watchV9.R.string.please_check_network_connection
                    )
                )
            }
        }, {
            when (it) {
                is ApiException -> showToast(
                    app, it.message ?: app.getString(
                        com.skg.watchV9.R.string.please_check_network_connection
                    )
                )

                else -> showToast(
                    app, com.skg.watchV9.R.string.please_check_network_connection
                )
            }
        })
    }

    /*
     * 重置密码
     */
    fun resetPassword(
        username: String,
        password: String,
        ephemeralKey: String,
        callback: () -> Unit,
    ) {
        launch(true, {
            val abbr = getRegionHost()?.abbr ?: ""
            val code = getRegionHost()?.code ?: ""
            val response = model.resetPassword(
                abbr,
                code,
                username,
                password,
                ephemeralKey
            )
            if (response.isSuccess) {
                // The callback runs only on success; failures show a toast instead.
                callback.invoke()
            } else {
                showToast(
                    app, response.message ?: app.getString(
                        com.skg.watchV9.R.string.please_check_network_connection
                    )
                )
            }
        }, {
            when (it) {
                is ApiException -> showToast(
                    app, it.message ?: app.getString(
                        com.skg.watchV9.R.string.please_check_network_connection
                    )
                )

                else -> showToast(
                    app, com.skg.watchV9.R.string.please_check_network_connection
                )
            }
        })
    }

    fun isGuestLoggedIn(): Boolean {
        // Both are required: a cached login result and the user model reporting guest mode.
        return UserSession.getLoginResult() != null && userModel.isGuestMode()
    }

    fun clearPhone() {
        // Writes the changed cached result back; a missing result stays null.
        val loginResult = UserSession.getLoginResult()?.also {
            it.isPhone = 2
        }
        UserSession.setLoginResult(loginResult)
    }

    private suspend fun loginSuccess(loginResult: LoginResultDataEnty) {
        // A guest's current device id is reset to 0 before the real account's session is written over
        // the guest one.
        if (userModel.isGuestMode()) {
            // This must run before the session fields below are overwritten, because isGuestMode
            // is checked against the state at entry.
            userModel.setCurrentDeviceId(0L)
        }
        // The session is written in order: access token, user id, then the full login result that
        // routeToNextPage and later reads depend on.
        SPUtils.getInstance().put("close_background_running_dialog", false)
        SPUtils.getInstance().put(PrefKeys.getUsername(), loginResult.username)
        UserSession.setAccessToken(loginResult.access_token)
        UserSession.setUserId(loginResult.id)
        UserSession.setLoginResult(loginResult)
        // Only a visitor session is switched to "APP"; any other login type is left as it was.
        if (UserSession.getLoginType() == "visitor") {
            UserSession.setLoginType("APP")
        }
        //初始化云存用户配置信息
        initCloudStorageConfig()
        routeToNextPage(loginResult)
    }

    fun routeAfterLogin(backLogin: Boolean = false) {
        // Uses the cached login result, so if no session is stored, routeToNextPage returns
        // without navigating.
        routeToNextPage(UserSession.getLoginResult(), backLogin)
    }

    fun routeToNextPage(loginResult: LoginResultDataEnty?, backLogin: Boolean = false) {
        // A null result means no navigation at all.
        loginResult ?: return
        val isCompletedProfile = loginResult.isCompletedProfile()
        // For an incomplete profile, each check can claim the navigation by returning true, and
        // the first that does ends the method; if none does, the fill-profile screen opens. A
        // completed profile skips the password check and goes to the main screen.
        if (!isCompletedProfile) {
            if (checkPendingStep(loginResult, backLogin)) return
            if (jumpToSetPasswordIfNeeded(loginResult, backLogin)) return
            // NEW_TASK with CLEAR_TASK clears the back stack, so back cannot return to the login
            // screens.
            ARouter.getInstance().build("/user/fill/profile/activity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation()
        } else {
            ARouter.getInstance().build("/main/activity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK).withBoolean("is_login", true)
                .navigation()
        }
    }

    fun checkPendingStep(loginResult: LoginResultDataEnty, backLogin: Boolean): Boolean {
        return false
    }

    fun jumpToSetPasswordIfNeeded(loginResult: LoginResultDataEnty, backLogin: Boolean): Boolean {
        // Only isPassWord == 1 opens the set-password screen, with back_login passed through; any
        // other value returns false and lets the caller continue. This navigation sets no task
        // flags.
        if (loginResult.isPassWord == 1) {
            ARouter.getInstance().build("/set_password/activity").withString("username", loginResult.username)
                .withBoolean("back_login", backLogin).navigation()
            return true
        }
        return false
    }

    fun clearPassWord() {
        val loginResult = UserSession.getLoginResult()?.also {
            // Setting 2 means jumpToSetPasswordIfNeeded will no longer send this session to the
            // set-password screen.
            it.isPassWord = 2
        }
        UserSession.setLoginResult(loginResult)
    }

    fun savePassword(password: String) {
        launch(true, {
            // The password is saved for the user id already in the session, so a login or bind
            // must have run first.
            val response = model.savePassword(UserSession.getUserId(), password)
            if (response.isSuccess) {
                val loginResult = UserSession.getLoginResult()?.also {
                    // Marking the password as set before routeAfterLogin keeps the set-password
                    // screen from opening again for this session.
                    it.isPassWord = 2
                }
                UserSession.setLoginResult(loginResult)
                routeAfterLogin()
            } else {
                showToast(
                    app, response.message ?: app.getString(
                        com.skg.watchV9.R.string.please_check_network_connection
                    )
                )
            }
        }, {
            when (it) {
                is ApiException -> showToast(
                    app, it.message ?: app.getString(
                        com.skg.watchV9.R.string.please_check_network_connection
                    )
                )

                else -> showToast(
                    app, com.skg.watchV9.R.string.please_check_network_connection
                )
            }
        })
    }

    fun userBindThirdParty(
        abbr: String, code: String, source: String, username: String, uuid: String, verifyCode: String
    ) {
        launch(true, {
            val response = model.userBindThirdParty(
                abbr, code, source, username, uuid, verifyCode
            )
            if (response.isSuccess) {
                val data = response.data
                if (data != null) {
                    // The bound account is marked with isPhone 2 before loginSuccess stores it; a
                    // success with null data ends without a session write or toast.
                    data.isPhone = 2
                    loginSuccess(data)
                }
            } else {
                showToast(
                    app, response.message ?: app.getString(
                        com.skg.watchV9.R.string.please_check_network_connection
                    )
                )
            }
        }, {
            when (it) {
                is ApiException -> showToast(
                    app, it.message ?: app.getString(
                        com.skg.watchV9.R.string.please_check_network_connection
                    )
                )

                else -> showToast(
                    app, com.skg.watchV9.R.string.please_check_network_connection
                )
            }
        })
    }
}
