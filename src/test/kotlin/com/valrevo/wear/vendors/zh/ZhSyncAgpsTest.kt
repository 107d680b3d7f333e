/*
 * Runs ZHDeviceManager under Robolectric against the watch from ZhWatch.onAir() and checks the
 * order of listener callbacks, which each test records as strings in one events list. linked binds
 * the bracelet service through the shadow application, sets a ready listener and a data-sync
 * listener, connects and waits for "ready". Each test then starts a data sync, a settings sync or
 * a dial install on the manager it returns. The data-sync listener answers onPrepared by uploading
 * the AGPS file. Every wait goes through await, which advances the main looper while it polls.
 */
package com.valrevo.wear.vendors.zh

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Looper
import app.data.HealthDataListener
import app.data.InstallListener
import app.data.OperationListener
import app.data.ResultListener
import app.data.WatchFaceInfo
import com.melrenia.zhbraceletsdk.service.ZhBraceletService
import com.valrevo.database.entities.DBHeartBean
import com.valrevo.database.entities.DBSleepBean
import com.valrevo.database.entities.DBSpoBean
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.database.entities.DBStepsBean
import com.valrevo.database.entities.DBStressBean
import java.io.File
import java.time.Duration
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.zh.ZhWatch

/** The ZH manager's data sync over the watch on the air: it ends only once the AGPS file is in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ZhSyncAgpsTest {

    /**
     * Polls up to 1500 times. Each pass runs the main-looper tasks due within 10 ms of shadow time
     * and also sleeps 10 ms of real time, so it gives up after roughly 15 s. The last check fails
     * the test through assertTrue instead of returning quietly.
     */
    private fun await(condition: () -> Boolean) {
        for (i in 0 until 1500) {
            if (condition()) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    @Test
    fun aSyncAsksForTheAgpsFileAndEndsWhenTheWatchHasIt() {
        // onAir() keeps its state between calls (the settings test reads bound back through it),
        // so received is cleared to hold only this sync's bytes.
        val watch = ZhWatch.onAir().apply { received.reset(); wantsGps = true }
        // Each of the 300 bytes is its index cast to Byte, which wraps past 127: index 200 becomes
        // -56. A lost, repeated or reordered chunk therefore changes the comparison below.
        val agps = File.createTempFile("agps", ".bin").apply { writeBytes(ByteArray(300) { it.toByte() }); deleteOnExit() }
        val events = mutableListOf<String>()
        val manager = linked(events, agps)

        manager.syncData() // the data sync
        await { "completed" in events }

        // An error event or a repeated event would break this exact list.
        assertEquals(listOf("ready", "agps wanted", "completed"), events)
        assertArrayEquals(agps.readBytes(), watch.received.toByteArray())
    }

    /** A manager linked to the watch on the air; a data sync asks for the AGPS file, sends it and ends. */
    private fun linked(events: MutableList<String>, agps: File = File.createTempFile("agps", ".bin").apply { writeBytes(ByteArray(30)); deleteOnExit() }): ZHDeviceManager {
        // Without an agps argument, the upload sends a 30-byte file of zeros.
        val app = RuntimeEnvironment.getApplication()
        com.blankj.utilcode.util.Utils.init(app)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val intent = Intent(app, ZhBraceletService::class.java)
        val service = Robolectric.buildService(ZhBraceletService::class.java).create().get()
        // bindService for this intent now hands back the created service's binder, so the manager
        // reaches that service in-process.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, service.onBind(intent))
        val manager = ZHDeviceManager(app)
        manager.setReadyListener(object : ResultListener {
            override fun onResult(result1: String?, result2: String, result3: String?) {}
            override fun onError(code: Int) {}
            // Only progress 2 counts as ready.
            override fun onProgress(progress: Int) { if (progress == 2) events += "ready" }
        })
        manager.setSyncDataListener(object : HealthDataListener {
            override fun onPrepared() {
                // Recorded before the upload starts, so it comes ahead of "completed".
                events += "agps wanted"
                manager.uploadFile(agps.path)
            }
            override fun onStart() {}
            override fun onProgress(progress: Int) {}
            override fun onCompleted() { events += "completed" }
            override fun onError(code: Int, message: String) { events += "error $code" }
            override fun onSleep(data: DBSleepBean, trackSleep: Boolean) {}
            override fun onSpo2(data: DBSpoBean, autoMonitor: Boolean) {}
            override fun onStress(data: DBStressBean, autoMonitor: Boolean) {}
            override fun onHeartRate(data: DBHeartBean, autoMonitor: Boolean) {}
            override fun onSteps(data: DBStepsBean, autoMonitor: Boolean) {}
            override fun onSportRecord(data: DBSportRecordBean) {}
        })
        manager.initialize()
        manager.connect(ZhWatch.address(), false)
        // Returns only after "ready" is recorded.
        await { "ready" in events }
        return manager
    }

    @Test
    fun aSettingsSyncThatFirstBindsTheWatchEnds() {
        // The watch starts unbound, and the bound check below expects the settings sync to bind
        // it.
        ZhWatch.onAir().apply { bound = false; wantsGps = false }
        val events = mutableListOf<String>()
        val manager = linked(events)
        // Set after linked, so "settings" follows "ready".
        manager.setSyncSettingsListener(object : OperationListener {
            override fun onStart() { events += "settings" }
            override fun onProgress(progress: Int) {}
            override fun onCompleted() { events += "settings done" }
            override fun onError(code: Int, message: String) { events += "settings error $code" }
        })
        manager.applyConfig(1L, null)
        await { "settings done" in events }

        assertEquals(listOf("ready", "settings", "settings done"), events)
        assertTrue(ZhWatch.onAir().bound)
        assertFalse(manager.isSyncing())
    }

    @Test
    fun aDialFileThatIsGoneFailsTheInstallAndLeavesTheLinkFree() {
        ZhWatch.onAir().apply { prepareAnswer = 0; wantsGps = true }
        val events = mutableListOf<String>()
        val manager = linked(events)
        manager.addOnSyncDialProcessListener(object : InstallListener {
            override fun onProgress(progress: Int) {}
            override fun onCompleted() { events += "installed" }
            override fun onError(throwable: Throwable?) { events += "install failed" }
        })
        // createTempFile and then delete leave a path to a file that no longer exists.
        manager.syncDial(WatchFaceInfo(0).apply { name = File.createTempFile("dial", ".bin").apply { delete() }.path })
        await { "install failed" in events }

        // After the failed install, a data sync still has to run to "completed", and no
        // "installed" event may appear.
        manager.syncData() // a data sync is not refused as busy
        await { "completed" in events }
        assertEquals(listOf("ready", "install failed", "agps wanted", "completed"), events)
    }
}
