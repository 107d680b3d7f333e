package com.valrevo.wear.vendors.moyang

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.os.Looper
import app.ble.message.BleMessageHandler
import app.data.EmptyData
import app.data.HealthDataListener
import app.data.InputListener
import app.data.OperationListener
import app.data.ResultListener
import app.data.ScheduleSettings
import app.data.TimeParts
import app.data.provider.RoomRetrofitFactory
import app.data.WatchCommandListener
import app.device.connection.WatchSession
import app.mapping.HealthDataSync
import ble2.WriteQueue
import bluetooth.BluetoothClient
import com.crrepa.ble.conn.bean.CRPStepsCategoryInfo
import com.valrevo.database.entities.DBHeartBean
import com.valrevo.database.entities.DBSleepBean
import com.valrevo.database.entities.DBSpoBean
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.database.entities.DBStepsBean
import com.valrevo.database.entities.DBStressBean
import com.valrevo.device.DeviceModel
import com.valrevo.device.bean.DeviceConfig
import com.valrevo.device.drinking.RemindDrinking
import com.valrevo.device.heartrate.HeartRateMonitorConfig
import com.valrevo.device.notdisturb.NotDisturbConfig
import com.valrevo.device.raisewrist.RaiseWristConfig
import com.valrevo.device.sedentary.RemindSedentary
import com.valrevo.device.weather.City
import com.valrevo.device.weather.Daily
import com.valrevo.device.weather.Weather
import com.valrevo.wear.WearManager
import com.valrevo.wear.core.AlarmEntity
import gatt.GattConnection
import java.lang.reflect.Proxy
import java.nio.file.Path
import java.nio.file.Paths
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.my.MyWatchStandIn

/**
 * A fresh start for an MY link: Bluetooth on and allowed, and new singletons that the sandbox keeps
 * between tests (the client, the message handler's state, the write queue).
 */
internal fun freshMyLink(app: Application) {
    shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
    BluetoothClient.instance = null
    BleMessageHandler.getInstance().reset()
    WriteQueue.getInstance().resetWriteState()
}

/** The main looper runs 12 s of its clock: the MY link paces its writes and the watch's answers. */
internal fun settle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) }

/**
 * WearManager's MAGIC manager linked to a V9 at address: the MY watch stand-in (data: what it has
 * recorded) takes the app's GATT directly, and the link is up and through its start-up talk.
 */
internal fun linkMyWatch(app: Application, address: String, data: Path?): MyWatchStandIn {
    freshMyLink(app)
    WearManager.getInstance(app).connectDevice(WearManager.ConnectionInfo("MAGIC", "V9", address), true)
    val watch = MyWatchStandIn(data)
    watch.attach(GattConnection.getInstance().gatt)
    shadowOf(app.getSystemService(BluetoothManager::class.java))
        .addDevice(BluetoothProfile.GATT, BluetoothProfile.STATE_CONNECTED, GattConnection.getInstance().gatt.device)
    settle()
    return watch
}

