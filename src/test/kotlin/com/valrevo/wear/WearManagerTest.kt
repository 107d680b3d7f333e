package com.valrevo.wear

import android.app.Application
import android.os.Looper
import app.data.InputListener
import app.data.OperationListener
import app.data.ResultCallback
import app.data.ResultListener
import com.valrevo.device.bean.DeviceConfig
import com.valrevo.device.raisewrist.RaiseWristConfig
import com.valrevo.wear.core.IData
import com.valrevo.wear.core.SosConfig
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Binding and a setting through WearManager (the sync: DeviceServiceSyncTest), down to the TG manager and the TG watch stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WearManagerTest {

    private val events = mutableListOf<String>()
    /**
     * Fetched lazily, so the singleton is created with the application of the running test.
     */
    private val manager by lazy { WearManager.getInstance(RuntimeEnvironment.getApplication()) }

    private val ready = object : ResultListener {
        override fun onResult(result1: String?, result2: String, result3: String?) { events += "ready" }
        override fun onError(code: Int) { events += "error $code" }
        override fun onProgress(progress: Int) { events += "state $progress" }
    }
    private val bind = object : InputListener {
        override fun onConfirm() { events += "confirm" }
        override fun onCancel() { events += "cancel" }
        override fun onSubmit(content1: String?, content2: String?, content3: String?, content4: String?, content5: String?) {
            // content4 is logged only by its length, so the assertion does not depend on its
            // value.
            events += "bound sn=$content1 code=${content4?.length}"
        }
        override fun onFailed(code: Int, message: String) { events += "bind failed $code" }
    }
    private val settings = object : OperationListener {
        override fun onStart() {}
        override fun onProgress(progress: Int) {}
        override fun onCompleted() { events += "settings done" }
        override fun onError(code: Int, message: String) { events += "settings error $code" }
    }

    /**
     * Runs the tasks already due on the main looper without moving its clock, so delayed timeouts
     * stay pending.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun listen() {
        manager.addOnReadyListener(ready)
        manager.addOnBindDeviceListener(bind)
        manager.addOnSyncSettingsListener(settings)
    }

    /**
     * The manager outlives each test's main looper (the sandbox keeps objects), so a settings sync
     * that an earlier test left half-way stays "running" and would swallow this test's: a vendor
     * switch starts from a new manager, as after a change of watch.
     */
    @Before
    fun newManager() = manager.connectDevice(WearManager.ConnectionInfo("NONE", "N1", "C0:00:00:00:06:10"), false)

    @After
    fun clear() {
        manager.disconnectDevice()
        manager.removeOnReadyListener(ready)
        manager.removeOnBindDeviceListener(bind)
        manager.removeOnSyncSettingsListener(settings)
        listOf("talbeto.watch.address", "talbeto.watch.functionsOff").forEach { System.clearProperty(it) }
    }

    @Test
    fun bindAndSettingsReachTheWatch() {
        // A watch without its own raise-wrist function (0x2070F01) takes the app's setting.
        System.setProperty("talbeto.watch.functionsOff", "${0x2070F01}")
        listen()

        // Only state 1, state 2 and ready are expected from the connect itself; confirm and the
        // bound event follow pauseDevice.
        manager.connectDevice(WearManager.ConnectionInfo("OY", "T1", "C0:00:00:00:06:21"), true)
        idle()
        assertTrue(manager.isConnected)
        manager.pauseDevice()
        idle()
        // The serial is TG followed by the connect address's hex digits without colons
        // (C0:00:00:00:06:21 gives TGC00000000621); the code is checked only for its length of 6.
        assertEquals(listOf("state 1", "state 2", "ready", "confirm", "bound sn=TGC00000000621 code=6"), events)

        // Settings pushed after binding are what the watch answers afterwards.
        events.clear()
        manager.syncSettings(1, DeviceConfig().apply { raiseWristConfig = RaiseWristConfig(1, "08:00", "21:30") })
        var raiseWrist: RaiseWristConfig? = null
        // Idling here lets the settings sync finish before the query, so the query reads what the
        // sync wrote.
        idle()
        manager.queryRaiseWrist(object : ResultCallback<RaiseWristConfig> {
            override fun onSuccess(result: RaiseWristConfig) { raiseWrist = result }
            override fun onFailure(t: Throwable) {}
        })
        idle()
        assertEquals(listOf("settings done"), events)
        assertEquals("08:00-21:30", "${raiseWrist?.startTime}-${raiseWrist?.endTime}")
    }

    @Test
    fun watchNotAnsweringFailsConnectAndCalls() {
        System.setProperty("talbeto.watch.address", "C0:00:00:00:06:99")
        listen()

        manager.connectDevice(WearManager.ConnectionInfo("OY", "T1", "C0:00:00:00:06:12"), false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))

        // The state drops back to 0 and error code 1 is reported, with no ready.
        assertEquals(listOf("state 1", "state 0", "error 1"), events)
        assertFalse(manager.isConnected)
        assertFalse(manager.startSync())
        // answer starts non-null, so the null check below proves the callback ran with null rather
        // than never running.
        var answer: IData? = SosConfig("x", "y")
        manager.sendCommand(IData.Cmd.Sos) { answer = it }
        idle()
        assertNull(answer)
    }

    @Test
    fun vendorWithoutManagerIsReportedUnsupported() {
        listen()
        // No idle: the unsupported error must arrive synchronously inside connectDevice.
        manager.connectDevice(WearManager.ConnectionInfo("NONE", "N1", "C0:00:00:00:06:13"), true)
        assertEquals(listOf("error ${WearManager.ERROR_UNSUPPORTED}"), events)
        var sent: Boolean? = null
        // sent starts null and is compared to false, so the callback must run at once, with false.
        manager.sendData(SosConfig("x", "y")) { sent = it }
        assertEquals(false, sent)
    }
}
