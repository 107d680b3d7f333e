/*
 * Shows the user's profile summary and sends each menu entry to another screen through an ARouter
 * path string. initView wires the click handlers and sets the guest-dependent visibility. initData
 * subscribes to two streams: the view model's login result refills the name, weight, height and
 * avatar, and AppSetViewModel's login state either dismisses the loading indicator or, when false,
 * leaves for sign-in. userModel is injected by Hilt and is read only for the guest checks.
 */
package com.valrevo.mine

import android.os.Bundle
import com.valrevo.mvvm.base.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.skg.watchV9.R
import com.valrevo.appset.AppSetViewModel
import com.valrevo.databinding.ActivityMineBinding
import com.valrevo.login.bean.LoginResultDataEnty
import com.valrevo.user.UserModel
import dagger.hilt.android.AndroidEntryPoint
import android.content.Intent
import app.ext.setOnSingleClickListener
import app.user.session.UserSession
import app.ext.setVisible
import javax.inject.Inject

@Route(path = "/user/activity")
@AndroidEntryPoint
class MineActivity : Hilt_MineActivity<MineViewModel, ActivityMineBinding>() {
    /**
     * Nullable field injection, so every use goes through ?. and is compared with true, which
     * treats a missing model as not a guest.
     */
    @JvmField
    @Inject
    var userModel: UserModel? = null

    override fun initData(savedInstanceState: Bundle?) {
        viewModel?.loginResult()?.observe(this) {
            updateUserInfo(it)
        }
        // True only clears the loading indicator; false means the session has ended and hands off
        // to onLoggedOut.
        obtainViewModel(AppSetViewModel::class.java).loginState().observe(this) {
            if (it) {
                dismissLoading()
            } else {
                onLoggedOut()
            }
        }
    }


    /**
     * The nickname falls back to the session's stored login result, then to the app name. Any unit
     * other than 0 picks the imperial formats, and that includes null when enty is null.
     */
    fun updateUserInfo(enty: LoginResultDataEnty?) {
        val nick = enty?.nickname ?: UserSession.getLoginResult()?.nickname
        ?: getString(R.string.app_name)
        val unit = enty?.unit  //0公制，1英制
        viewBinding.username.text = nick
        viewBinding.userWeight.text = if (unit != 0) {
            getString(R.string.format_weight1).format(enty?.weight_english?.toInt())
        } else {
            getString(R.string.format_weight0).format(enty?.weight?.toInt())
        }
        viewBinding.userHeight.text = if (unit != 0) {
            // Imperial height is split by 12 into feet and remaining inches, so 70 gives 5 and 10;
            // a missing value becomes 0 and 0.
            getString(R.string.format_height1).format((enty?.height_english?.toInt()?:0) / 12, (enty?.height_english?.toInt()?:0) % 12)
        } else {
            getString(R.string.format_height0).format(enty?.height?.toInt())
        }
        // A null entry, or any entry for which isMan() is not true, shows the woman avatar.
        if (enty?.isMan() == true) {
            viewBinding.avatar.setImageResource(R.drawable.svg_man_select)
        } else {
            viewBinding.avatar.setImageResource(R.drawable.svg_woman_select)
        }
    }


    override fun getBinding(): ActivityMineBinding {
        return ActivityMineBinding.inflate(layoutInflater)
    }

    override fun initView() {
        setStatusBarColor(R.color.main_background)
        viewBinding.toolbar.setBackAction {
            finish()
        }
        viewBinding.toolbar.setRigthAction {
            ARouter.getInstance().build("/message/activity").navigation(this@MineActivity)
        }
        viewBinding.updateUserInfo.setOnClickListener {
            ARouter.getInstance().build("/user/profile/activity").navigation(this@MineActivity)
        }
        viewBinding.setGoals.setOnSingleClickListener {
            ARouter.getInstance().build("/device/target/v2/activity").withBoolean("set_device", true).navigation(this@MineActivity)
        }
        viewBinding.googleFit.setOnSingleClickListener {
            // Guests go to sign-in instead of the Google Fit connection screen, although this
            // entry is hidden at the end of initView.
            if (userModel?.isGuestMode() == true) {
                ARouter.getInstance().build("/login_regist/activity").navigation(this@MineActivity)
            } else {
                ARouter.getInstance().build("/googlefit/ConnectGoogleFitActivity").navigation(this@MineActivity)
            }
        }
        viewBinding.faq.setOnSingleClickListener {
            obtainViewModel(AppSetViewModel::class.java).fetchFaq()
        }

        viewBinding.feedback.setOnSingleClickListener {
            ARouter.getInstance().build("/appset/feedbackActivity").navigation(this@MineActivity)
        }
        viewBinding.troubleshooting.setOnSingleClickListener {
            obtainViewModel(AppSetViewModel::class.java).openBackgroundProtect()
        }
        viewBinding.settingMore.setOnSingleClickListener {
            ARouter.getInstance().build("/appset/AppSetActivity").navigation(this@MineActivity)
        }
        viewBinding.about.setOnSingleClickListener {
            ARouter.getInstance().build("/appset/appVersionActivity").navigation(this@MineActivity)
        }
        viewBinding.loginImmediately.setOnSingleClickListener {
            ARouter.getInstance().build("/login_regist/activity").navigation(this@MineActivity)
        }
        // Only initView sets this visibility, so a later switch out of guest mode does not update
        // it here.
        viewBinding.loginImmediately.setVisible(userModel?.isGuestMode() == true)
        viewBinding.googleFit.setVisible(false)
    }

    /** Signed out elsewhere (the settings screen): back to the sign-in screen on a new task. */
    private fun onLoggedOut() {
        // CLEAR_TASK together with NEW_TASK also removes this activity and the rest of its task,
        // so Back cannot return to the signed-in screens.
        ARouter.getInstance().build("/login_regist/activity")
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .navigation(this)
    }
}
