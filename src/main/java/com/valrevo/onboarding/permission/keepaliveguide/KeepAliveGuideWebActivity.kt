/*
 * Hosts the keep-alive web guide. On destroy, if MainActivity is not in the stack, it routes to
 * main with from_bind set, so closing the guide returns the user to the app.
 */
package com.valrevo.onboarding.permission.keepaliveguide

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.valrevo.main.MainActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * 保活指导webview
 */
@Route(path = "/keep_alive_guide_web/activity")
@AndroidEntryPoint
class KeepAliveGuideWebActivity: Hilt_KeepAliveGuideWebActivity() {

    override fun onDestroy() {
        // 主页面不在栈中时打开主页面
        if (!ActivityUtils.isActivityExistsInStack(MainActivity::class.java)) {
            navigateToMain()
        }
        super.onDestroy()
    }

    private fun navigateToMain() {
        ARouter.getInstance().build("/main/activity")
            .withBoolean("from_bind", true)
            .navigation(this)
    }
}
