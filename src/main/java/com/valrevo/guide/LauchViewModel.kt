/*
 * Backs the launch screen: two click handlers fetch a policy URL from LauchModel and open it in
 * the web activity, and init prepares the startup state. The click handlers check connectivity
 * first. They then run the fetch through the base class's launch, whose error lambda turns
 * failures into toasts. init warms up WebView and waits a second. When UserSession holds a login
 * result, it refreshes the token through the model; otherwise it clears the saved access_token. It
 * then reports the login and profile state through its callback.
 */
package com.valrevo.guide

import com.alibaba.android.arouter.launcher.ARouter
import android.app.Application
import android.webkit.WebView
import app.ext.showToast

import app.user.session.UserSession
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.skg.watchV9.R
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.http.ApiException
import javax.inject.Inject
import kotlinx.coroutines.delay
import app.log.AppLog

class LauchViewModel @Inject constructor(
    val app: Application,
    private val model: LauchModel
) : BaseViewModel<LauchModel>(app, model) {

    /**
     * When offline it shows a toast and returns, so no request is made; navigation happens only
     * when the response carries a non-empty URL, and otherwise nothing visible happens.
     */
    fun privacyClick() {
        if (!NetworkUtils.isConnected()) {
            app.showToast(R.string.please_check_network_connection)
            return
        }
        // In the second lambda, an ApiException shows its own message, or the generic network
        // error text when that message is null; any other exception shows the generic text.
        launch(true, {
            val baseResponse = model.fetchPrivacyPolicy()
            if (baseResponse.data?.isNotEmpty() == true){
                ARouter.getInstance().build("/web/activity")
                    .withString("web_title", app.getString(R.string.privary_back))
                    .withString("web_url", baseResponse.data)
                    .navigation(app)
            }
        }, { e ->
            when (e) {
                is ApiException -> app.showToast(e.message ?: app.getString(R.string.toast_network_error))
                else -> app.showToast(R.string.toast_network_error)
            }
        })
    }

    /**
     * Same flow as privacyClick, but it fetches the user agreement and titles the web page with
     * the agreement string.
     */
    fun agreementClick() {
        if (!NetworkUtils.isConnected()) {
            app.showToast(R.string.please_check_network_connection)
            return
        }
        launch(true, {
            val baseResponse = model.fetchUserAgreement()
            if (baseResponse.data?.isNotEmpty() == true){
                ARouter.getInstance().build("/web/activity")
                    .withString("web_title", app.getString(R.string.agreement_back))
                    .withString("web_url", baseResponse.data)
                    .navigation(app)
            }
        }, { e ->
            when (e) {
                is ApiException -> app.showToast(e.message ?: app.getString(R.string.toast_network_error))
                else -> app.showToast(R.string.toast_network_error)
            }
        })
    }

    /**
     * 首先加载h5的预加载WebView
     * 已登录过时刷新token
     * 回调是否已登录及资料是否已完善
     */
    fun init(callback: (Boolean, Boolean) -> Unit) {
        launch(false) {
            //预加载h5
            try {
                // Creating and destroying a throwaway WebView loads the WebView engine ahead of
                // the h5 pages; any failure is swallowed so the login check still runs.
                WebView(app).destroy()
            } catch (e: Throwable) {
            }
            //延迟1秒后再检查登录状态
            if (arrayOf(11000).contains(11000)) {
                delay(1000L)
            }
            var isAccessToken = UserSession.getLoginResult() != null
            if (isAccessToken) {
                AppLog.debug("已登录过")
                val accessToken = model.refreshToken()
                // A null or empty refreshed token counts as logged out: the saved access_token is
                // removed and the first callback value becomes false.
                if (!accessToken.isNullOrEmpty()) {
                    UserSession.setAccessToken(accessToken)
                } else {
                    SPUtils.getInstance().remove("access_token")
                    isAccessToken = false
                }
            } else {
                SPUtils.getInstance().remove("access_token")
            }
            // The second argument is true only when the user is logged in and the stored login
            // result reports a completed profile; for example, a failed refresh yields (false,
            // false).
            callback(isAccessToken, isAccessToken && (UserSession.getLoginResult()?.isCompletedProfile() ?: false))
        }
    }

}
