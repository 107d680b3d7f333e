/*
 * Shows the user's nickname and avatar and turns each row of the screen into a navigation by
 * ARouter path or a call on AppSetViewModel. observeViewModel sends each login result into
 * updateUserInfo and turns AppSetViewModel's loading flag into the loading indicator. initView
 * creates viewHolder and attaches every click handler. Guest mode, read from the injected
 * userModel, sends the profile and data-sharing rows to the login screen instead. Nothing may read
 * viewHolder before initView has run, because it is lateinit.
 */
package com.valrevo.mine

import app.ext.setVisible
import android.os.Bundle
import android.widget.TextView
import com.skg.watchV9.R
import com.valrevo.appset.AppSetViewModel
import com.valrevo.databinding.FragmentMineBinding
import com.valrevo.login.bean.LoginResultDataEnty
import com.valrevo.mvvm.base.widget.dialog.ViewHolder
import com.valrevo.user.UserModel
import dagger.hilt.android.AndroidEntryPoint
import com.alibaba.android.arouter.launcher.ARouter
import app.user.session.UserSession
import app.ext.setOnSingleClickListener
import app.ext.visible
import javax.inject.Inject

@AndroidEntryPoint
class MineFragment : Hilt_MineFragment<FragmentMineBinding, MineViewModel>() {

    /**
     * Every read goes through a safe call, so a null model makes each guest check false and
     * selects the signed-in branch.
     */
    @JvmField
    @Inject
    var userModel: UserModel? = null

    lateinit var viewHolder: ViewHolder

    override fun observeViewModel(savedInstanceState: Bundle?) {
        // If getViewModel() returns null, no observer is registered and the name and avatar are
        // never set by this path. The fragment itself is passed as the lifecycle owner.
        getViewModel()?.loginResult()?.observe(this) {
            updateUserInfo(it)
        }

        // A true flag calls showLoading(false); false calls dismissLoading()
        // instead.
        obtainViewModel(AppSetViewModel::class.java).loadingState.observe(this) {
            if (it) {
                showLoading(false)
            } else {
                dismissLoading()
            }
        }
    }

    /**
     * A null argument still works. For a guest the name comes from a string resource, and the
     * avatar falls to the woman drawable.
     */
    fun updateUserInfo(loginResultDataEnty: LoginResultDataEnty?) {
        if (userModel?.isGuestMode() == true) {
            viewBinding.tvNickname.text = getString(R.string.login_activity_login)
        } else {
            // Falls back in order. If the result's nickname is null and the session nickname is
            // "A", "A" is shown; if both are null, the app name is shown.
            viewBinding.tvNickname.text = loginResultDataEnty?.nickname
                ?: (UserSession.getLoginResult()?.nickname
                    ?: getString(R.string.app_name))
        }
        // Both a null entry and a false isMan() select the woman drawable, so it is also the
        // default.
        if (loginResultDataEnty?.isMan() == true) {
            viewBinding.ivAvatar.setImageResource(R.drawable.svg_man_select)
        } else {
            viewBinding.ivAvatar.setImageResource(R.drawable.svg_woman_select)
        }
    }

    fun releaseResources() {

    }

    override fun inflateBinding(): FragmentMineBinding {
        return FragmentMineBinding.inflate(layoutInflater)
    }

    override fun initView() {
        viewHolder = ViewHolder.create(viewBinding.root)
        viewBinding.profileEntry.setOnClickListener {
            if (userModel?.isGuestMode() == true) {
                ARouter.getInstance().build("/login_regist/activity").navigation(context)
            } else {
                ARouter.getInstance().build("/user/profile/activity").navigation(context)
            }

        }

        // Safe call: if findView returns null for this id, the click handler is silently never
        // attached.
        viewHolder.findView<TextView>(R.id.tvUpdateUserInfo)?.setOnClickListener {
            ARouter.getInstance().build("/user/profile/activity").navigation(context)
        }

        // Passes "set_device" = true as an extra to the target screen.
        viewBinding.setGoalsLayout.setOnSingleClickListener {
            ARouter.getInstance().build("/device/target/v2/activity")
                .withBoolean("set_device", true).navigation(context)
        }

        viewBinding.tvMessage.setOnSingleClickListener {
            ARouter.getInstance().build("/message/activity").navigation(context)
        }

        viewBinding.tvGooglefit.setOnSingleClickListener {
            if (userModel?.isGuestMode() == true) {
                ARouter.getInstance().build("/login_regist/activity").navigation(context)
            } else {
                ARouter.getInstance().build("/datasharing/DataSharingAcitivity").navigation(context)
            }
        }

        viewBinding.tvFaq.setOnSingleClickListener {
            obtainViewModel(AppSetViewModel::class.java).fetchFaq()
        }

        viewBinding.tvFeedback.setOnSingleClickListener {
            ARouter.getInstance().build("/appset/feedbackActivity").navigation(context)
        }

        viewBinding.tvTroubleshooting.setOnSingleClickListener {
            obtainViewModel(AppSetViewModel::class.java).openBackgroundProtect()
        }
        viewBinding.tvSettingMore.setOnSingleClickListener {
            ARouter.getInstance().build("/appset/AppSetActivity").navigation(context)
        }

        viewBinding.tvAbout.setOnSingleClickListener {
            ARouter.getInstance().build("/appset/appVersionActivity").navigation(context)
        }

        viewBinding.tvLoginImmediately.setOnSingleClickListener {
            ARouter.getInstance().build("/login_regist/activity").navigation(context)
        }

        // Both views are hidden right after their handlers are attached, so those handlers only
        // fire if other code makes the views visible again.
        viewBinding.tvLoginImmediately.setVisible(false)

        viewBinding.tvGooglefit.setVisible(false)
    }
}
