package com.valrevo.mvvm.base

import com.alibaba.android.arouter.core.AutowiredServiceImpl
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class BaseAppRouterTest {

    @Test
    fun appStartLoadsTheRouteMapWithoutADexScan() {
        // BaseApp.onCreate registered the route roots by name and initialised ARouter, so a
        // path of a checked-in group resolves although the dex scan finds nothing here.
        val postcard = ARouter.getInstance().build("/arouter/service/autowired")
        LogisticsCenter.completion(postcard)
        assertEquals(RouteType.PROVIDER, postcard.type)
        assertEquals(AutowiredServiceImpl::class.java, postcard.destination)
    }
}
