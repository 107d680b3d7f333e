/*
 * Runs the account-and-security screen: it shows a masked user name, opens the password,
 * account-cancel and contact screens, offers logout, and binds or unbinds third-party sign-ins.
 * The provider switches are ImageViews whose current drawable stands for the bound state; tapping
 * an unbound one starts that provider's SDK login, and the token it yields goes to the view
 * model's loginAutoToken. Tokens return through onActivityResult (QQ, Facebook, LINE, Google), the
 * SignInHelper callback, the QQ listener, or onNewIntent (WeChat JSON). The view model's LiveData
 * then redraws the Facebook, LINE and Google switches.
 */
package com.valrevo.appset

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.view.isVisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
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
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.Scope
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginApi
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityAccountSetBinding
import com.valrevo.manager.DeviceManager
import com.valrevo.mvvm.base.BaseActivity
import com.valrevo.widget.HintDialog
import dagger.hilt.android.AndroidEntryPoint
import common.NetworkChecker
import common.SpKeys
import app.ext.ViewUtils
import ext.bindHelper
import app.ext.gone as hide
import session.LoginSession
import appstate.AppStateUtils
import auth.AccountValidator
import signin.SignInHelper
import log.Logger
import wechat.WxAuthResult
import org.json.JSONException
import org.json.JSONObject

/**
 * 帐号与安全页面
 */
