/*
 * Splash entry screen that decides where a launch goes. The system splash stays up until
 * isNavigating becomes true. Routing passes through two stored consents: the guide flag and the
 * launch-dialog agreement. Once both are settled, initSdkAndRoute starts the Facebook SDK and
 * checkLogin asks the view model for session state. That sends the user to the main screen, a
 * pending login step, profile completion or login/registration.
 */
package com.valrevo.guide

import com.alibaba.android.arouter.launcher.ARouter
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SPUtils
import com.facebook.FacebookSdk
import app.chart.PermissionUtils
import app.date.PrefKeys
import app.user.session.UserSession
import com.valrevo.databinding.ActivityLauchBinding
import com.valrevo.login.LoginRegistViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Route(path = "/login/lauchActivity")
class LauchActivity : Hilt_LauchActivity<LauchViewModel, ActivityLauchBinding>() {

    private lateinit var splashScreen: SplashScreen
    /**
     * The splash keep-on-screen condition reads this flag, and the splash stays while it is false.
     * The guide, login and logo paths set it to true.
     */
    private var isNavigating = false




    override fun initView() {

        // Launch-dialog consent. Without it the dialog is shown before any SDK init or routing.
        val isAgree = SPUtils.getInstance().getBoolean(PrefKeys.isAgreelauch, false)
        if (!SPUtils.getInstance().getBoolean(PrefKeys.isAgreeGuide, false)) {
            val guideSkippingVariants =  listOf(10001,11000,10005);
            if (guideSkippingVariants.contains(11000)) {
                // Storing the guide flag here lets the guide check in initSdkAndRoute pass. These
                // users go on to the dialog or the login check instead of the guide screen.
                SPUtils.getInstance().put(PrefKeys.isAgreeGuide, true)
                if (!isAgree){
                    showLaunchDialog()
                }else{
                    initSdkAndRoute()
                }

            } else {
                openGuide()
            }
        } else {
            if (!isAgree){
                showLaunchDialog()
            }else{
                initSdkAndRoute()
            }

        }

    }

    override fun initData(savedInstanceState: Bundle?) {

        // The splash API checks this condition on each frame, so the splash goes away once
        // isNavigating turns true.
        splashScreen.setKeepOnScreenCondition {
            !isNavigating
        }
        // Uses area code "1" when none is stored. The code is then passed on to update the base
        // URL.
        val countryCode = SPUtils.getInstance().getString(PrefKeys.currentAreaCode,"1")
        PermissionUtils.updateBaseUrl(countryCode)
    }

    private fun initSdkAndRoute() {
        FacebookSdk.sdkInitialize(applicationContext)

        // Also guards the dialog path. A user who agreed in the dialog but has no guide flag is
        // sent to the guide first.
        if (!SPUtils.getInstance().getBoolean(PrefKeys.isAgreeGuide, false)) {
            openGuide()
            return
        }

        checkLogin()
    }





    private fun checkLogin(){
        if (arrayOf(11000).contains(11000)) {
            fadeInLogo()
        }
        // If success is false, the user goes to login/registration. If both flags are true, the
        // main screen opens with the task cleared.
        viewModel.init { success,isTrue->

            if (success) {
                if (isTrue){

                    ARouter.getInstance().build("/main/activity")
                        .withBoolean("is_login", true)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .navigation(this)

                }else{
                    // A stored login result gives the pending-step and password-setup checks
                    // priority. If either LoginRegistViewModel call reports a redirect, this
                    // activity just finishes.
                    val entry = UserSession.getLoginResult()
                    if (entry != null) {
                        if (obtainViewModel(LoginRegistViewModel::class.java) .checkPendingStep(entry, true)) {
                            finish()
                            return@init
                        }
                        if (obtainViewModel(LoginRegistViewModel::class.java)
                                .jumpToSetPasswordIfNeeded(entry, true)
                        ) {
                            finish()
                            return@init
                        }

                    }


                    ARouter.getInstance().build("/user/fill/profile/activity").navigation(this)
                    finish()
                }
            } else {
                openLoginRegist()
            }
        }
    }


    private fun openGuide() {
        isNavigating = true
        ARouter.getInstance().build("/login/guideActivity").navigation(this)
        finish()
    }

    /**
     * Assigning here also initializes the lateinit splashScreen that initData reads. Reading that
     * field before this point would throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        //在super.onCreate(savedInstanceState)之前调用



        splashScreen = installSplashScreen()

        super.onCreate(savedInstanceState)
    }


   /**
    * Sets isNavigating, which releases the splash, and fades the logo from transparent to opaque
    * over 1000 ms.
    */
   private fun fadeInLogo() {
        isNavigating = true
        viewBinding.ivLogo.apply {
            alpha = 0f
            visibility = View.VISIBLE
            animate()
                .alpha(1f)
                .setDuration(1000)
                .setListener(null)
        }
    }

    override fun getBinding(): ActivityLauchBinding {
        return ActivityLauchBinding.inflate(layoutInflater)
    }

    override fun isStatusBarDarkFont() = false

    override fun isImmersive() = true


    private fun showLaunchDialog() {
        fadeInLogo()
        LaunchDialog.newInstance()
            .setListener(object : LaunchDialog.LaunchListener{
                override fun onPositiveClick() {

                    SPUtils.getInstance().put(PrefKeys.isAgreelauch, true)

                    initSdkAndRoute()
                }

                override fun onNegativeClick() {

                    // Declining stores false and closes the screen, so the dialog appears again on
                    // the next launch.
                    SPUtils.getInstance().put(PrefKeys.isAgreelauch, false)
                    finish()
                }

                override fun onAgreementClick() {
                    viewModel.agreementClick()
                }

                override fun onPrivacyClick() {
                    viewModel.privacyClick()
                }

            })
            .show(supportFragmentManager)
    }

    private fun openLoginRegist() {
        isNavigating = true
        ARouter.getInstance()
            .build("/login_regist/activity")
            .navigation(this)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request code is handled. Other results pass through untouched.
        if (requestCode == 0x1001) {
            if (data != null) {
                // 解析返回的手机号和座机
                val phone = data.getStringExtra("phone_number")
                val fixedPhone = data.getStringExtra("fixed_telephone")

                // A non-empty phone or fixed number is written to the stored login result, with
                // isPhone set to 2. Routing after login runs even when neither number is present.
                // For this request code, the activity finishes even when data is null.
                if (!TextUtils.isEmpty(phone)) {
                    val loginResult = UserSession.getLoginResult()
                    if (loginResult != null) {
                        loginResult.phone = phone
                        loginResult.isPhone = 2
                    }
                }
                if (!TextUtils.isEmpty(fixedPhone)) {
                    val loginResult = UserSession.getLoginResult()
                    if (loginResult != null) {
                        loginResult.fixedPhone = fixedPhone
                        loginResult.isPhone = 2
                    }
                }
                obtainViewModel(LoginRegistViewModel::class.java)
                    .routeAfterLogin(true)
            }
            finish()
        }
    }
}
