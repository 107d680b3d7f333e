/*
 * Drives a login screen that either sends the typed account and password to the view model's
 * loginClick or collects a third-party token and passes it to autoLoginWithToken. That call gets a
 * provider name ("qq", "facebook", "line" or "weixin") and a string-keyed map. Facebook, LINE and
 * QQ report back through onActivityResult, where every result is offered to the QQ listener and,
 * once it exists, the Facebook callback manager before the LINE request code is checked. WeChat
 * data arrives instead as a JSON extra in onNewIntent. The Facebook callback manager is created on
 * the first Facebook attempt, and a visitor entry skips sign-in and opens the main screen.
 */
package com.valrevo.login

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.Scope
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginApi
import com.linecorp.linesdk.auth.LineLoginResult
import com.skg.watchV9.R
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.valrevo.databinding.ActivityLoginBinding
import com.valrevo.mvvm.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import app.ext.setOnSingleClickListener as setOnClick
import app.ext.setVisible
import app.ext.showToast
import dialog.DialogUtils
import wechat.WxLoginInfo
import logger.Logger
import date.EditTextHelper
import date.NetworkHelper
import date.SpKeys
import org.json.JSONException
import org.json.JSONObject

@Route(path = "/login/loginActivity")
@AndroidEntryPoint
class LoginActivity : BaseActivity<LoginViewModel, ActivityLoginBinding>() {

    var tencent: Tencent? = null
    var popupDialog: AlertDialog? = null
    /**
     * Stays null until the first Facebook login, so Facebook results are forwarded only after that
     * attempt; the null check around creation also keeps the callback from being registered twice.
     */
    private var callbackManager: CallbackManager? = null


