package com.valrevo.onboarding.search

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.os.Looper
import app.data.provider.RoomRetrofitFactory
import app.user.session.UserSession
import com.valrevo.product.Product
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The search as SearchDeviceActivity drives it: a scan lists the advertising TG watch stand-in
 * under the product whose code it advertises (its name "TG Watch" matches no product prefix).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchDeviceViewModelTest {

    @Test
    fun scanListsTheWatchUnderTheProductItAdvertises() {
        UserSession.logout() // a guest, as in the start walk
        val app = RuntimeEnvironment.getApplication()
        // what SearchDeviceActivity asks for before it scans
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val vm = SearchDeviceViewModel(app, SearchDeviceModel(RoomRetrofitFactory().apply { mApplication = app }))
        val v9 = Product(11, "Watch V9", "V9", "V9").apply { productId = "9001"; sdkType = "MAGIC" }
        val s2 = Product(21, "Sport S2", "S2", "S2").apply { productId = "9002"; sdkType = "OY" }
        vm.initProducts(arrayListOf(v9, s2))
        shadowOf(Looper.getMainLooper()).idle()
        vm.startScan()
        // the bound-device check runs on Dispatchers.IO
        val end = System.currentTimeMillis() + 10_000
        while (vm.getDeviceList().value?.any { it.address == "C0:12:34:56:90:02" } != true && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        val found = vm.getDeviceList().value!!.single { it.address == "C0:12:34:56:90:02" }
        vm.stopScan(false)

        assertEquals("C0:12:34:56:90:02", found.address)
        assertEquals("S2", found.product?.type)
    }
}
