/*
 * Builds the user profile screen. initView links each entry to an ARouter route or an
 * AppSetViewModel action. observeViewModel sends UserViewModel's login result to updateUserInfo
 * and shows or hides the loading dialog from AppSetViewModel's loadingState. updateUserInfo fills
 * in the nickname, avatar, height and weight. Guest mode, read from UserViewModel, decides whether
 * the login prompt is visible and where the data-sharing entry leads.
 */
package com.valrevo.user

import android.os.Bundle
import android.widget.TextView
import app.avatar.AvatarManager
import com.skg.watchV9.R
import com.valrevo.appset.AppSetViewModel
import com.valrevo.databinding.FragmentMineBinding
import com.valrevo.login.bean.LoginResultDataEnty
import com.valrevo.mvvm.base.widget.dialog.ViewHolder
import dagger.hilt.android.AndroidEntryPoint
import app.ext.setOnSingleClickListener
import app.ext.setVisible
import com.alibaba.android.arouter.launcher.ARouter
import app.user.session.UserSession
import app.chart.PermissionUtils

/**
 * Fragment me
 */



@AndroidEntryPoint
class UserFragment : Hilt_UserFragment<UserViewModel, FragmentMineBinding>() {

    /**
     * Assigned in initView, so reading it before initView runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewHolder: ViewHolder

    /**
     * The single-argument inflate uses this fragment's layoutInflater and attaches the view to no
     * parent.
     */
    override fun inflateBinding(): FragmentMineBinding {
        return FragmentMineBinding.inflate(layoutInflater)
    }

    /**
     * 初始化view  点击事件
     */
    override fun initView() {
        viewHolder = ViewHolder.create(binding.root)

        binding.profileEntry.setOnClickListener {
            ARouter.getInstance().build("/user/profile/activity").navigation(context)
        }

        viewHolder.findView<TextView>(R.id.tvLoginImmediately)?.setOnClickListener {
            ARouter.getInstance().build("/login_regist/activity").navigation(context)
        }

        /**
         * set goal
         * */
        binding.setGoalsLayout.setOnSingleClickListener {
            ARouter.getInstance().build("/device/target/v2/activity").withBoolean("set_device",true)
                .navigation(context)
        }
        /**
         * Message
         * */
        binding.tvMessage.setOnSingleClickListener {
            ARouter.getInstance().build("/message/activity")
                .navigation(context)
        }
        /**
         * Google fit
         * */
        binding.tvGooglefit.setOnSingleClickListener {
            // A null viewModel compares as not equal to true, so it is treated as a signed-in user
            // and opens data sharing.
            if (viewModel?.isGuestMode == true) {
                ARouter.getInstance().build("/login_regist/activity")
                    .navigation(context)
            } else {
                ARouter.getInstance().build("/datasharing/DataSharingAcitivity")
                    .navigation(context)
            }
        }
        /**
         * FAQ
         * */
        binding.tvFaq.setOnSingleClickListener {
            // This does not navigate; the loading dialog tied to AppSetViewModel.loadingState
            // below shows while the request is running.
            getViewModel(AppSetViewModel::class.java).fetchFaq()
        }
        /**
         * Feed back
         * */
        binding.tvFeedback.setOnSingleClickListener {
            ARouter.getInstance().build("/appset/feedbackActivity").navigation(context)
        }
        /**
         * Troubleshooting
         * */
        binding.tvTroubleshooting.setOnSingleClickListener {
            getViewModel(AppSetViewModel::class.java).openBackgroundProtect()
        }
        /**
         * Setting
         * */
        binding.tvSettingMore.setOnSingleClickListener {
            ARouter.getInstance().build("/appset/AppSetActivity").navigation(context)
        }
        /**
         * About
         * */
        binding.tvAbout.setOnSingleClickListener {
            ARouter.getInstance().build("/appset/appVersionActivity").navigation(context)
        }
        viewHolder.findView<TextView>(R.id.tvLoginImmediately)?.setOnSingleClickListener {
            ARouter.getInstance().build("/login_regist/activity").navigation(context)
        }
        /**
         * Login immediately
         * */
        binding.tvLoginImmediately.setVisible(viewModel?.isGuestMode == true)

        binding.tvGooglefit.setVisible(arrayOf(10002, 10005).contains(11000))//只有id满足了才显示出来 功能开关


    }

    /**
     * 监听viewmodel的变化
     */
    override fun observeViewModel(savedInstanceState: Bundle?) {

        // Passing the fragment as lifecycle owner stops updates once it is destroyed, and each
        // emitted result, including null, goes to updateUserInfo.
        viewModel?.getLoginResult()?.observe(this) { result ->
            updateUserInfo(result)
        }

        // true shows the loading dialog and false dismisses it.
        getViewModel(AppSetViewModel::class.java).loadingState.observe(this) {
            if (it) {
                showLoading(false)
            } else {
                dismissLoading()
            }
        }

    }

    override fun initData() {
    }

    //================================================================================

    //更新
    fun updateUserInfo(userInfo: LoginResultDataEnty?) {
        //昵称
        val nickname = userInfo?.nickname
            ?: UserSession.getLoginResult()?.nickname
            ?: getString(R.string.app_name)
        // The nickname is taken from the passed result first, then from the session's stored login
        // result, and finally from the app name, so the field is never left empty.
        binding.tvNickname.text = nickname

        //头像
        val ivAvatar = binding.ivAvatar
        // The avatar and gender are passed as they are, null when userInfo is null, and
        // AvatarManager handles that case.
        AvatarManager.loadAvatar(ivAvatar, userInfo?.avatar, userInfo?.gender)

        //计量单位
        val unit = UserSession.getLoginResult()?.unit
            ?: PermissionUtils.getRegionFeatureFlag()
        //身高
        binding.tvHeight.text =
            if (unit == 0)
                // A unit of 0 selects the metric formats; the session's unit takes priority, and
                // the region feature flag is used only when no stored login result or unit exists.
                getString(R.string.format_height0).format(userInfo?.height?.toInt())
            else
                getString(R.string.format_height1).format(
                    userInfo?.height_english?.toInt()?.div(12) ?: 0,
                    userInfo?.height_english?.toInt()?.rem(12) ?: 0
                )

        //体重
        binding.tvWeight.text =
            if (unit == 0)
                // The weight uses the same unit choice as the height: the metric weight when the
                // unit is 0, otherwise weight_english.
                getString(R.string.format_weight0).format(userInfo?.weight?.toInt())
            else
                getString(R.string.format_weight1).format(userInfo?.weight_english?.toInt())
    }

}
