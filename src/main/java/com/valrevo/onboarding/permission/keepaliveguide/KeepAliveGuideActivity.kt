package com.valrevo.onboarding.permission.keepaliveguide

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.valrevo.databinding.ActivityBindKeepAliveGuideBinding
import com.valrevo.main.MainActivity
import com.valrevo.onboarding.permission.bean.KeepAliveGuide
import dagger.hilt.android.AndroidEntryPoint
import app.ext.setOnSingleClickListener

/**
 * 保活指导
 */
@Route(path = "/keep_alive_guide/activity")
@AndroidEntryPoint
class KeepAliveGuideActivity :
    Hilt_KeepAliveGuideActivity<KeepAliveGuideViewModel, ActivityBindKeepAliveGuideBinding>() {

    private val adapter = MultiTypeAdapter()

    override fun initView() {
        viewBinding.toolbar.setBackAction { finish() }
        adapter.register(KeepAliveGuide::class.java, KeepAliveItemViewBinder())
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.adapter = adapter
        // A null view model makes this tap do nothing.
        viewBinding.tvSetupNow.setOnSingleClickListener { viewModel?.startBackgroundProtect(this@KeepAliveGuideActivity) }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // If the view model is null, an empty list is used and the page shows no guide items.
        val list = viewModel?.getGuides() ?: mutableListOf()
        adapter.items = list
    }

    override fun getBinding(): ActivityBindKeepAliveGuideBinding {
        return ActivityBindKeepAliveGuideBinding.inflate(layoutInflater)
    }

    /**
     * Runs on every close of this page. If neither MainActivity nor the web guide that the setup
     * button opens is in the stack, main is opened so the user never lands outside the app; the
     * web guide opens main itself when it closes.
     */
    override fun onDestroy() {
        // 主页面不在栈中时打开主页面
        if (!ActivityUtils.isActivityExistsInStack(MainActivity::class.java)
            && !ActivityUtils.isActivityExistsInStack(KeepAliveGuideWebActivity::class.java)) {
            navigateToMain()
        }
        super.onDestroy()
    }

    private fun navigateToMain() {
        // from_bind=true tells the main page it was reached from this flow.
        ARouter.getInstance().build("/main/activity")
            .withBoolean("from_bind", true)
            .navigation(this)
    }
}
