/*
 * Each test starts as a guest with Bluetooth on and DeviceService's binder returned for
 * bindService, then calls bind(). bind() builds the view model over one RoomRetrofitFactory, feeds
 * it the device fields and records every step:status pair that startBind reports. Assertions check
 * that list and read the stored device back through a new BindModel on the same factory. clear()
 * drops the address property and disconnects WearManager so no connection carries into the next
 * test.
 */
package com.valrevo.onboarding.bind

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.os.Looper
import app.data.provider.RoomRetrofitFactory
import app.user.session.UserSession
import com.valrevo.device.ConfigModel
import com.valrevo.device.DeviceModel
import com.valrevo.device.DeviceStateModel
import com.valrevo.device.bean.DeviceEntity
import com.valrevo.devicelist.ManageModel
import com.valrevo.product.Product
import com.valrevo.service.DeviceService
import com.valrevo.user.UserModel
import com.valrevo.wear.WearManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The bind pipeline through BindDeviceViewModel as BindDeviceActivity drives it, down to
 * WearManager and the TG watch stand-in (a guest, so no server bind): a watch that answers is
 * connected, bound and stored; one that does not ends in the failure state with nothing stored.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindDeviceViewModelTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val data = RoomRetrofitFactory().apply { mApplication = RuntimeEnvironment.getApplication() }
    /**
     * Fresh for each test, because JUnit builds a new instance per test method, so entries from
     * different runs never mix.
     */
    private val steps = mutableListOf<String>()

    @Before
    fun guestWithBluetoothOn() {
        UserSession.logout() // a guest: user id 0, login type "visitor"
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // Robolectric hands bindService this binder (DeviceModel.openService binds DeviceService).
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, DeviceService::class.java), DeviceService().onBind(null))
    }

    @After
    fun clear() {
        System.clearProperty("talbeto.watch.address")
        WearManager.getInstance(app).disconnectDevice()
    }

    private fun bind(mac: String, fromQrcode: Boolean = false): BindDeviceViewModel {
        val vm = BindDeviceViewModel(app, BindModel(data), DeviceModel(app, data), DeviceStateModel(app, data),
            UserModel(data), ManageModel(app, data), ConfigModel(data))
        vm.onCreate()
        // The SN is TG_ plus the MAC's last two characters, so C0:00:00:00:06:11 gives TG_11, and
        // the entity below uses the same value.
        vm.setSn("TG_${mac.takeLast(2)}")
        vm.setDeviceMac(mac)
        vm.setProduct(Product(1, "T1", "T1", "TG").apply { sdkType = "OY" })
        vm.setDeviceEntity(DeviceEntity("TG_${mac.takeLast(2)}", mac))
        // With search on, the second test expects 3:1 and 3:2 between 2:2 and 4:1, entries that
        // the plain bind's list lacks.
        vm.isSearchEnabled = fromQrcode
        vm.loadCacheDeviceId()
        vm.startBind { step, status -> steps += "$step:$status" }
        // Model calls run on Dispatchers.IO, so the main looper is stepped until the pipeline ends.
        repeat(300) {
            // Loops up to 300 rounds of 100 ms looper time plus a 5 ms real sleep. It returns at
            // the first entry starting with 8:, and otherwise falls through, leaving the
            // assertions to show where the pipeline stopped.
            if (steps.lastOrNull()?.startsWith("8:") == true) return vm
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The real sleep lets the IO threads finish and post back, which idling the looper
            // alone does not do.
            Thread.sleep(5)
        }
        return vm
    }

    @Test
    fun watchThatAnswersIsConnectedBoundAndStored() {
        val vm = bind("C0:00:00:00:06:11")

        assertEquals(listOf("1:1", "1:2", "2:1", "2:2", "4:1", "4:2", "6:1", "6:2", "8:2"), steps)
        assertFalse(vm.isBinding())
        assertNotNull(runBlocking { BindModel(data).getBoundDevice("C0:00:00:00:06:11") })
    }

    @Test
    fun aBindFromTheQrCodeSearchesForTheWatchBeforeConnecting() {
        System.setProperty("talbeto.watch.address", "C0:00:00:00:06:13")
        bind("C0:00:00:00:06:13", fromQrcode = true)

        assertEquals(listOf("2:2", "3:1", "3:2", "4:1", "4:2"), steps.subList(3, 8))
    }

    @Test
    fun watchThatDoesNotAnswerEndsInFailureWithNothingStored() {
        // Points the property at an address other than the MAC bound below, which is the case this
        // test expects to fail.
        System.setProperty("talbeto.watch.address", "C0:00:00:00:06:99")
        val vm = bind("C0:00:00:00:06:12")

        assertEquals(listOf("4:3", "8:3"), steps.takeLast(2))
        assertFalse(vm.isBinding())
        assertNull(runBlocking { BindModel(data).getBoundDevice("C0:00:00:00:06:12") })
    }
}