@AndroidEntryPoint
@Route(path = "/appset/accountSetActivity")
class AccountSettingsActivity : BaseActivity<AccountSettingsViewModel, ActivityAccountSetBinding>(),
    SignInHelper.Callback {
    /**
     * Created in initView and bound to this activity as its callback, so signInGoogle and the
     * Google branch of onActivityResult depend on initView having run first.
     */
    private var signInHelper: SignInHelper? = null
    /**
     * Created lazily on the first QQ login and reused afterwards; qqListener reads it through
     * getTencent to store the returned openid.
     */
    private var tencent: Tencent? = null
    /**
     * Despite its name, this code is only passed as the request code for the LINE login intent,
     * and onActivityResult parses any result with this code as a LINE result.
     */
    private val qqRequestCode = 0x01
    private var wxApi: IWXAPI? = null
    /**
     * Stays null until the first Facebook login, when initFacebook creates it and registers the
     * login callback; onActivityResult forwards results to it only once it exists.
     */
    private var callbackManager: CallbackManager? = null
    override fun createViewBinding(): ActivityAccountSetBinding =
        ActivityAccountSetBinding.inflate(layoutInflater)

    /**
     * Lets the anonymous qqListener reach the Tencent instance; it returns null until loginQq has
     * created one.
     */
    fun getTencent(): Tencent? {
        return tencent
    }

    /**
     * The saved preference name is used first, falling back to the session's username and then to
     * an empty string, so the masking below always gets a non-null value.
     */
    override fun onInitData(savedInstanceState: Bundle?) {
        var userName = SPUtils.getInstance().getString(SpKeys.userNameKey())
        if (TextUtils.isEmpty(userName)) {
            val userInfo = LoginSession.getLoginResult()
            userName = userInfo?.username ?: ""
        }
        // Mask the middle four characters of longer user names
        if(userName.length > 4){
            // Four characters centred on the middle are replaced: for "abcdefgh" (length 8) start
            // is 2 and the result is "ab****gh"; for length 5 start is 0, giving "****" plus the
            // last character. Names of four or fewer characters are shown unmasked.
            val start = userName.length / 2 - 2
            userName = userName.replaceRange(start, start + 4, "****")
        }
        viewBinding.accountName.text = userName
        // The non-null assertion throws if there is no login result, so the binding-info request
        // below is only reached for a logged-in session and uses its id as a string.
        val enty = LoginSession.getLoginResult()!!
        enty?.let {
            viewModel!!.getThirdPartyBindingInfo(this, LoginSession.getLoginResult()!!.id.toString(), viewBinding)
        }
        // Each LiveData carries the bound state for one provider after a bind, unbind or info
        // request; the companion helpers swap the switch image between open and closed.
        viewModel?.facebookBingSuccess?.observe(this) {
            updateFacebookSwitch(this,it)
        }
        viewModel?.lineBingSuccess?.observe(this) {
            updateLineSwitch(this,it)
        }
        viewModel?.googleBingSuccess?.observe(this) {
            updateGoogleSwitch(this,it)
        }
    }

    override fun onGoogleAccount(account: GoogleSignInAccount) {

        // The id token is sent only when the account has an email; a linked map keeps the argument
        // insertion order.
        if (account.email != null) {
            val strArg = linkedMapOf<String, Any>()
            strArg["accessToken"] = account.idToken.toString()
            viewModel?.loginAutoToken(this@AccountSettingsActivity, "google", strArg, viewBinding)
            Logger.info("account.idToken received")
        }
    }

    override fun initView() {
        // Companion helpers take the activity as a parameter and forward to its private members,
        // so the lambdas here call them with this.
        viewBinding.titleBar.setBackAction { onBackClicked(this, it) }
        viewBinding.cancelLoginActicityAccountSet.bindHelper { showLogoutDialogAction(this) }
        viewBinding.updatePasswordActivityAccountSet.bindHelper {
            ARouter.getInstance().build("/appset/updatePasswordActivity")
                .navigation(this@AccountSettingsActivity)
        }

        viewBinding.cancelAccountActivityAccountSet.bindHelper {
            ARouter.getInstance().build("/appset/cancelAccountActivity")
                .navigation(this@AccountSettingsActivity)
        }

        // WeChat and QQ have no unbind path: a tap only starts a login when the switch does not
        // show the open drawable, and does nothing otherwise.
        viewBinding.wechatActivityAccountSet.bindHelper {
            if (viewBinding.wechatActivityAccountSet.drawable.current.constantState!! != getDrawable(R.mipmap.account_set_open)!!.constantState){
                wechatLoginAction(this)
            }
        }
        viewBinding.qqActivityAccountSet.bindHelper {
            if (viewBinding.qqActivityAccountSet.drawable.current.constantState!! != getDrawable(R.mipmap.account_set_open)!!.constantState){
                qqLoginAction(this)
            }
        }
        viewBinding.weiboActivityAccountSet.bindHelper { }
        viewBinding.facebookActivityAccountSet.bindHelper {

            // Comparing constant states tells whether the switch currently shows the open image.
            // If bound, the image flips to closed at once, before the unbind request returns, and
            // the view model is asked to unbind; if not, a Facebook login starts. LINE and Google
            // below follow the same pattern.
            if (viewBinding.facebookActivityAccountSet.drawable.current.constantState!! == getDrawable(R.mipmap.account_set_open)!!.constantState){
                viewBinding.facebookActivityAccountSet.setImageResource(R.mipmap.account_set_close)
                viewModel!!.thirdPartyUnbundling(this,"facebook",viewBinding)
            }else{
                facebookLoginAction(this)
            }
        }
        viewBinding.lineActivityAccountSet.bindHelper {

            if (viewBinding.lineActivityAccountSet.drawable.current.constantState!! == getDrawable(R.mipmap.account_set_open)!!.constantState){
                viewBinding.lineActivityAccountSet.setImageResource(R.mipmap.account_set_close)
                viewModel!!.thirdPartyUnbundling(this,"line",viewBinding)
            }else{
                lineLoginAction(this)
            }
        }
        viewBinding.googleActivityAccountSet.bindHelper {
            if (viewBinding.googleActivityAccountSet.drawable.current.constantState!! == getDrawable(R.mipmap.account_set_open)!!.constantState){
                viewBinding.googleActivityAccountSet.setImageResource(R.mipmap.account_set_close)
                viewModel!!.thirdPartyUnbundling(this,"google",viewBinding)
            }else{
                googleLoginAction(this)
            }
        }

        // SignInHelper receives the activity both as host and as its Callback, which is how
        // onGoogleAccount is reached after a Google sign-in.
        signInHelper = SignInHelper(this, this).apply { bindCallback(this@AccountSettingsActivity) }

        viewBinding.accountSetContactNumber.bindHelper {
            ARouter.getInstance().build("/account_set_contact/activity")
                .navigation(this@AccountSettingsActivity)
        }
        // The contact-number entry is hidden for overseas users.
        if (AppStateUtils.isOverseas()) {
            viewBinding.accountSetContactNumber.hide()
        }
        // WeChat, QQ and Weibo rows are hidden in every case, so their handlers above only run if
        // these groups are made visible elsewhere.
        viewBinding.wechatGroup.isVisible = false
        viewBinding.qqGroup.isVisible = false
        viewBinding.weiboGroup.isVisible = false

        // The Facebook, LINE, Google and phone rows are hidden when AppStateUtils reports overseas
        // and shown otherwise.
        if(AppStateUtils.isOverseas()){
            viewBinding.facebookGroup.isVisible = false
            viewBinding.lineGroup.isVisible = false
            viewBinding.googleGroup.isVisible = false
            viewBinding.phoneGroup.isVisible = false
        }else{
            viewBinding.facebookGroup.isVisible = true
            viewBinding.lineGroup.isVisible = true
            viewBinding.googleGroup.isVisible = true
            viewBinding.phoneGroup.isVisible = true
        }
    }

    /**
     * Sign-in starts only when Play Services reports SUCCESS; any other status code goes to
     * resolveError. If signInHelper is null both calls are skipped and nothing happens.
     */
    private fun signInGoogle() {
        val isAvailable = signInHelper?.checkGooglePlayServices(this)
        if (isAvailable == ConnectionResult.SUCCESS) {
            signInHelper?.signIn()
        } else {
            isAvailable?.let { signInHelper?.resolveError(this, it) }
        }
    }

    /**
     * Registers one callback on the shared LoginManager; a success sends the access token, the
     * app's Facebook id as openId, and the user id to loginAutoToken, while cancel and error are
     * only logged.
     */
    private fun initFacebook() {
        callbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance()
            .registerCallback(
                callbackManager,
                object : FacebookCallback<LoginResult> {
                    override fun onSuccess(loginResult: LoginResult) {
                        val strArg = hashMapOf<String, Any>()
                        strArg["accessToken"] = loginResult.accessToken.token
                        strArg["openId"] = getString(R.string.facebook_app_id)
                        strArg["userId"] = loginResult.accessToken.userId
                        viewModel!!.loginAutoToken(this@AccountSettingsActivity, "facebook", strArg, viewBinding)
                    }

                    override fun onCancel() {
                        Logger.debug(" Facebook login onCancel()")
                    }

                    override fun onError(exception: FacebookException) {
                        Logger.error(exception)
                    }
                }
            )
    }

    /**
     * Without a connection a toast is shown and no login starts. The callback manager is set up
     * lazily so the callback is registered once per activity instance.
     */
    private fun loginFacebook() {
        if (!NetworkChecker.isConnected(this)){
            ViewUtils.showToast(this, R.string.toast_network_error)
            return
        }
        if (callbackManager == null){
            initFacebook()
        }
        LoginManager.getInstance()
            .logInWithReadPermissions(this, listOf("public_profile"))
    }

    /**
     * Connectivity here goes through NetworkUtils rather than NetworkChecker; either way a toast
     * is shown and nothing else happens when offline.
     */
    private fun loginGoogle() {
        if (!NetworkUtils.isConnected()) {
            ViewUtils.showToast(this, R.string.toast_network_error)
            return
        }
        signInGoogle()

    }

    private fun loginLine() {
        if (!NetworkChecker.isConnected(this)) {
            ViewUtils.showToast(this, R.string.toast_network_error)
            return
        }

        // The LINE login asks only for the PROFILE scope, and its result is read in
        // onActivityResult under qqRequestCode.
        val loginIntent = LineLoginApi.getLoginIntent(applicationContext,
            "YOUR_LINE_CHANNEL_ID", LineAuthenticationParams.Builder().scopes(listOf(Scope.PROFILE)).build())
        startActivityForResult(loginIntent, qqRequestCode)
    }

    /**
     * The Tencent instance is made once; login is requested only when its session is not already
     * valid, so a tap with a valid session starts nothing.
     */
    private fun loginQq() {
        if (!NetworkChecker.isConnected(this)) {
            ViewUtils.showToast(this, R.string.toast_network_error)
            return
        }
        tencent ?: let {
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", applicationContext, "com.example.watch.fileProvider")
        }
        if (!tencent!!.isSessionValid) {
            tencent!!.login(this, "all", qqListener)
        }
    }

    /**
     * The API object is created and registered on first use. When the WeChat app is missing a
     * toast is shown instead of sending the auth request.
     */
    private fun loginWechat() {
        if (!NetworkChecker.isConnected(this)) {
            ViewUtils.showToast(this, R.string.toast_network_error)
            return
        }
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
            wxApi!!.registerApp("YOUR_WECHAT_APP_ID")
        }
        if (!wxApi!!.isWXAppInstalled) {
            ViewUtils.showToastText(this, getString(R.string.app_no))
        } else {
            // Sends an authorization request with the userinfo scope and a fixed state value, then
            // clears AccountValidator's refresh flag.
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "wechat_sdk_demo_test"
            wxApi!!.sendReq(req)
            AccountValidator.setNeedRefresh(false)
        }
    }

    /**
     * Clears the session, then sends a null sedentary reminder to the device, then opens the login
     * screen in a new task that clears the back stack, and finally closes this screen.
     */
    private fun logout() {
        LoginSession.logout()
        DeviceManager.get(this).setSedentaryRemind(null)
        ARouter.getInstance().build("/login_regist/activity")
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation()
        finish()
    }

    /**
     * Logout runs only on the positive button; the negative button just dismisses the dialog.
     */
    private fun showLogoutDialog() {
        val hintText = getString(R.string.account_set_logout_hint)
        HintDialog.newInstance()
            .setMessage(hintText)
            .setOnPositiveClickListener {
                logoutAction(this)
            }
            .setOnNegativeClickListener { }
            .show(supportFragmentManager)
    }

    /**
     * Every result is offered to both the Tencent SDK and the Facebook callback manager before the
     * request code picks the LINE or Google branch, so each SDK checks the result on its own.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Tencent.handleResultData(data, qqListener)
        callbackManager?.onActivityResult(requestCode, resultCode, data)
        if (requestCode == qqRequestCode) {
            val result = LineLoginApi.getLoginResultFromIntent(data)
            when (result.responseCode) {
                 LineApiResponseCode.SUCCESS -> {
                     // On SUCCESS the credential is asserted non-null and its token goes to
                     // loginAutoToken with the LINE channel id as openId; every other response
                     // code is ignored.
                     val accessTokenKey = result.lineCredential!!.accessToken.tokenString
                     val strArg = hashMapOf<String, Any>()
                     strArg["accessToken"] = accessTokenKey
                     strArg["openId"] = "YOUR_LINE_CHANNEL_ID"
                     viewModel!!.loginAutoToken(this, "line", strArg, viewBinding)
                }
                else -> {

                }
            }
        } else if (requestCode == signInHelper?.requestCode) {
            // Reached only when the request code matches SignInHelper's; the helper turns the task
            // into an onGoogleAccount call.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            signInHelper?.handleSignInResult(task)
        }
    }

    /**
     * Messages from SignInHelper are not handled here.
     */
    override fun onMessage(msg: String?) {

    }

    /**
     * Expects the WeChat auth result as a JSON string under SpKeys.intentKey; each listed key must
     * be present, because getString throws when a key is missing.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val weixinAuthResultJsonStr = intent!!.getStringExtra(SpKeys.intentKey)
        val jsonObject = JSONObject(weixinAuthResultJsonStr)
        val accessToken = jsonObject.getString("access_token")
        val expires = jsonObject.getString("expires_in")
        val openId = jsonObject.getString("openid")
        val refreshToken = jsonObject.getString("refresh_token")
        val scope = jsonObject.getString("scope")
        val unionId = jsonObject.getString("unionid")
        // expires_in arrives as a string and is parsed to an int, so a non-numeric value throws
        // NumberFormatException.
        val weixinAuthBean =
            WxAuthResult(openId, accessToken, Integer.parseInt(expires), refreshToken, scope, unionId)
        val strArg = hashMapOf<String, Any>()
        strArg["openId"] = weixinAuthBean.openId
        strArg["accessToken"] = weixinAuthBean.accessToken
        strArg["expiresIn"] = weixinAuthBean.expiresIn
        strArg["refreshToken"] = weixinAuthBean.refreshToken
        strArg["scope"] = weixinAuthBean.scope
        strArg["unionId"] = weixinAuthBean.unionId
        viewModel!!.loginAutoToken(this, "weixin", strArg, viewBinding)

    }

    /**
     * Helpers here hold no state; each one receives the activity and calls its private member or
     * updates its view binding.
     */
    companion object {
        private fun onBackClicked(mActivity: AccountSettingsActivity, v: View) {
            mActivity.finish()
        }

        private fun lineLoginAction(mActivity: AccountSettingsActivity) {
            mActivity.loginLine()
        }

        private fun googleLoginAction(mActivity: AccountSettingsActivity) {
            mActivity.loginGoogle()
        }

        private fun facebookLoginAction(mActivity: AccountSettingsActivity) {
            mActivity.loginFacebook()
        }

        private fun wechatLoginAction(mActivity: AccountSettingsActivity) {
            mActivity.loginWechat()
        }

        private fun qqLoginAction(mActivity: AccountSettingsActivity) {
            mActivity.loginQq()
        }

        private fun showLogoutDialogAction(mActivity: AccountSettingsActivity) {
            mActivity.showLogoutDialog()
        }

        private fun logoutAction(mActivity: AccountSettingsActivity) {
            mActivity.logout()
        }

        /**
         * A true value shows the open image, which the click handlers then read as bound, and
         * false shows the closed image; the Google and LINE helpers below do the same.
         */
        private fun updateFacebookSwitch(mActivity: AccountSettingsActivity,isBing:Boolean) {
            if (isBing) mActivity.viewBinding.run {
                facebookActivityAccountSet.setImageResource(R.mipmap.account_set_open)
            } else mActivity.viewBinding.run {
                facebookActivityAccountSet.setImageResource(R.mipmap.account_set_close)
            }
        }

        private fun updateGoogleSwitch(mActivity: AccountSettingsActivity,isBing:Boolean) {
            if (isBing) mActivity.viewBinding.run {
                googleActivityAccountSet.setImageResource(R.mipmap.account_set_open)
            } else mActivity.viewBinding.run {
                googleActivityAccountSet.setImageResource(R.mipmap.account_set_close)
            }
        }

        private fun updateLineSwitch(mActivity: AccountSettingsActivity,isBing:Boolean) {
            if (isBing) mActivity.viewBinding.run {
                lineActivityAccountSet.setImageResource(R.mipmap.account_set_open)
            } else mActivity.viewBinding.run {
                lineActivityAccountSet.setImageResource(R.mipmap.account_set_close)
            }
        }
    }

    /**
     * Handles the outcome of tencent.login; only completion is handled, while error, cancel and
     * warning are ignored.
     */
    private val qqListener: IUiListener = object : IUiListener {
        override fun onComplete(response: Any) {
            try {
                // The response is cast straight to JSONObject, and any missing key raises a
                // JSONException that is caught below, skipping loginAutoToken and the openId
                // update.
                val obj = response as JSONObject
                val openID = obj.getString("openid")
                val accessToken = obj.getString("access_token")
                val expires = obj.getString("expires_in")
                val strArg = hashMapOf<String, Any>()
                strArg["ret"] = obj.getString("ret")
                strArg["openId"] = openID
                strArg["accessToken"] = accessToken
                strArg["expireIn"] = expires
                strArg["code"] = obj.getString("code")
                viewModel!!.loginAutoToken(this@AccountSettingsActivity, "qq", strArg, viewBinding)
                // The openid is stored on the shared Tencent instance after the token is sent;
                // this asserts that loginQq already created it.
                getTencent()!!.openId = openID
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        // QQ errors, cancellations and warnings produce no message and leave the switch unchanged.
        override fun onError(uiError: UiError) {

        }

        override fun onCancel() {
        }

        override fun onWarning(code: Int) {

        }

    }
}
