/*
 * Shows the screen for a user with no paired device. It has a banner carousel filled from the view
 * model's rotation list, a link to the usage guide, a button that opens the device search and a
 * skip button that goes to the main screen. rotationAdapter is lateinit, so initBanner, called
 * from initView, must run before the first rotation value reaches the observer set up in initData.
 * Each value replaces the contents of banners in place and then refreshes the adapter.
 */
package com.valrevo.onboarding

import android.annotation.SuppressLint
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityBindEntryBinding
import com.valrevo.device.RotationAdapter
import com.valrevo.device.moresettings.MoreSettingsViewModel
import com.valrevo.http.bean.BannerResp
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener
import dagger.hilt.android.AndroidEntryPoint
import app.ext.setOnSingleClickListener
import app.ext.setVisible

@Route(path = "/bind/entry/activity")
@AndroidEntryPoint
class BindEntryActivity : Hilt_BindEntryActivity<BindEntryViewModel, ActivityBindEntryBinding>() {

    /**
     * Passed to RotationAdapter when the banner is set up; afterwards it is only cleared and
     * refilled, never reassigned.
     */
    private val banners = arrayListOf<BannerResp>()

    private val pageChangeListener = PageChangeListener()

    private lateinit var rotationAdapter: RotationAdapter

    override fun getBinding(): ActivityBindEntryBinding {
        return ActivityBindEntryBinding.inflate(layoutInflater)
    }

    override fun initView() {
        initBanner()
        viewBinding.noDeviceLayout.apply {
            root.setVisible(true)
            pairTipsText.text = getString(R.string.device_tips2)
            pairLinkText.setOnSingleClickListener {
                jumpUseGuide()
            }
            //连接设备
            pairButton.setOnSingleClickListener {
                // Opens the device search with type_id 0, using this activity as the navigation
                // context.
                ARouter.getInstance().build("/bind/searchDevice/activity")
                    .withInt("type_id", 0).navigation(this@BindEntryActivity)
            }
            //跳过连接
            skipButton.setVisible(true)
            skipButton.setOnSingleClickListener {
                ARouter.getInstance().build("/main/activity").navigation()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData(bundle: Bundle?) {
        viewModel.run {
            rotation.observe(this@BindEntryActivity) { banners ->
                this@BindEntryActivity.banners.clear()
                this@BindEntryActivity.banners.addAll(banners)
                this@BindEntryActivity.rotationAdapter.notifyDataSetChanged()
                viewBinding.noDeviceLayout.banner.setVisible(this@BindEntryActivity.banners.isNotEmpty())
                viewBinding.noDeviceLayout.defaultImage.setVisible(this@BindEntryActivity.banners.isEmpty())
            }
        }
    }

    private fun jumpUseGuide() {
        // Uses a separate MoreSettingsViewModel to fetch the guide address. The callback's
        // argument is passed as web_url to the web activity, titled with the user guide string.
        obtainViewModel(MoreSettingsViewModel::class.java).usedGuide {
            ARouter.getInstance().build("/web/activity")
                .withString("web_title", getString(R.string.user_use_guide))
                .withString("web_url", it)
                .navigation(this@BindEntryActivity)
        }
    }

    private fun initBanner() {
        rotationAdapter = RotationAdapter(banners)
        viewBinding.noDeviceLayout.banner.run {
            addBannerLifecycleObserver(this@BindEntryActivity)
            setIndicator(CircleIndicator(this.context))
            setAdapter(rotationAdapter)
            addOnPageChangeListener(pageChangeListener)
        }
    }

    /**
     * All three callbacks are empty, so registering this listener has no effect on paging.
     */
    class PageChangeListener : OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageSelected(position: Int) {}

        override fun onPageScrollStateChanged(state: Int) {}
    }

    override fun isImmersive(): Boolean {
        return true
    }
}
