/*
 * Account settings screen that shows the signed-in username with its middle masked and lets the
 * user bind or unbind third-party sign-in accounts (Facebook, Google, LINE, QQ and WeChat) to the
 * current account. Each account has a switch icon, and the icon itself holds the bound state. A
 * click compares the icon with the "open" drawable, then either unbinds through
 * viewModel.thirdPartyUnbundling or starts that provider's SDK login. Login results come back
 * through SDK callbacks, onActivityResult or onNewIntent. Each result is packed into a map and
 * passed to viewModel.loginAutoToken with a provider key, and the view model's LiveData then sets
 * the icons.
 */
package com.valrevo.user.account

import com.alibaba.android.arouter.launcher.ARouter
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.chart.PermissionUtils
import app.date.DeviceUtils
import app.date.PrefKeys
import app.ext.gone
import app.ext.setOnSingleClickListener
import app.ext.showToast
import app.flags.GlobalFlag
import app.gps.GoogleSignInHelper
import app.log.AppLog
import app.user.session.UserSession
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.tasks.Task
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.Scope
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginApi
import com.linecorp.linesdk.auth.LineLoginResult
import com.skg.watchV9.R
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.valrevo.databinding.ActivityAccountSetBinding
import com.valrevo.login.bean.AutoTokenWechatEnty
import dagger.hilt.android.AndroidEntryPoint
import java.util.Arrays
import java.util.HashMap
import java.util.LinkedHashMap
import org.json.JSONException
import org.json.JSONObject

