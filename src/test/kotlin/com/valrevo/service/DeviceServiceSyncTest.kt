/*
 * Setup writes a JSON file of today's steps, sleep and one workout, and points talbeto.watch.data
 * at it. It then sets user 7 with device 71, stores a TG device row, starts DeviceService and
 * waits until WearManager reports a connection. Syncs are followed through the ProgressCallback,
 * which appends done or an error code to ended, and rows are read back for user 7, device 71 and
 * today's date. close() removes the listener, destroys the service, disconnects and clears every
 * watch property.
 */
package com.valrevo.service

import android.os.Looper
import app.data.provider.RoomRetrofitFactory
import app.date.DateUtils
import app.telephony.ProgressCallback
import app.user.session.UserSession
import androidx.work.Configuration
import androidx.work.WorkManager
import com.blankj.utilcode.util.SPUtils
import com.valrevo.database.AppDatabase
import com.valrevo.database.entities.DBDeviceBean
import com.valrevo.wear.WearManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import java.io.File
import java.time.Duration
import java.time.LocalDate

/**
 * Under the real App: DeviceService connects the stored TG watch, a sync through WearManager hands
 * the watch's records to DeviceService, which stores them where the home cards read them; a watch
 * that stops answering fails the sync without storing anything.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceServiceSyncTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val wear get() = WearManager.getInstance(app)
    private val db by lazy { RoomRetrofitFactory().apply { mApplication = app }.createDatabase(AppDatabase::class.java, null) }
    private lateinit var service: ServiceController<DeviceService>
    private val ended = mutableListOf<String>()
    private val progress = object : ProgressCallback {
        override fun onStart() {}
        override fun onProgress(progress: Int) {}
        override fun onCompleted() { ended += "done" }
        override fun onError(errorCode: Int, msg: String?) { ended += "error $errorCode" }
    }

    /**
     * Loops up to 200 rounds of 50 ms looper time plus a 10 ms real sleep, skipping both once
     * done() holds. It never fails by itself, so a timeout shows up in the assertions after it.
     */
    private fun idleUntil(done: () -> Boolean) = repeat(200) {
        if (!done()) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)).also { Thread.sleep(10) }
    }

    /**
     * Runs block on a new thread and joins it, keeping Room calls off the test thread, which is
     * the main looper thread where Room refuses queries.
     */
    private fun <T> io(block: () -> T): T {
        var result: T? = null
        Thread { result = block() }.apply { start(); join() }
        @Suppress("UNCHECKED_CAST") return result as T
    }

    /**
     * Reads the steps row for user 7, device 71 and today's year, month and day; it is null until
     * a sync stores one.
     */
    private fun todaysSteps() = DateUtils.getToday().let { (y, m, d) -> io { db.stepsDao.getData(7, 71, y, m, d) } }

    @Before
    fun connectTheStoredWatch() {
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        val today = LocalDate.now()
        val data = File.createTempFile("watch", ".json")
        // Dates come from LocalDate.now(), so the records fall on the day that the DAO reads ask
        // for.
        data.writeText("""{"steps":[{"date":"$today","totalSteps":4321}],"sleep":[{"date":"$today","sleepMinute":420,"totalMinute":430}],
            "workouts":[{"summary":{"date":"$today 07:00:00","type":3,"distance":5000}}]}""")
        System.setProperty("talbeto.watch.data", data.path)
        UserSession.setUserId(7)
        UserSession.setCurrentDeviceId(71)
        val row = DBDeviceBean(0, 7, 71, "TG", "C0:00:00:00:0B:20", "T1").apply { sdkType = "OY" }
        io { db.deviceDao.insert(row) }
        service = Robolectric.buildService(DeviceService::class.java).create()
        idleUntil { wear.isConnected() }
        wear.addOnSyncProgressListener(progress)
    }

    @After
    fun close() {
        wear.removeOnSyncProgressListener(progress)
        service.destroy()
        wear.disconnectDevice()
        listOf("talbeto.watch.data", "talbeto.watch.silent", "talbeto.watch.timeoutMs").forEach { System.clearProperty(it) }
    }

    @Test
    fun syncStoresTheRecordsAndARefreshReadsTheBattery() {
        assertTrue(wear.startSync())
        // Waits on both the callback and the stored row, so neither assertion runs ahead of the
        // other.
        idleUntil { ended.isNotEmpty() && todaysSteps() != null }

        assertEquals(listOf("done"), ended)
        assertEquals(4321, todaysSteps()!!.step)
        val sleep = DateUtils.getToday().let { (y, m, d) -> io { db.sleepDao.getData(7, 71, y, m, d) } }
        assertEquals(420, sleep!!.total_minute)
        val workouts = { DateUtils.getToday().let { (y, m, d) -> io { db.sportRecordDao.getData(7, 71, y, m, d) } } }
        // Workouts get their own wait because the loop above may stop as soon as steps appear.
        idleUntil { workouts().isNotEmpty() }
        assertEquals(listOf(3 to 5000L), workouts().map { it.type to it.distance })
        assertTrue(SPUtils.getInstance().getLong("sync_data_completed_time") > 0)

        // the device tab's refresh: the level the watch reports lands in the shared device state
        val state = service.get().deviceStateModel
        wear.refreshDevice(false)
        // The wait ends on any level above zero, and the watch is expected to report 80 into the
        // service's shared device state.
        idleUntil { state.deviceInfo.batteryLevel > 0 }
        assertEquals(80, state.deviceInfo.batteryLevel)
    }

    @Test
    fun aWatchThatStopsAnsweringFailsTheSyncAndTheNextSyncStores() {
        // Read before the failing sync so the test can show that the completion time is left as it
        // was.
        val lastSync = SPUtils.getInstance().getLong("sync_data_completed_time")
        System.setProperty("talbeto.watch.silent", "true")
        // Both properties are also cleared in close(), so a failure here cannot leave the watch
        // silent for the other test.
        System.setProperty("talbeto.watch.timeoutMs", "300")
        assertTrue(wear.startSync())
        idleUntil { ended.isNotEmpty() }

        assertEquals(listOf("error 2"), ended)
        assertNull(todaysSteps())
        assertEquals(lastSync, SPUtils.getInstance().getLong("sync_data_completed_time"))

        // the failed sync left nothing running: once the watch answers again a sync goes through
        System.clearProperty("talbeto.watch.silent")
        // Emptied so the second sync's outcome is checked on its own.
        ended.clear()
        assertTrue(wear.startSync())
        idleUntil { ended.isNotEmpty() && todaysSteps() != null }
        assertEquals(listOf("done"), ended)
        assertEquals(4321, todaysSteps()!!.step)
    }
}
