package app.gps

import android.app.Activity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import app.log.AppLog

open class GoogleSignInHelper(
    val activity: Activity,
    val listener: SignInListener
) {

    interface SignInListener {
        fun onSignInSuccess(account: GoogleSignInAccount)
        fun onSignInFailed(error: String)
    }

    fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult throws ApiException when sign-in failed; failures are logged and passed
            // to the listener.
            val account = completedTask.getResult(ApiException::class.java)

            if (completedTask.isSuccessful) {
                if (account != null) {
                    // Results go to the constructor listener, or to the one given to
                    // setGoogleSignListener.
                    googleSignListener?.onSignInSuccess(account)
                    AppLog.info("account = " + account.account)
                } else {
                    googleSignListener?.onSignInFailed("登录失败！")
                }

            }

        } catch (e: ApiException) {
            AppLog.error("signInResult:failed code = " + e.statusCode)
            googleSignListener?.onSignInFailed("signInResult:failed code = " + e.statusCode)
        }
    }

    private var googleSignListener: SignInListener? = listener

    /**
     * 请求代码，最后传入 onActivityResult
     */
    var requestCode = 10
        private set

    var signInClient: GoogleSignInClient?

    init {
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
            .requestEmail()
            .build()

        signInClient = GoogleSignIn.getClient(activity, gso)
    }

    /**
     * 解决google-play-service 出现错误
     */
    open fun resolveGooglePlayError(activity: Activity, errorCode: Int) {
        GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(activity)
        if (GoogleApiAvailability.getInstance().isUserResolvableError(errorCode)) {
            // The dialog is offered only for errors the user can fix; 200 is its request code.
            val errorDialog =
                GoogleApiAvailability.getInstance().getErrorDialog(activity, errorCode, 200)
            errorDialog?.show()
        }

    }

    /**
     * 检查手机中的的google-play-service
     *
     * @return  0 ：代表正常
     */
    fun checkPlayServices(activity: Activity): Int {
        // 检测 PlayServices 状态
        // 0 means Play services are available; other codes can go to resolveGooglePlayError.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity)
    }

    open fun startSignIn() {
        // signInClient is assigned in init, so it is non-null here.
        val signInIntent = signInClient!!.signInIntent
        // The activity must match requestCode in onActivityResult to receive this result.
        activity.startActivityForResult(signInIntent, requestCode)
    }

    /**
     * 设置登录结果回调
     */
    open fun setGoogleSignListener(googleSignListener: SignInListener) {
        this.googleSignListener = googleSignListener
    }
}
