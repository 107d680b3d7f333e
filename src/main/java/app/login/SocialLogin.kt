/*
 * Runs Facebook, LINE and QQ sign-in flows and hands each result to a callback as a map of tokens
 * plus a platform name ("facebook", "line" or "qq"). Facebook and LINE start from an activity and
 * finish in onActivityResult, which the host activity must forward its results to. Facebook
 * results go through the CallbackManager to FacebookLoginCallback, and LINE results are matched by
 * request code 4100. QQ results arrive through iUiListener, which reads the response JSON and
 * calls the stored qqCallback.
 */
package app.login

import android.app.Activity
import android.content.Intent
import app.log.AppLog
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.Scope
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginApi
import com.skg.watchV9.R
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import org.json.JSONException
import org.json.JSONObject

class SocialLogin {


    /**
     * Created on the first Facebook login; while it is null, onActivityResult skips Facebook
     * handling.
     */
    private var callbackManager: CallbackManager? = null
    var tencent: Tencent? = null
        private set
    private var qqCallback: ((Map<String, String>, String) -> Unit)? = null
    private var lineCallback: ((Map<String, String>, String) -> Unit)? = null

    fun loginWithFacebook(
        activity: Activity,
        callback: (Map<String, String>, String) -> Unit
    ) {
        // Registration happens only once, so the activity and callback passed on the first call
        // stay in use for every later Facebook login.
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create()
            LoginManager.getInstance()
                .registerCallback(
                    callbackManager,
                    FacebookLoginCallback(activity, callback)
                )
        }
        LoginManager.getInstance()
            .logInWithReadPermissions(
                activity,
                listOf("public_profile")
            )
    }

    fun loginWithLine(
        activity: Activity,
        callback: (Map<String, String>, String) -> Unit
    ) {
        // Stored so onActivityResult can deliver the LINE result later; a new call replaces the
        // earlier callback.
        lineCallback = callback
        var intent: Intent
        intent = LineLoginApi.getLoginIntent(
            activity.applicationContext, "YOUR_LINE_CHANNEL_ID",
            LineAuthenticationParams.Builder()
                .scopes(listOf(Scope.PROFILE))
                .build()
        )
        activity.startActivityForResult(intent, 4100)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result goes to Facebook first and is then checked for the LINE request code; other
        // codes are ignored.
        if (callbackManager != null) {
            callbackManager!!.onActivityResult(requestCode, resultCode, data)
        }
        when (requestCode) {
            4100 -> {
                val result = LineLoginApi.getLoginResultFromIntent(data)
                when (result.responseCode) {
                    LineApiResponseCode.SUCCESS -> {
                        // Login successful
                        val lineAccessToken = result.lineCredential!!.accessToken
                            .tokenString
                        val map: MutableMap<String, String> = HashMap()
                        map["accessToken"] = lineAccessToken
                        map["openId"] = "YOUR_LINE_CHANNEL_ID"
                        if (lineCallback != null) {
                            lineCallback!!(map, "line")
                        }
                        AppLog.debug("Line login succeeded")
                    }
                    // Cancel and failure only log, so the callback hears only about successful
                    // LINE logins.
                    LineApiResponseCode.CANCEL -> {
                        AppLog.debug(result.errorData.toString())
                    }
                    else -> {

                        // Login failed
                        AppLog.debug(result.errorData.toString())
                    }
                }
            }
            else -> {
            }
        }
    }

    private class FacebookLoginCallback(
        val activity: Activity,
        val callback: (Map<String, String>, String) -> Unit
    ) :
        FacebookCallback<LoginResult> {
        override fun onCancel() {
            AppLog.debug("Facebook Login onCancel()");
        }

        override fun onError(exception: FacebookException) {
            AppLog.debugThrowable(exception)
        }

        /**
         * openId is the app's Facebook app id from resources, not a user id; the user's id goes
         * under userId.
         */
        override fun onSuccess(loginResult: LoginResult) {
            val map: MutableMap<String, String> = mutableMapOf()
            map["accessToken"] = loginResult.accessToken.token
            val openId: String =
                activity.getString(R.string.facebook_app_id)
            map["openId"] = openId
            map["userId"] = loginResult.accessToken.userId
            callback.invoke(map, "facebook")
        }
    }

    /**
     * 自定义IUiListener，成功则在回调规定接口
     */
    private val iUiListener: IUiListener = object : IUiListener {
        // Copies only the keys present in the response, renaming expires_in to expireIn; a missing
        // openid leaves openId empty, and that empty value is still assigned to tencent.
        override fun onComplete(resp: Any) {
            // resp must be a JSONObject; any other type throws ClassCastException.
            val jsonObject = resp as JSONObject
            val map: MutableMap<String, String> = HashMap()
            var openId = ""
            try {
                if (jsonObject.has("openid")) {
                    openId = jsonObject.getString("openid")
                    map["openId"] = openId
                }
                if (jsonObject.has("access_token")) {
                    val accessToken = jsonObject.getString("access_token")
                    map["accessToken"] = accessToken
                }
                if (jsonObject.has("expires_in")) {
                    val expiresIn = jsonObject.getString("expires_in")
                    map["expireIn"] = expiresIn
                }
                if (jsonObject.has("code")) {
                    val code = jsonObject.getString("code")
                    map["code"] = code
                }
                if (jsonObject.has("ret")) {
                    val ret = jsonObject.getString("ret")
                    map["ret"] = ret
                }
                // tencent must be set before a QQ response arrives, or this line throws.
                tencent!!.openId = openId
                if (qqCallback != null) {
                    qqCallback!!(map, "qq")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        // Errors, cancels and warnings are ignored, so qqCallback fires only on completion.
        override fun onError(uiError: UiError) {}
        override fun onCancel() {}
        override fun onWarning(i: Int) {}
    }
}
