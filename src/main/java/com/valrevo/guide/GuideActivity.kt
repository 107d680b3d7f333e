/*
 * Welcome and guide screen that decides at start-up whether to ask for launch consent, show the
 * guide banner or go straight to login. initView wires the three buttons to proceed, builds the
 * banner, then calls handleGuideFlow, which reads two SPUtils flags. proceed marks the guide as
 * agreed, routes to the login/registration screen and finishes this activity, so once both flags
 * are true later launches pass straight through. The consent dialog's callbacks write the launch
 * flag and forward link taps to the view model.
 */
package com.valrevo.guide

import android.os.Bundle
import android.widget.Button
import app.date.PrefKeys
import app.ext.setOnSingleClickListener
import app.ext.setVisible
import app.log.AppLog
import com.youth.banner.listener.OnPageChangeListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SPUtils
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityGuideBinding
import com.valrevo.mvvm.base.widget.dialog.ViewHolder
import com.youth.banner.indicator.CircleIndicator
import dagger.hilt.android.AndroidEntryPoint

/**
 * 欢迎页及引导页
 */
@AndroidEntryPoint
@Route(path = "/login/guideActivity")
class GuideActivity : Hilt_GuideActivity<GuideViewModel, ActivityGuideBinding>() {

    private lateinit var viewHolder: ViewHolder
    private val guideItems = ArrayList<GuideItem>()
    private val pageListener = PageChangeListener()

    override fun getBinding(): ActivityGuideBinding =
        ActivityGuideBinding.inflate(layoutInflater)

    override fun initView() {
        viewHolder = ViewHolder.create(viewBinding.root)

        // 初始化按钮点击事件
        viewBinding.experienceButton.setOnSingleClickListener {
            viewBinding.experienceButton.setVisible(false)
            proceed()
        }

        // getView may return null, in which case that button simply gets no listener.
        viewHolder.getView<Button>(R.id.guideLoginBtn)?.setOnSingleClickListener { proceed() }
        viewHolder.getView<Button>(R.id.guideRegisterBtn)?.setOnSingleClickListener { proceed() }
        setupBanner()

        viewBinding.banner.setVisible(true)
        // Runs after the banner is ready, and it may call proceed and close this screen at once.
        handleGuideFlow()

    }

    private fun proceed() {

        // The third argument asks SPUtils to commit the write synchronously rather than apply it
        // in the background.
        SPUtils.getInstance().put(PrefKeys.isAgreeGuide, true,true)
        ARouter.getInstance().build("/login_regist/activity").navigation(this)
        finish()

    }

    /**
     * Three outcomes: if launch is not agreed, the consent dialog is shown. If launch and guide
     * are both agreed, it proceeds at once. If only launch is agreed, the banner waits for a
     * button tap.
     */
    private fun handleGuideFlow() {
        val isAgreeLaunch = SPUtils.getInstance().getBoolean(PrefKeys.isAgreelauch, false)
        if (isAgreeLaunch) {
            val isAgreeGuide = SPUtils.getInstance().getBoolean(PrefKeys.isAgreeGuide, false)
            if (isAgreeGuide) {
                proceed()
            } else {
                AppLog.debug("点击开始按钮继续引导流程")
            }
        } else {
            showLaunchDialog()
        }
    }


    private fun setupBanner() {
        guideItems.clear()
        val guideAdapter = GuideAdapter(guideItems)
        viewBinding.banner.apply {
            apply {
                addBannerLifecycleObserver(this@GuideActivity)
                setIndicator(CircleIndicator(this@GuideActivity))
                setAdapter(guideAdapter)
                addOnPageChangeListener(pageListener)
            }
        }

    }

    private class PageChangeListener:OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
        }

        override fun onPageScrollStateChanged(state: Int) {
        }

    }
    private fun showLaunchDialog() {
        val dialog = LaunchDialog.newInstance().setListener(object : LaunchDialog.LaunchListener {
            override fun onAgreementClick() {
                viewModel?.agreementClick()
            }

            override fun onPrivacyClick() {
                viewModel?.privacyClick()
            }

            override fun onPositiveClick() {
                // Only the flag is stored, so the user stays on the guide and must tap a button to
                // continue.
                SPUtils.getInstance().put(PrefKeys.isAgreelauch, true)
            }

            override fun onNegativeClick() {
                // 退出应用
                SPUtils.getInstance().put(PrefKeys.isAgreelauch, false)
                // Storing false means the dialog is shown again on the next launch.
                finish()
            }
        })
        dialog.show(supportFragmentManager)

    }

    override fun initData(savedInstanceState: Bundle?) {
        // 不需要加载数据
    }

    override fun isStatusBarDarkFont(): Boolean {
        return true
    }

    override fun isImmersive(): Boolean {
        return true
    }
}