    /**
     * Copies the QQ response into the map under the keys the view model expects, renaming openid
     * to openId, access_token to accessToken and expires_in to expireIn, while code and ret keep
     * their names. Absent fields are left out, and a response without openid is still sent, with
     * an empty openId stored on tencent.
     */
    private val qqListener: IUiListener = object : IUiListener {
        override fun onComplete(response1: Any) {
            try {
                val jsonObject: JSONObject = response1 as JSONObject
                val map = HashMap<String, String>()
                var openId = ""
                if (jsonObject.has("openid")) {
                    openId = jsonObject.getString("openid")
                    map["openId"] = openId
                }
                if (jsonObject.has("access_token")) {
                    val accessToken = jsonObject.getString("access_token")
                    map["accessToken"] = accessToken

                }
                if (jsonObject.has("expires_in")) {
                    val expireIn = jsonObject.getString("expires_in")
                    map["expireIn"] = expireIn
                }
                if (jsonObject.has("code")) {
                    val code = jsonObject.getString("code")
                    map["code"] = code
                }
                if (jsonObject.has("ret")) {
                    val ret = jsonObject.getString("ret")
                    map["ret"] = ret
                }
                viewModel!!.autoLoginWithToken(this@LoginActivity, "qq", map)
                tencent!!.openId = openId
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        override fun onError(uiError: UiError) {}

        override fun onCancel() {}

        override fun onWarning(i: Int) {}
    }

    /**
     * Request code for the LINE login activity; onActivityResult compares against it to tell LINE
     * results from the others.
     */
    private val lineRequestCode = 1

    override fun inflateBinding(): ActivityLoginBinding = ActivityLoginBinding.inflate(layoutInflater)

    override fun initView() {
        // Connectivity is checked first, so an offline tap only shows a toast. The account is
        // trimmed but the password is passed exactly as typed, and the binding is handed to the
        // view model too.
        viewBinding.loginActivityLogin.setOnClick {
            if (NetworkUtils.isConnected()) {
                viewModel!!.loginClick(
                    this,
                    viewBinding.usernameInput.text.toString().trim(),
                    viewBinding.passwordActivityLogin.text.toString(),
                    viewBinding
                )
            } else {
                showToast(R.string.toast_network_error)
            }
        }
        viewBinding.thirdPartyLoginActivityLogin.setOnClick {
            // Each tap builds a new dialog and replaces popupDialog, so onDestroy dismisses
            // whichever dialog was created last.
            popupDialog = DialogUtils.createDialog(this, R.layout.view_login_activity_pop_dialog)
            val facebook: LinearLayout = popupDialog!!.findViewById(R.id.facebook_view_login_activity_pop_dialog)
            val line: LinearLayout = popupDialog!!.findViewById(R.id.line_view_login_activity_pop_dialog)
            facebook.setOnClick { startFacebookLogin() }
            line.setOnClick { startLineLogin() }
        }
        viewBinding.passwordIsvisibleActivityLogin.setOnClick {
            // Reads the current state from the icon: drawables loaded from the same resource share
            // a constant state. A match means the invisible icon is showing, so the password is
            // masked and the icon becomes the visible one; any other icon unmasks it.
            if (viewBinding.passwordIsvisibleActivityLogin.drawable.constantState?.equals(
                    ContextCompat.getDrawable(this.appContext, R.mipmap.login_password_invisible)?.constantState
                ) == true
            ) {
                viewBinding.passwordActivityLogin.transformationMethod = PasswordTransformationMethod.getInstance()
                // Changing the transformation method can move the cursor, so it is put back at the
                // end of the text.
                viewBinding.passwordActivityLogin.setSelection(viewBinding.passwordActivityLogin.text.length)
                viewBinding.passwordIsvisibleActivityLogin.setImageResource(R.mipmap.login_password_visible)
            } else {
                viewBinding.passwordActivityLogin.transformationMethod = HideReturnsTransformationMethod.getInstance()
                viewBinding.passwordActivityLogin.setSelection(viewBinding.passwordActivityLogin.text.length)
                viewBinding.passwordIsvisibleActivityLogin.setImageResource(R.mipmap.login_password_invisible)
            }
        }
        viewBinding.registActivityLogin.setOnClick {
            ARouter.getInstance().build("/login/registerActivity").navigation(this)
        }
        viewBinding.forgetpasswordActivityLogin.setOnClick {
            // The forget-password screen receives this activity's class string as last_activity.
            ARouter.getInstance().build("/login/forgetPasswordActivity").withString("last_activity", this.javaClass.toString()).navigation(this)
        }

        // Tapping empty space in the container moves focus to the password field through
        // EditTextHelper.
        viewBinding.containerLayout.setOnClickListener(){
            EditTextHelper.setFocus(viewBinding.passwordActivityLogin)
        }
        // This entry starts the LINE login
        viewBinding.qqActivityLogin.setOnClick {
            startLineLogin()
        }
        // This entry starts the Facebook login
        viewBinding.wechatActivityLogin.setOnClick {
            startFacebookLogin()
        }
        viewBinding.tvLoginByVisitor.setOnClick {
            // The main screen opens only when the view model invokes the callback; a null
            // viewModel skips the call.
            viewModel?.loginAsVisitor { openMainActivity() }
        }
        // Shown only when isLoggedIn returns false; a null viewModel gives null, which is not
        // false, so the entry stays hidden.
        viewBinding.tvLoginByVisitor.setVisible(viewModel?.isLoggedIn()==false)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // When the stored register setting equals "86", the account field takes digits only, at
        // most 11, with the phone hint. Any other value, including the empty default, allows
        // email-style text with no length limit.
        if (SPUtils.getInstance().getString(SpKeys.RegisterEnum, "") == "86") {
            viewBinding.usernameInput.inputType = InputType.TYPE_CLASS_NUMBER
            viewBinding.usernameInput.setHint(R.string.login_activity_phone)
            viewBinding.usernameInput.filters = arrayOf(
                InputFilter.LengthFilter(11)
            )
        } else {
            viewBinding.usernameInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            viewBinding.usernameInput.setHint(R.string.login_activity_email)
        }
        // Prefills the last saved account, or leaves the field empty if none was saved.
        viewBinding.usernameInput.setText(SPUtils.getInstance().getString(SpKeys.Account, ""))
        // The password is not kept on the device, so its field starts empty; a copy stored by an
        // earlier version is dropped.
        SPUtils.getInstance().remove(SpKeys.Pwd)
    }


    private fun startFacebookLogin() {
        // Connectivity is checked here as well, because this is reached both from the dialog and
        // from the screen's own button.
        if (!NetworkHelper.isNetworkAvailable(this)){
            showToast(R.string.toast_network_error)
            return
        }
        if (callbackManager==null){
            registerFacebookCallback()
        }
        // Asks only for public_profile; the outcome comes back through onActivityResult to
        // callbackManager.
        LoginManager.getInstance().logInWithReadPermissions(this, listOf("public_profile"))

    }

    private fun startLineLogin() {
        if (!NetworkHelper.isNetworkAvailable(this)){
            showToast(R.string.toast_network_error)
            return
        }
        var lineappId: String="LINE_CHANNEL_ID"
        // Builds the LINE sign-in intent with the profile scope only; its result is matched by
        // lineRequestCode.
        val intent = LineLoginApi.getLoginIntent(
            applicationContext,
            lineappId,
            LineAuthenticationParams.Builder()
                .scopes(listOf<Scope>(Scope.PROFILE))
                .build()
        );
        startActivityForResult(intent, lineRequestCode);
    }

    private fun registerFacebookCallback() {
        callbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance()
            .registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    val map = HashMap<String, String>()
                    map["accessToken"] = loginResult.accessToken.token
                    // openId carries this app's Facebook app id from resources, while the user's
                    // own identity goes in userId.
                    map["openId"] = getString(R.string.facebook_app_id)
                    map["userId"] = loginResult.accessToken.userId
                    viewModel!!.autoLoginWithToken(this@LoginActivity, "facebook", map)
                }

                override fun onCancel() {
                    Logger.info("Facebook Login onCancel()")

                }

                override fun onError(exception: FacebookException) {
                    Logger.error(exception)

                }
            })
    }

    private fun openMainActivity() {
        // CLEAR_TASK with NEW_TASK removes this screen and the rest of the task, so Back from the
        // main screen cannot return here; is_login is passed as false.
        ARouter.getInstance().build("/main/activity")
            .addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TASK or
                        Intent.FLAG_ACTIVITY_NEW_TASK
            )
            .withBoolean("is_login", false).navigation(this)
        finish()
    }


    override fun shouldUseImmersiveMode(): Boolean = true
    override fun isStatusBarLightMode(): Boolean = true

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Offered every result regardless of request code; the QQ listener reacts only when the
        // data holds a QQ response.
        Tencent.handleResultData(data, qqListener)
        // Facebook results can be forwarded only after a Facebook login has created the manager.
        if (callbackManager!=null) {
            callbackManager?.onActivityResult(requestCode, resultCode, data)
        }
        if (requestCode == lineRequestCode) {
            val result: LineLoginResult = LineLoginApi.getLoginResultFromIntent(data)
            when (result.responseCode) {
                LineApiResponseCode.SUCCESS -> {
                    // Login successful
                    val accessToken: String = result.getLineCredential()!!.accessToken.tokenString
                    val map = HashMap<String, String>()
                    map["accessToken"] = accessToken
                    map["openId"] = "LINE_CHANNEL_ID"
                    viewModel!!.autoLoginWithToken(this, "line", map)
                    Log.d("line", accessToken+"")
                }

                LineApiResponseCode.CANCEL -> {
                    // Login canceled by user
                    Log.d("line", result.getErrorData().toString())
                }

                else -> {
                    // Login failed for another reason
                    Log.d("line", result.getErrorData().toString())
                }
            }
        } else if (requestCode==4097&&data!=null){
            // Reached for request code 4097 when data is present. Non-empty phone values from the
            // returned intent overwrite those on loginResult, and empty or missing ones leave the
            // existing values unchanged before loginSuccess is called.
            val phone = data.getStringExtra("phone_number")
            val fixedTelephone = data.getStringExtra("fixed_telephone")
            if (!TextUtils.isEmpty(phone)) {
                viewModel?.loginResult?.phone = phone
            }
            if (!TextUtils.isEmpty(fixedTelephone)) {
                viewModel?.loginResult?.fixedPhone = fixedTelephone
            }
            viewModel?.loginSuccess(this)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps the dialog from outliving the activity's window.
        popupDialog?.dismiss()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val extra = intent!!.getStringExtra(SpKeys.WX_LOGIN_INFO)

        // Only a non-empty WX_LOGIN_INFO extra is parsed; a missing or empty extra leaves the
        // screen unchanged.
        if (extra != null && extra.isNotEmpty()) {
            val map = HashMap<String, Any>()
            val jsonObject = JSONObject(extra)
            // Each field defaults to an empty string when its key is absent. For example,
            // {"openid":"o1","expires_in":"7200"} yields openId "o1", an empty token and expiresIn
            // 7200 after parsing.
            var token = ""
            if (jsonObject.has("access_token")) {
                token = jsonObject.getString("access_token")
            }
            var expiresIn = ""
            if (jsonObject.has("expires_in")) {
                expiresIn = jsonObject.getString("expires_in")
            }
            var openId = ""
            if (jsonObject.has("openid")) {
                openId = jsonObject.getString("openid")
            }
            var refreshToken = ""
            if (jsonObject.has("refresh_token")) {
                refreshToken = jsonObject.getString("refresh_token")
            }
            var scope = ""
            if (jsonObject.has("scope")) {
                scope = jsonObject.getString("scope")
            }
            var unionId = ""
            if (jsonObject.has("unionid")) {
                unionId = jsonObject.getString("unionid")
            }
            // When every field is empty nothing is sent. Otherwise the values pass through
            // WxLoginInfo, whose expiresIn is an Int, so the map holds a number for expiresIn and
            // strings for the rest.
            if (openId == "" && token == "" && expiresIn == "" && refreshToken == "" && scope == ""
                && unionId == ""
            ) {
            } else{
                val wxLoginInfo = WxLoginInfo(
                    openId,
                    token,
                    Integer.parseInt(expiresIn),
                    refreshToken,
                    scope,
                    unionId
                )
                map["openId"] = wxLoginInfo.openId
                map["accessToken"] = wxLoginInfo.accessToken
                map["expiresIn"] = wxLoginInfo.expiresIn
                map["refreshToken"] = wxLoginInfo.refreshToken
                map["scope"] = wxLoginInfo.scope
                map["unionId"] = wxLoginInfo.unionId
                viewModel!!.autoLoginWithToken(this, "weixin", map)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Repeats the initData check on every resume so the input layout follows the current
        // setting; INVISIBLE hides the layout but keeps its space.
        if (SPUtils.getInstance().getString(SpKeys.RegisterEnum, "") == "86") {
            viewBinding.loginInputLayout.visibility = View.INVISIBLE
        } else {
            viewBinding.loginInputLayout.visibility = View.VISIBLE
        }
    }

}