@AndroidEntryPoint
@Route(path = "/appset/accountSetActivity")
class AccountSettingsActivity : Hilt_AccountSettingsActivity<AccountSettingsViewModel, ActivityAccountSetBinding>(),
    GoogleSignInHelper.SignInListener {
    /**
     * Created in initView before any click can reach it; used for the Play Services check,
     * starting sign-in and matching its request code in onActivityResult.
     */
    private var thirdPartyLoginHelper: GoogleSignInHelper? = null
    /**
     * Tencent, WeChat and Facebook clients stay null until their first login attempt, and each is
     * then created once and reused.
     */
    private var tencent: Tencent? = null
    private var wxApi: IWXAPI? = null
    private var facebookCallbackManager: CallbackManager? = null

    /**
     * Receives the QQ login result, whether from the SDK directly or from Tencent.handleResultData
     * in onActivityResult.
     */
    private val qqListener = object : IUiListener {
        override fun onComplete(response: Any?) {
            try {
                // All keys are read before loginAutoToken is called, so a missing key throws
                // JSONException, which is caught below, and no binding request is sent.
                val openId = (response as JSONObject).getString("openid")
                val accessToken = response.getString("access_token")
                val expireIn = response.getString("expires_in")
                val map = HashMap<String, String>()
                map["ret"] = response.getString("ret")
                map["openId"] = openId
                map["accessToken"] = accessToken
                map["expireIn"] = expireIn
                map["code"] = response.getString("code")

                viewModel!!.loginAutoToken(this@AccountSettingsActivity, "qq", map, viewBinding)
                // Stores the openId on the Tencent instance only after the binding request has
                // been issued.
                tencent!!.openId = openId

            } catch (e: JSONException) {
                e.printStackTrace()
            }


        }

        override fun onError(uiError: UiError?) {}

        override fun onCancel() {}

        override fun onWarning(warning: Int) {}

    }

    /**
     * Request code for the LINE login activity; onActivityResult checks it before the Google
     * request code, so LINE takes precedence if both match.
     */
    private val lineRequestCode = 1

    override fun onSignInSuccess(account: GoogleSignInAccount) {
        // Accounts without an email are ignored, so no binding request is made for them.
        if (account.email != null) {
            val map = LinkedHashMap<String, String>()
            // The Google ID token is the only credential forwarded to the server for binding.
            map["accessToken"] = account.idToken.toString()
            viewModel?.loginAutoToken(this, "google", map, viewBinding)
            AppLog.info("account.idToken received")
        }
    }

    override fun onSignInFailed(message: String) {
    }


    override fun initView() {
        viewBinding.run {
            toolbar.setBackAction {
                finish()
            }
            // Navigation to other screens goes through ARouter path strings rather than explicit
            // activity classes.
            viewBinding.updatePasswordActivityAccountSet.setOnSingleClickListener {
                ARouter.getInstance().build("/appset/updatePasswordActivity").navigation(this@AccountSettingsActivity)
            }

            viewBinding.cancelAccountActivityAccountSet.setOnSingleClickListener {
                ARouter.getInstance().build("/appset/cancelAccountActivity").navigation(this@AccountSettingsActivity)
            }

            // 开关图标为打开状态表示已绑定
            viewBinding.wechatActivityAccountSet.setOnSingleClickListener {
                val nowDrawable = viewBinding.wechatActivityAccountSet.drawable.current.constantState
                val needDrawable =
                    getDrawable(R.drawable.account_set_open)!!.constantState

                if (nowDrawable!! != needDrawable) {
                    runWechatLogin(this@AccountSettingsActivity)
                }
            }

            viewBinding.qqActivityAccountSet.setOnSingleClickListener {
                val nowDrawable = viewBinding.qqActivityAccountSet.drawable.current.constantState
                val needDrawable =
                    getDrawable(R.drawable.account_set_open)!!.constantState

                if (nowDrawable!! != needDrawable) {
                    runQqLogin(this@AccountSettingsActivity)
                }
            }

            viewBinding.weiboActivityAccountSet.setOnSingleClickListener {
            }

            viewBinding.facebookActivityAccountSet.setOnSingleClickListener {
                val nowDrawable = viewBinding.facebookActivityAccountSet.drawable.current.constantState
                val needDrawable =
                    getDrawable(R.drawable.account_set_open)!!.constantState

                // For Facebook, LINE and Google an open switch means bound. The icon flips to
                // closed at once, before thirdPartyUnbundling is called, and a closed switch
                // starts that provider's login instead.
                if (nowDrawable!! == needDrawable) {
                    viewBinding.facebookActivityAccountSet.setImageResource(R.drawable.account_set_close)
                    viewModel!!.thirdPartyUnbundling(
                        this@AccountSettingsActivity,
                        "facebook",
                        viewBinding
                    )
                } else {
                    runFacebookLogin(this@AccountSettingsActivity)
                }
            }
            viewBinding.lineActivityAccountSet.setOnSingleClickListener {
                val nowDrawable = viewBinding.lineActivityAccountSet.drawable.current.constantState
                val needDrawable =
                    getDrawable(R.drawable.account_set_open)!!.constantState

                if (nowDrawable!! == needDrawable) {
                    viewBinding.lineActivityAccountSet.setImageResource(R.drawable.account_set_close)
                    viewModel!!.thirdPartyUnbundling(
                        this@AccountSettingsActivity,
                        "line",
                        viewBinding
                    )
                } else {
                    runLineLogin(this@AccountSettingsActivity)
                }
            }

            viewBinding.googleActivityAccountSet.setOnSingleClickListener {
                val nowDrawable = viewBinding.googleActivityAccountSet.drawable.current.constantState
                val needDrawable =
                    getDrawable(R.drawable.account_set_open)!!.constantState

                if (nowDrawable!! == needDrawable) {
                    viewBinding.googleActivityAccountSet.setImageResource(R.drawable.account_set_close)
                    viewModel!!.thirdPartyUnbundling(
                        this@AccountSettingsActivity,
                        "google",
                        viewBinding
                    )
                } else {
                    runGoogleLogin(this@AccountSettingsActivity)
                }
            }

            // 初始化 Google 登录辅助类
            thirdPartyLoginHelper = GoogleSignInHelper(this@AccountSettingsActivity, this@AccountSettingsActivity)
            // The activity registers itself as the listener, so a finished sign-in reaches
            // onSignInSuccess or onSignInFailed.
            thirdPartyLoginHelper?.setGoogleSignListener(this@AccountSettingsActivity)

            accountSetContactNumber.setOnSingleClickListener {
                ARouter.getInstance().build("/account_set_contact/activity").navigation(this@AccountSettingsActivity)
            }

            // In the China region the contact-number entry is hidden.
            if (PermissionUtils.isChinaRegionEnabled()){
                accountSetContactNumber.gone()
            }


            //微博
            weiboFrame.visibility = View.GONE
            //微信
            wechatFrame.visibility = View.GONE
            //QQ
            qqFrame.visibility = View.GONE

            if (PermissionUtils.isChinaRegionEnabled()) {
                //中国地区不显示
                thirdLayoutText.visibility = View.GONE
                // Facebook
                facebookFrame.visibility = View.GONE
                // Google
                googleFrame.visibility = View.GONE
                // Line
                lineFrame.visibility = View.GONE
                (lineFrame.parent as View).visibility = View.GONE
            }else{
                //外国地区显示
                thirdLayoutText.visibility = View.VISIBLE
                facebookFrame.visibility = View.VISIBLE
                googleFrame.visibility = View.VISIBLE
                lineFrame.visibility = View.VISIBLE
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {

        // The stored username is preferred, with the session's login result as a fallback; an
        // empty result from both shows an empty label.
        var username = SPUtils.getInstance().getString(PrefKeys.username)
        if (TextUtils.isEmpty(username)) {
            username = UserSession.getLoginResult()?.username ?: ""
        }
        // The four characters around the middle are masked. Example: "13812345678" has length 11,
        // so start = 11/2 - 2 = 3, and indices 3 to 6 are replaced, giving "138****5678". A
        // 5-character name gets start 0, which masks the first four characters. Names of four
        // characters or fewer are shown unmasked.
        if (username.length > 4) {
            val start = (username.length / 2) - 2
            username = username.replaceRange(start, start + 4, "****")
        }
        viewBinding.currentUsernameText.text = username

        if (UserSession.getLoginResult()!! != null) {
            // Asks the view model for the current binding info for this user id; the result
            // arrives through the LiveData observed below.
            viewModel!!.getThirdPartyBindingInfo(this, UserSession.getLoginResult()!!.id.toString(), viewBinding)
        }
        //绑定脸书的回调
        viewModel?.isSuccessFacebookBing?.observe(this) {
            updateFacebookState(it)
        }
        viewModel?.isSuccessLineBing?.observe(this) {
            updateLineState(it)
        }
        viewModel?.isSuccessGoogleBing?.observe(this) {
            updateGoogleState(it)
        }
    }

    /*Line*/
    private fun updateLineState(enabled: Boolean) {
        viewBinding.lineActivityAccountSet.setImageResource(if (enabled) R.drawable.account_set_open else R.drawable.account_set_close)
    }

    /*Google*/
    private fun updateGoogleState(enabled: Boolean) {
        viewBinding.googleActivityAccountSet.setImageResource(if (enabled) R.drawable.account_set_open else R.drawable.account_set_close)
    }

    /*Facebook*/
    private fun updateFacebookState(bindable: Boolean) {
        if (bindable) {
            viewBinding.facebookActivityAccountSet.setImageResource(R.drawable.account_set_open)
        } else {
            viewBinding.facebookActivityAccountSet.setImageResource(R.drawable.account_set_close)
        }
    }


    /**
     * 谷歌
     */
    private fun launchGoogleSignIn() {
        // resultCode is null only when the helper is null, in which case neither branch does
        // anything.
        val resultCode = thirdPartyLoginHelper?.checkPlayServices(this)
        if (resultCode == ConnectionResult.SUCCESS) {
            thirdPartyLoginHelper?.startSignIn()
        } else {
            resultCode?.let {
                // A Play Services status other than SUCCESS is handed to the helper to resolve
                // instead of starting sign-in.
                thirdPartyLoginHelper?.resolveGooglePlayError(this, it)
            }
        }
    }

    override fun getBinding(): ActivityAccountSetBinding {
        return ActivityAccountSetBinding.inflate(layoutInflater)
    }

    /**
     * These helpers only forward to the instance's private login methods; a companion object can
     * call private members of its class.
     */
    companion object {
        private fun runGoogleLogin(activity: AccountSettingsActivity) {
            activity.googleLogin()
        }


        private fun runFacebookLogin(activity: AccountSettingsActivity) {
            activity.facebookLogin()
        }


        private fun runQqLogin(activity: AccountSettingsActivity) {
            activity.qqLogin()
        }


        private fun runLineLogin(activity: AccountSettingsActivity) {
            activity.lineLogin()
        }


        private fun runWechatLogin(activity: AccountSettingsActivity) {
            activity.wechatLogin()
        }

    }

    /**
     * Creates the Facebook CallbackManager and registers the login callback on it; results only
     * reach this callback because onActivityResult forwards them to this manager.
     */
    private fun initFacebookCallback() {
        facebookCallbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance().registerCallback(
            facebookCallbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    val map = HashMap<String, String>()
                    // The map carries the user's access token and user id, and openId holds the
                    // app's own Facebook app id from resources, not a user identifier.
                    map["accessToken"] = loginResult.accessToken.token
                    map["openId"] = getString(R.string.facebook_app_id)
                    map["userId"] = loginResult.accessToken.userId
                    viewModel!!.loginAutoToken(
                        this@AccountSettingsActivity,
                        "facebook",
                        map,
                        viewBinding
                    )
                }

                override fun onCancel() {
                    AppLog.debug(" Facebook login onCancel()")
                }

                override fun onError(exception: FacebookException) {
                    AppLog.debugThrowable(exception)
                }
            })
    }

    /**
     * Every login method first checks the network and shows a toast without starting the SDK when
     * offline.
     */
    private fun facebookLogin() {
        if (!DeviceUtils.isNetworkConnected(this)) {
            showToast(this, R.string.toast_network_error)
            return
        }
        // The callback is registered only once; later attempts reuse the same manager.
        if (facebookCallbackManager == null) {
            initFacebookCallback()
        }
        LoginManager.getInstance()
            .logInWithReadPermissions(this, Arrays.asList("public_profile"))

    }

    private fun googleLogin() {
        if (!NetworkUtils.isConnected()) {
            showToast(this, R.string.toast_network_error)
            return
        }
        launchGoogleSignIn()
    }

    private fun lineLogin() {
        if (!DeviceUtils.isNetworkConnected(this)) {
            showToast(this, R.string.toast_network_error)
            return
        }
        //使用自己申请的LINE ID登录
        val lineChannelId = "YOUR_LINE_CHANNEL_ID"
        val loginIntent: Intent = LineLoginApi.getLoginIntent(
            applicationContext,
            lineChannelId,
            LineAuthenticationParams.Builder().scopes(Arrays.asList(Scope.PROFILE)).build()
        )
        // The result returns to onActivityResult under lineRequestCode.
        startActivityForResult(loginIntent, lineRequestCode)
    }

    private fun qqLogin() {
        if (!DeviceUtils.isNetworkConnected(this)) {
            showToast(this, R.string.toast_network_error)
            return
        }
        if (tencent == null) {
            tencent = Tencent.createInstance(
                "YOUR_QQ_APP_ID",
                applicationContext,
                "com.touchelx_aps.watch.fileProvider"
            )
        }
        // When the QQ session is still valid no login runs, so no binding request is made on that
        // click.
        if (!tencent?.isSessionValid!!) {
            tencent?.login(this, "all", qqListener)
        }
    }

    private fun wechatLogin() {
        if (!DeviceUtils.isNetworkConnected(this)) {
            showToast(this, R.string.toast_network_error)
            return
        }
        // The WeChat API object is created and registered with the app id only once per activity
        // instance.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
            wxApi?.registerApp("YOUR_WECHAT_APP_ID")
        }
        // If the WeChat app is missing the user gets a toast and no auth request is sent.
        if (!(wxApi?.isWXAppInstalled)!!) {
            showToast(this, getString(R.string.app_no))
            return
        }
        val req: SendAuth.Req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wechat_sdk_demo_test"
        // The WeChat reply is not received here; binding proceeds only when an intent carrying
        // PrefKeys.KEY_USER_INFO_WECHAT arrives in onNewIntent.
        wxApi?.sendReq(req)
        GlobalFlag.flag = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is passed to the QQ SDK, and to Facebook if its manager exists,
        // before LINE and Google are matched by request code.
        Tencent.handleResultData(data, qqListener)    //回调qq最终回调
        if (facebookCallbackManager != null) {
            facebookCallbackManager?.onActivityResult(requestCode, resultCode, data)
        }

        if (requestCode == lineRequestCode) {
            val result: LineLoginResult = LineLoginApi.getLoginResultFromIntent(data)
            // Results other than SUCCESS, such as a cancel or an error, are dropped without
            // feedback.
            when (result.responseCode) {
                LineApiResponseCode.SUCCESS -> {
                    val accessToken = result.lineCredential!!.accessToken.tokenString
                    val map = HashMap<String, String>()
                    map["accessToken"] = accessToken
                    map["openId"] = "YOUR_LINE_CHANNEL_ID"
                    viewModel!!.loginAutoToken(this@AccountSettingsActivity, "line", map, viewBinding)
                }
                else -> {}
            }
        } else {
            // Google results are recognised by the helper's own request code and handed to it, and
            // the helper then reports through onSignInSuccess or onSignInFailed.
            if (thirdPartyLoginHelper != null && requestCode == thirdPartyLoginHelper?.requestCode) {
                val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data)
                thirdPartyLoginHelper?.handleSignInResult(task)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Intents without the WeChat user-info extra are ignored.
        val wechatInfo = intent.getStringExtra(PrefKeys.KEY_USER_INFO_WECHAT) ?: return
        val jsonObject = JSONObject(wechatInfo)
        // getString throws JSONException if any of these keys is absent, and expires_in must be
        // numeric text for toInt to succeed.
        val accessToken = jsonObject.getString("access_token")
        val expiresIn = jsonObject.getString("expires_in")
        val openid = jsonObject.getString("openid")
        val refreshToken = jsonObject.getString("refresh_token")
        val scope = jsonObject.getString("scope")
        val unionid = jsonObject.getString("unionid")

        val expiresInInt = expiresIn.toInt()

        val autoTokenWechatEnty = AutoTokenWechatEnty(
            openid,
            accessToken,
            expiresInInt,
            refreshToken,
            scope,
            unionid
        )

        // Unlike the other providers, WeChat sends a map of mixed types, with expiresIn as an Int,
        // under the provider key "weixin".
        val map = HashMap<String, Any>()
        map["openId"] = autoTokenWechatEnty.openId
        map["accessToken"] = autoTokenWechatEnty.accessToken
        map["expiresIn"] = autoTokenWechatEnty.expiresIn
        map["refreshToken"] = autoTokenWechatEnty.refreshToken
        map["scope"] = autoTokenWechatEnty.scope
        map["unionId"] = autoTokenWechatEnty.unionId

        viewModel!!.loginAutoToken(this@AccountSettingsActivity, "weixin", map, viewBinding)
    }


}
