/*
 * Runs the account flows behind the login and registration screens: third-party login,
 * verification codes, password reset and save, phone binding, login-or-register, third-party
 * account binding and guest login. Each action runs its request inside the base class's launch,
 * with a success block and an error block, and shows a toast with the server message or a
 * network-check string when something fails. Successful logins go through loginSuccess, which
 * writes the user into LoginSession and SPUtils, may flag guest data for syncing, and then calls
 * routeAfterLogin. routeAfterLogin picks the next screen in a fixed order: bind contact, set
 * password, fill profile, then main.
 */
package com.valrevo.loginregist

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.skg.watchV9.R
import com.valrevo.database.entities.DBDeviceBean
import com.valrevo.device.manage.ManageModel
import com.valrevo.login.bean.LoginResultDataEnty
import com.valrevo.manager.DeviceManager
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.regioncode.v2.RegionHost
import com.valrevo.user.UserModel
import date.SpKeys
import java.util.Date
import kotlin.math.abs
import kotlin.random.Random
import session.LoginSession
import ui.StringFormatter
import app.ext.showToast
import javax.inject.Inject

/**
 * 登录注册视图模型
 */
class LoginRegistViewModel @Inject constructor(
    val app: Application,
    val model: LoginRegistModel,
    val manageModel: ManageModel,
    val userModel: UserModel,
) : BaseViewModel<LoginRegistModel>(app, model) {

    /**
     * Reads and writes go straight to model.regionHost, so the view model and the model always
     * share one value. When it is null, the requests below send empty strings for abbr and code.
     */
    var regionHost: RegionHost? by model::regionHost

    // 第三方登录后的完整处理
    fun thirdPartyLogin(authToken: Map<String, Any>, source: String) {
        // The second lambda receives any exception thrown in the first lambda, so network or
        // parsing failures end up there rather than in the else branch.
        launch(true, {
            val regionCode = regionHost?.code ?: ""
            val response = model.thirdPartyLogin(authToken, regionCode, source)
            // A success with null data does nothing: no toast and no navigation.
            if (response.isSuccess) {
                // 第三方登录成功，获取用户数据
                val loginResultData = response.data
                if (loginResultData != null) {
                    // When is_binding is 1, the third-party account must first be linked, so the
                    // bind page gets verify code type 5 plus the source and uuid. Any other value
                    // counts as a completed login.
                    if (loginResultData.is_binding == 1) {
                        // 需要绑定第三方账号
                        ARouter.getInstance()
                            .build("/bind_account_v2/activity")
                            .withInt("verify_code_type", 5)  // 第三方绑定验证码类型
                            .withString("source", loginResultData.source)
                            .withString("uuid", loginResultData.uuid)
                            .withParcelable("region_host_item", regionHost)
                            .navigation()
                    } else {
                        // 登录成功，处理用户数据
                        loginSuccess(loginResultData)
                    }
                }
            } else {
                // The server's message is shown when it has one; otherwise the localized
                // network-check text is shown.
                val msg =
                    response.message ?: app.getString(R.string.please_check_network_connection)
                app.showToast(msg)
            }
        }, {
            // 统一异常处理
            if (it is ApiException) {
                // An ApiException with a null message falls back to the network string. Every
                // other exception type always shows the fixed network string.
                val msg =
                    it.message ?: app.getString(R.string.please_check_network_connection)
                app.showToast(msg)
            } else {
                app.showToast(R.string.please_check_network_connection)
            }
        })
    }

    /**
     * 登录成功后，处理用户数据
     */
    suspend fun loginSuccess(loginResultData: LoginResultDataEnty) {
        // 已登录时，设置设备管理回调并重置最后同步时间
        if (userModel.isLogin()) {
            // Runs only when userModel already reports a login. It hands DeviceManager an empty
            // callback and sets the last sync time to 0 before the new session is written.
            DeviceManager.getInstance(app).setConnectCallback { }
            userModel.setLastSyncTime(0)
        }
        // 检查访客模式相关数据
        val guestDeviceCount = model.getGuestDeviceSize2()
        // 重置后台运行弹窗关闭标志
        SPUtils.getInstance().put("close_background_running_dialog", false)
        // 保存用户名
        SPUtils.getInstance().put(SpKeys.username, loginResultData.username)
        // 保存登录会话信息
        LoginSession.accessToken = loginResultData.access_token
        // savePassword later sends this userId, and routeCurrentUser routes from the loginResult
        // stored on the next line, so both depend on this step having run first.
        LoginSession.userId = loginResultData.id
        LoginSession.loginResult = loginResultData

        // 检查是否需要处理访客数据
        if (LoginSession.loginType == "visitor") {
            // The guest branch runs once per visitor session, because loginType is switched to
            // "APP" before the sync request.
            LoginSession.loginType = "APP"
            // 处理访客模式设备数据
            if (guestDeviceCount > 0) {
                // Only runs for a former visitor with at least one guest device in the local
                // store. If the request is not successful, the guest branch is skipped silently
                // and routing still happens.
                val response = manageModel.syncGuestData(loginResultData.id)
                if (response.isSuccess) {
                    // A null or empty account device list means every local guest device is
                    // missing from the account, so the sync flag is set at once.
                    if (response.data.isNullOrEmpty()) {
                        SPUtils.getInstance().put("sync_guest_data", true)
                    } else {
                        val list: List<DBDeviceBean>? = model.getAllGuestDevices2()
                        var hasSyncGuestData = false
                        // 存在不在账号设备列表中的访客设备时需要同步
                        list?.forEach {
                            // Devices are matched by mac only. Example: guest devices A and B,
                            // account returns A, so B has no match and the flag becomes true.
                            val deviceInfo = response.data?.find { it2 -> it2.mac == it.mac }
                            if (deviceInfo == null) {
                                hasSyncGuestData = true
                                // return@forEach only moves on to the next element. The loop keeps
                                // running, but the flag cannot go back to false.
                                return@forEach
                            }
                        }
                        // 标记访客数据同步状态
                        if (hasSyncGuestData) {
                            // The flag is only ever written as true. If every guest mac is found,
                            // the stored value stays whatever it was before.
                            SPUtils.getInstance().put("sync_guest_data", true)
                        }
                    }
                }
            }
        }
        // Routing runs at the end of every loginSuccess call, whether or not guest data was
        // synced.
        routeAfterLogin(loginResultData)
    }

    // 重置密码
    fun resetPassword(username: String, password: String, ephemeralKey: String) {
        launch(true, {
            val abbr = regionHost?.abbr ?: ""
            val code = regionHost?.code ?: ""
            // ephemeralKey is the key returned by compareVerifyCode for verifyType 3, which the
            // reset-password page receives as ephemeral_Key.
            val response = model.resetPassword(abbr, code, username, password, ephemeralKey)
            if (response.isSuccess) {
                ARouter.getInstance().build("/modify_pwd_success/activity")
                    .navigation()
            } else {
                val msg =
                    response.message ?: app.getString(R.string.please_check_network_connection)
                app.showToast(msg)
            }
        }, {
            // 统一异常处理
            if (it is ApiException) {
                val msg =
                    it.message ?: app.getString(R.string.please_check_network_connection)
                app.showToast(msg)
            } else {
                app.showToast(R.string.please_check_network_connection)
            }
        })
    }


    // 发送验证码
    fun sendVerifyCode(
        abbr: String,
        code: String,
        username: String,
        verifyType: Int,
        callback: (Boolean) -> Unit
    ) {
        launch(true, {
            val response = model.sendVerifyCode(abbr, code, username, verifyType)
            // The callback receives the success flag before the toast, and is not called at all
            // when the request throws.
            callback.invoke(response.isSuccess)
            val msg = response.message ?: app.getString(R.string.please_check_network_connection)
            // The toast is shown on success as well as on failure, using the server message or the
            // fallback text.
            app.showToast(msg)
        }, {
            // 统一异常处理
            if (it is ApiException) {
                val msg =
                    it.message ?: app.getString(R.string.please_check_network_connection)
                app.showToast(msg)
            } else {
                app.showToast(R.string.please_check_network_connection)
            }
        })
    }

    // 匹配验证码是否一致
    fun compareVerifyCode(
        username: String,
        verifyType: Int,
        verifyCode: String,
        phone: String? = null,
    ) {
        launch(true, {
            val abbr = regionHost?.abbr ?: ""
            val code = regionHost?.code ?: ""
            val response =
                model.compareVerifyCode(abbr, code, username, verifyType, verifyCode)
            if (response.isSuccess) {
                // If data is not a String, the cast throws and the error block shows the network
                // string.
                val ephemeralKey = response.data as String?
                when (verifyType) {
                    // 校验一致,跳转到重置密码页
                    3 -> {
                        ARouter.getInstance().build("/reset_password/activity")
                            .withString("username", username)
                            .withString("ephemeral_Key", ephemeralKey)
                            .navigation()
                    }

                    // 绑定手机
                    6 -> {
                        // This starts a second, separate launch. A null phone or key is sent as an
                        // empty string.
                        bindMobile(abbr, code, username, phone ?: "", ephemeralKey ?: "")
                    }
                }
            }
            // This toast runs for every non-throwing response, including successes and verify
            // types other than 3 and 6.
            val msg = response.message ?: app.getString(R.string.please_check_network_connection)
            app.showToast(msg)
        }, {
            // 统一异常处理
            if (it is ApiException) {
                val msg =
                    it.message ?: app.getString(R.string.please_check_network_connection)
                app.showToast(msg)
            } else {
                app.showToast(R.string.please_check_network_connection)
            }
        })
    }

    // 保存密码
    fun savePassword(password: String) {
        launch(true, {
            // Uses the userId stored by loginSuccess or guestLogin, so one of them must have run
            // first.
            val response = model.savePassword(LoginSession.userId, password)
            if (response.isSuccess) {
                // 更新登录数据中的密码状态
                LoginSession.loginResult = LoginSession.loginResult?.also { it.isPassWord = 2 }
                // 密码保存成功后，路由用户到适当页面
                routeCurrentUser()
            } else {
                val msg =
                    response.message ?: app.getString(R.string.please_check_network_connection)
                app.showToast(msg)
            }
        }, {
            // 统一异常处理
            if (it is ApiException) {
                val msg =
                    it.message ?: app.getString(R.string.please_check_network_connection)
                app.showToast(msg)
            } else {
                app.showToast(R.string.please_check_network_connection)
            }
        })
    }

    // 绑定手机号
    fun bindMobile(
        abbr: String,
        code: String,
        username: String,
        phone: String,
        ephemeralKey: String,
    ) {
        launch(true, {
            val response = model.bindMobile(abbr, code, username, phone, ephemeralKey)
            if (response.isSuccess) {
                // 更新手机绑定状态和号码
                LoginSession.loginResult = LoginSession.loginResult?.also {
                    it.isPhone = 2
                    // Stored as plus sign, region code, dash, number. Example: code "44" and phone
                    // "12345" give "+44-12345".
                    it.phone = "+$code-$phone"
                }
                // 跳转到设置密码页面
                ARouter.getInstance().build("/set_password/activity")
                    .withString("username", username)
                    .navigation()
            } else {
                val msg =
                    response.message ?: app.getString(R.string.please_check_network_connection)
                app.showToast(msg)
            }
        }, {
            // 统一异常处理
            if (it is ApiException) {
                val msg =
                    it.message ?: app.getString(R.string.please_check_network_connection)
                app.showToast(msg)
            } else {
                app.showToast(R.string.please_check_network_connection)
            }
        })
    }

    // 用户登录或注册
    fun loginOrRegist(
        abbr: String,
        code: String,
        username: String,
        verifyCode: String?,
        password: String?,
        callback: (() -> Unit)? = null,
    ) {
        launch(true, {
            val response =
                model.loginOrRegist(abbr, code, username, verifyCode, password)
            if (response.isSuccess) {
                val loginResultData: LoginResultDataEnty? = response.data
                if (loginResultData != null) {
                    // 保存登录数据
                    loginSuccess(loginResultData)
                    // The callback runs only after loginSuccess returns, so routing has already
                    // been requested. It is skipped on failure or null data.
                    callback?.invoke()
                }
            } else {
                val msg =
                    response.message ?: app.getString(R.string.please_check_network_connection)
                app.showToast(msg)
            }
        }, {
            // 统一异常处理
            if (it is ApiException) {
                val msg =
                    it.message ?: app.getString(R.string.please_check_network_connection)
                app.showToast(msg)
            } else {
                app.showToast(R.string.please_check_network_connection)
            }
        })
    }

    // 绑定第三方账号
    fun userBindThirdParty(
        abbr: String,
        code: String,
        source: String,
        username: String,
        uuid: String,
        verifyCode: String,
    ) {
        launch(true, {
            val response = model.userBindThirdParty(abbr, code, source, username, uuid, verifyCode)
            if (response.isSuccess) {
                // 保存登录数据
                val loginResultData: LoginResultDataEnty? = response.data
                if (loginResultData != null) {
                    // The phone is marked as bound before routing, so navigateToBindContact is
                    // skipped for this account.
                    loginResultData.isPhone = 2
                    loginSuccess(loginResultData)
                }
            } else {
                val msg =
                    response.message ?: app.getString(R.string.please_check_network_connection)
                app.showToast(msg)
            }
        }, {
            // 统一异常处理
            if (it is ApiException) {
                val msg =
                    it.message ?: app.getString(R.string.please_check_network_connection)
                app.showToast(msg)
            } else {
                app.showToast(R.string.please_check_network_connection)
            }
        })
    }

    /**
     * 游客登录
     */
    fun guestLogin(callback: () -> Unit) {
        launch(true, {
            val guestTokenResult = model.getGuestToken()
            // Random.nextInt() % 10000 lies between -9999 and 9999, and abs makes it 0..9999. %04d
            // pads it, for example -42 becomes "0042", which is appended to the app name.
            val visitorId = String.format(
                "%s%04d",
                app.getString(R.string.app_name),
                abs(Random.nextInt() % 10000)
            )
            val loginResultDataEnty = LoginResultDataEnty.create(visitorId)
            SPUtils.getInstance().put("close_background_running_dialog", false)
            // The token response's success flag is not checked. A null token is stored as an empty
            // string.
            LoginSession.accessToken = guestTokenResult.data ?: ""
            LoginSession.userId = loginResultDataEnty.id
            LoginSession.loginResult = loginResultDataEnty
            // Both timestamps are set to the same current time in milliseconds.
            SPUtils.getInstance().put("guest_login_time", Date().time)
            SPUtils.getInstance().put("guest_hint_login_time", Date().time)
            // This "visitor" marker is what a later loginSuccess checks before it tries to sync
            // guest devices.
            LoginSession.loginType = "visitor"
            callback.invoke()
        }, {
            // 统一异常处理
            if (it is ApiException) {
                val msg =
                    it.message ?: app.getString(R.string.please_check_network_connection)
                app.showToast(msg)
            } else {
                app.showToast(R.string.please_check_network_connection)
            }
        })
    }

    /**
     * 判断是否已登录
     */
    fun isLoggedIn(): Boolean = (LoginSession.loginResult != null && userModel.isLogin())

    /**
     * 标记手机验证状态为已验证
     */
    fun markPhoneVerified() {
        // Routing treats only 1 as "phone not bound", so 2 stops the bind-contact step. A null
        // loginResult stays null.
        LoginSession.loginResult = LoginSession.loginResult?.also { it.isPhone = 2 }
    }

    /**
     * 标记密码设置状态为已设置
     */
    fun markPasswordSet() {
        // Setting 2 makes navigateToSetPassword return false on the next routing pass.
        LoginSession.loginResult = LoginSession.loginResult?.also { it.isPassWord = 2 }
    }

    /**
     * 完成登录注册流程
     * 根据用户当前状态确定应导航到的页面
     */
    fun routeAfterLogin(loginResultData: LoginResultDataEnty?, fromRegistration: Boolean = false) {
        // A null result leads to no navigation at all.
        loginResultData?.let {
            // The checks run in order and stop at the first one that navigates, so a user missing
            // both phone and password sees bind contact first.
            if (!it.isCompletedProfile) {
                // 跳转填写资料
                // 手机号未绑定，优先绑定手机
                if (navigateToBindContact(it, fromRegistration)) return
                // 手机号已绑定但密码未设置，设置密码
                if (navigateToSetPassword(it, fromRegistration)) return
                // 都已处理，进入填写资料页面
                ARouter.getInstance()
                    .build("/user/fill/profile/activity")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigation()
            } else {
                // Both flags start the main page in a new task and clear the back stack, so the
                // login screens cannot be reached with back.
                ARouter.getInstance().build("/main/activity")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .withBoolean("is_login", true)
                    .navigation()
            }
        }
    }

    /**
     * Routes from whatever loginResult LoginSession currently holds, so a null session navigates
     * nowhere.
     */
    fun routeCurrentUser(fromRegistration: Boolean = false) {
        routeAfterLogin(LoginSession.loginResult, fromRegistration)
    }

    fun navigateToBindContact(
        loginResult: LoginResultDataEnty,
        fromFlow: Boolean,
    ): Boolean {
        // Matches only when the username is non-empty and isPhone is exactly 1. Other isPhone
        // values fall through to the password check.
        if (StringFormatter.isNotEmpty(loginResult.username) && loginResult.isPhone == 1) {
            val activity: Activity? = ActivityUtils.getTopActivity()
            // The page is opened with request code 4097 from the current top activity, so that
            // activity gets the result. back_login carries the caller's fromFlow flag.
            ARouter.getInstance().build("/bind_contact_number/activity").withLong("user_id", loginResult.id)
                .withBoolean("back_login", fromFlow)
                .navigation(activity, 4097)
            // true tells routeAfterLogin that navigation has started and it must stop.
            return true
        }
        return false
    }

    fun navigateToSetPassword(
        loginResult: LoginResultDataEnty,
        fromFlow: Boolean,
    ): Boolean {
        // Only the value 1 triggers this page. Any other value lets routing go on to the
        // fill-profile page.
        if (loginResult.isPassWord == 1) {
            ARouter.getInstance().build("/set_password/activity")
                .withString("username", loginResult.username)
                .withBoolean("back_login", fromFlow)
                .navigation()
            // Returning true stops routeAfterLogin before it opens the profile page.
            return true
        }
        return false
    }
}