/** The MY jobs through WearManager with a MAGIC product (the V9), down to the MY watch stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MYDeviceManagerTest {

    private val address = "C0:00:00:00:09:01"
    private val events = mutableListOf<String>()
    private val wear by lazy { WearManager.getInstance(RuntimeEnvironment.getApplication()) }
    private lateinit var watch: MyWatchStandIn

    private val ready = object : ResultListener {
        override fun onResult(result1: String?, result2: String, result3: String?) { events += "ready $result2" }
        override fun onError(code: Int) { events += "error $code" }
        override fun onProgress(progress: Int) { events += "state $progress" }
    }
    private val bind = object : InputListener {
        override fun onConfirm() {}
        override fun onCancel() {}
        override fun onSubmit(content1: String?, content2: String?, content3: String?, content4: String?, content5: String?) {
            events += "bound $content2"
        }
        override fun onFailed(code: Int, message: String) { events += "bind failed $code" }
    }
    private val settings = object : OperationListener {
        override fun onStart() {}
        override fun onProgress(progress: Int) {}
        override fun onCompleted() { events += "settings done" }
        override fun onError(code: Int, message: String) { events += "settings error $code" }
    }

    /** The frames the app wrote with this cmd, as hex. */
    private fun written(cmd: Int) =
        watch.framesIn.filter { it[4] == cmd.toByte() }.map { frame -> frame.joinToString("") { "%02X".format(it) } }

    @Before
    fun connect() {
        wear.addOnReadyListener(ready)
        wear.addOnSyncSettingsListener(settings)
        watch = linkMyWatch(RuntimeEnvironment.getApplication(), address, Paths.get(javaClass.getResource("/standin/my-manager.hex")!!.toURI()))
    }

    /** A vendor without a manager: the MY manager lets the watch go, and the next test starts a new one. */
    @After
    fun clear() {
        wear.connectDevice(WearManager.ConnectionInfo("NONE", "", address), false)
        wear.removeOnReadyListener(ready)
        wear.removeOnSyncSettingsListener(settings)
        wear.removeOnBindDeviceListener(bind)
        wear.setHealthDataListener(null)
    }

    @Test
    fun connectReachesReadyAndTheSettingsSyncEndsWithTheFirmwareVersion() {
        assertTrue(wear.isConnected)
        assertEquals(listOf("state 1", "state 2", "ready $address"), events)

        events.clear()
        wear.syncSettings(1, DeviceConfig().apply {
            remindSedentary = RemindSedentary()
            remindDrinking = RemindDrinking()
            heartRateMonitorConfig = HeartRateMonitorConfig()
            raiseWristConfig = RaiseWristConfig(1, "08:00", "21:30")
        })
        settle()
        var version: String? = null
        wear.queryFirmwareVersion { version = it }
        var battery = -1
        wear.queryBattery { battery = it }
        settle()

        assertEquals(listOf("settings done"), events)
        assertEquals("1.0.1", version)
        assertEquals(87, battery)
        assertEquals(listOf("FEEA1009720800151E"), written(0x72))
    }

    @Test
    fun bindSendsTheFirstSettingsAndReportsTheFirmwareVersion() {
        wear.addOnBindDeviceListener(bind)
        events.clear()
        wear.pauseDevice()
        settle()

        assertEquals(listOf("bound 1.0.1"), events)
        // the phone's language (English: 0) and the maximum heart rate went out first
        assertEquals(listOf("FEEA10061B00"), written(0x1B))
        assertEquals(1, written(0x77).size)
    }

    @Test
    fun alarmsWrittenAreReadBackFromTheWatch() {
        var sent: Boolean? = null
        val alarm = AlarmEntity().apply { sort = 0; hour = 7; minute = 30; repeat = 131 }
        wear.setAlarms(listOf(alarm)) { sent = it }
        var readBack: List<AlarmEntity>? = null
        wear.queryAlarms { readBack = it }
        settle()

        assertEquals(true, sent)
        // the watch's five slots: the first as set, the others off from the factory
        assertEquals(listOf("0 7:30 131", "1 0:0 0", "2 0:0 0", "3 0:0 0", "4 0:0 0"),
            readBack!!.map { "${it.sort} ${it.hour}:${it.minute} ${it.repeat}" })
    }

    private fun hex(text: String) = text.toByteArray().joinToString("") { "%02X".format(it) }

    @Test
    fun heartRateMonitorOffStopsTheTimedMeasuringAndSendsTheMaximumHeartRateToggle() {
        var sent: Boolean? = null
        wear.setHeartRateMonitor(HeartRateMonitorConfig(heart_on = 0)) { sent = it }
        settle()

        assertEquals(true, sent)
        assertEquals(listOf("FEEA1006530E"), written(0x53))
        assertEquals(listOf("FEEA100777DC00"), written(0x77))
    }

    @Test
    fun drinkingReminderGoesOutAsItsStartCountAndInterval() {
        wear.setDrinkingRemind(RemindDrinking(1, "08:00", "20:00", "60")) {}
        settle()

        // on, 08:00, twelve reminders every 60 minutes
        assertEquals(listOf("FEEA100C77010108000C3C00"), written(0x77))
    }

    @Test
    fun sedentaryReminderSendsItsSwitchAndPeriod() {
        wear.setSedentaryRemind(RemindSedentary(1, "09:00", "21:00", 60)) {}
        settle()

        assertEquals(listOf("FEEA10061D01"), written(0x1D))
        assertEquals(listOf("FEEA1009733C000915"), written(0x73))
    }

    @Test
    fun weatherGoesOutAsTheCityAndTodaysAndTheComingDaysWeather() {
        val weather = Weather("2", "16", "20", "12", daily = listOf(Daily("4", "305", "21", "13")),
            cityBean = City("Shanghai", "Shanghai, China", "China"))
        wear.sendWeather(true, "Shanghai", weather) {}
        settle()

        assertEquals(listOf("FEEA100D45" + hex("Shanghai")), written(0x45))
        assertEquals(1, written(0x43).size)
        assertEquals(1, written(0x42).size)
    }

    /** The coming days go out as weather id, low, high each: 12/20 for today, then 13/21. */
    @Test
    fun comingDaysWeatherGoesOutWithTheLowBeforeTheHigh() {
        wear.sendWeather(true, "Shanghai", Weather("2", "16", "20", "12", daily = listOf(Daily("4", "305", "21", "13")),
            cityBean = City("Shanghai", "Shanghai, China", "China"))) {}
        settle()

        val frame = watch.framesIn.single { it[4] == 0x42.toByte() }
        assertEquals(listOf(12, 20, 13, 21), listOf(frame[6], frame[7], frame[9], frame[10]).map { it.toInt() })
    }

    /** An SMS from a number with no contact: the watch shows the number as its sender. */
    @Test
    fun messageFromAnUnknownNumberShowsTheNumber() {
        wear.sendNotification("com.android.mms", "", "13800001111", "Hello")
        settle()

        assertEquals(listOf("FEEA10174101" + hex("13800001111:Hello")), written(0x41))
    }

    /** A ringing call whose caller has no name (contacts not readable): the watch shows the number. */
    @Test
    fun callFromANumberWithoutANameShowsTheNumber() {
        wear.remindCall("", "5550100")
        settle()

        assertEquals(listOf("FEEA100F4100203535353031303020"), written(0x41))
    }

    @Test
    fun musicStateAndTitleReachTheWatch() {
        wear.syncMusic("Song", true, 5, 15)
        settle()

        assertEquals(listOf("FEEA10067B01"), written(0x7B))
        assertEquals(listOf("FEEA100A4400536F6E67"), written(0x44))
    }

    /**
     * The settings sync the connect started ends when the watch is bound (else the camera's stop drops the link);
     * it syncs a just-bound watch's default config, which has no reminders yet.
     */
    @Test
    fun aSettingsSyncRunningWhenTheWatchIsBoundEnds() {
        wear.addOnBindDeviceListener(bind)
        events.clear()
        wear.syncSettings(1, DeviceConfig.getDefaultConfig())
        wear.pauseDevice()
        settle()

        assertEquals(listOf("bound 1.0.1", "settings done"), events)
    }

    @Test
    fun theWatchsShutterTakesAPhoto() {
        val photos = mutableListOf<String>()
        val listener = object : WatchCommandListener {
            override fun onTakePhoto() { photos += "photo" }
        }
        wear.addOnDeviceEventListener(listener)
        watch.press(3)
        settle()
        wear.removeOnDeviceEventListener(listener)

        assertEquals(listOf("photo"), photos)
    }

    @Test
    fun aSyncStoresTheWatchRecords() {
        val records = mutableListOf<String>()
        wear.setHealthDataListener(object : HealthDataListener {
            override fun onPrepared() {}
            override fun onStart() {}
            override fun onProgress(progress: Int) {}
            override fun onCompleted() { records += "completed" }
            override fun onError(code: Int, message: String) { records += "error $code" }
            override fun onSleep(data: DBSleepBean, trackSleep: Boolean) { records += "sleep ${data.total_minute}" }
            override fun onSpo2(data: DBSpoBean, autoMonitor: Boolean) {}
            override fun onStress(data: DBStressBean, autoMonitor: Boolean) {}
            override fun onHeartRate(data: DBHeartBean, autoMonitor: Boolean) { records += "heart" }
            override fun onSteps(data: DBStepsBean, autoMonitor: Boolean) { if (autoMonitor) records += "steps ${data.step}" }
            override fun onSportRecord(data: DBSportRecordBean) { records += "workout ${data.step}" }
        })

        assertTrue(wear.startSync())
        settle()

        assertEquals(
            listOf("steps 3500", "sleep 480", "sleep 480", "sleep 480", "heart", "heart",
                "workout 3000", "workout 3000", "workout 3000", "completed"),
            records
        )
    }

    @Test
    fun findWatchWritesItsFrame() {
        var sent: Boolean? = null
        wear.sendData(EmptyData()) { sent = it }
        settle()

        assertEquals(true, sent)
        assertEquals(listOf("FEEA100566"), written(0x66))
    }

    @Test
    fun goalIsReadBackFromTheWatch() {
        var agreed: Boolean? = null
        wear.sendData(TimeParts().apply { hour = 8500; minute = 300 }) { agreed = it }
        settle()

        assertEquals(true, agreed)
        // the goal whole, three bytes low first: one byte would reach the watch as 0x34
        assertEquals(listOf("FEEA10081F342100"), written(0x1F))
    }

    // More settings, the Me tab and women's health on the V9

    @Test
    fun displayTimeGoesOutInSeconds() {
        var sent: Boolean? = null
        wear.setIntSetting(15) { sent = it }
        settle()

        assertEquals(true, sent)
        assertEquals(listOf("FEEA1009160000000F"), written(0x16))
    }

    @Test
    fun doNotDisturbSendsItsPeriod() {
        var sent: Boolean? = null
        wear.setNotDisturb(NotDisturbConfig(1, "01:00", "06:00")) { sent = it }
        settle()

        assertEquals(true, sent)
        assertEquals(listOf("FEEA10097101000600"), written(0x71))
    }

    /** No one signed in: the profile's defaults, 170 cm and 65 kg. */
    @Test
    fun profileReachesTheWatch() {
        var sent: Boolean? = null
        wear.syncUserProfile { sent = it }
        settle()

        assertEquals(true, sent)
        assertEquals("AA41", written(0x12).single().substring(10, 14))
    }

    /** The cycle from the women's health screen; the month goes out from 0, as the period parser reads it back. */
    @Test
    fun cycleReachesTheWatch() {
        wear.setDeviceConfig(ScheduleSettings().apply {
            progress = 28; mode = 5; label = "2026-12-15"; startHour = 9; startMinute = 30
        })
        settle()

        assertEquals(listOf("FEEA101375FF0F1C050C0F091E091E091E091E"), written(0x75))
    }

    /** The device screens' disconnect lets the watch go: no reconnect follows, though the watch stays on the air. */
    @Test
    fun disconnectWearDropsTheLinkForGood() {
        val app = RuntimeEnvironment.getApplication()
        System.setProperty("my.watch.address", address)
        try {
            events.clear()
            DeviceModel(app, RoomRetrofitFactory().apply { mApplication = app }).disconnectWear()
            settle()

            assertFalse(wear.isConnected)
            assertEquals(listOf("state 0"), events)
        } finally {
            System.clearProperty("my.watch.address")
        }
    }

    /** Unbinding resets the watch, which drops what was written to it. */
    @Test
    fun unbindResetsTheWatch() {
        wear.setIntSetting(15) {}
        var done: Boolean? = null
        wear.unbindDevice { done = it }
        settle()

        assertEquals(true, done)
        assertEquals(listOf("FEEA10065102"), written(0x51))
        assertEquals("nothing written", watch.held("16"))
    }

    /** Today's step details that stop before the current half hour (here: none) keep the day's total. */
    @Test
    fun todaysStepsWithoutTheCurrentBucketKeepTheirTotal() {
        fun <T> nothing(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> null })
        val sync = HealthDataSync(nothing(WatchSession::class.java), null, nothing(HealthDataListener::class.java))
        assertEquals(0, sync.buildStepsRecord(CRPStepsCategoryInfo(0, 30, emptyList()), false).step)
    }
}
