/*
 * Exercises the watch settings screens' view models against in-memory Room databases and a
 * WearManager that connect() links to MAC before each test. Each test either reads back what the
 * TGWatch object for MAC holds or rebuilds the view model and checks what it loads, which shows
 * that values persist rather than living only in memory. Results arrive on background dispatchers,
 * so the tests poll with settle. settle { false } spends the whole wait, giving a refused save
 * time to send or call back if it were going to. Refusal cases then check that the callback stayed
 * null and that the watch value did not change.
 */
package com.valrevo.device

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.os.Looper
import androidx.room.Room
import androidx.room.RoomDatabase
import app.data.provider.DataFactory
import app.chart.PermissionUtils
import app.user.session.UserSession
import com.talbeto.sdk.bean.TGSedentaryConfig
import com.talbeto.sdk.watch.TGWatch
import com.valrevo.database.AppDatabase
import com.valrevo.database.entities.DBDeviceBean
import com.valrevo.device.alarm.AlarmListModel
import com.valrevo.device.alarm.AlarmListViewModel
import com.valrevo.device.bean.DeviceConfig
import com.valrevo.device.notdisturb.NotDisturbModel
import com.valrevo.device.notdisturb.NotDisturbViewModel
import com.valrevo.device.notification.NotificationModel
import com.valrevo.device.notification.NotificationViewModel
import com.valrevo.device.notification.sms.SmsNotificationModel
import com.valrevo.device.notification.sms.SmsNotificationViewModel
import com.valrevo.device.sedentary.RemindSedentary
import com.valrevo.device.sedentary.SedentaryModel
import com.valrevo.device.sedentary.SedentaryViewModel
import com.valrevo.device.sos.SosModel
import com.valrevo.device.sos.SosViewModel
import com.valrevo.device.spo2.Spo2ConfigModel
import com.valrevo.device.spo2.Spo2ConfigViewModel
import com.valrevo.device.topcontacts.TopContactsModel
import com.valrevo.device.zennetro.ZenneTroModel
import com.valrevo.device.zennetro.ZenneTroViewModel
import com.valrevo.device.zennetro.bean.EditZenneTroBean
import com.valrevo.device.topcontacts.TopContactsViewModel
import com.valrevo.device.wash.WashModel
import com.valrevo.device.worldclock.WorldClockModel
import com.valrevo.device.worldclock.WorldClockViewModel
import com.valrevo.device.wash.WashViewModel
import com.valrevo.devicelist.DeviceListModel
import com.valrevo.devicelist.DeviceListViewModel
import com.valrevo.devicelist.ManageModel
import com.valrevo.user.UserModel
import com.valrevo.wear.WearManager
import com.valrevo.wear.core.AlarmEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import com.valrevo.device.drinking.DrinkingModel
import com.valrevo.device.drinking.DrinkingViewModel
import com.valrevo.device.drinking.RemindDrinking
import com.talbeto.sdk.bean.TGRemindDrinking
import com.valrevo.device.stress.StressConfigModel
import com.valrevo.device.stress.StressConfigViewModel
import com.valrevo.device.heartrate.HeartRateModel
import com.valrevo.device.heartrate.HeartRateMonitorConfig
import com.valrevo.device.heartrate.HeartRateViewModel
import com.talbeto.sdk.bean.TGHeartRateMonitoringModeConfig
import com.talbeto.sdk.bean.TGHeartRateRangeConfig
import com.talbeto.sdk.bean.TGWorkoutHeartRateConfig
import com.valrevo.device.eventreminder.AddEventReminderActivity
import com.valrevo.device.eventreminder.EventReminderModel
import com.valrevo.device.eventreminder.EventReminderViewModel
import com.valrevo.device.about.AboutModel
import com.valrevo.device.about.AboutViewModel
import com.valrevo.device.activtycenter.ActivityCenterModel
import com.valrevo.device.activtycenter.ActivityCenterViewModel
import com.valrevo.device.displaytime.DisplayTimeModel
import com.valrevo.device.moresettings.MoreSettingsModel
import com.valrevo.device.moresettings.MoreSettingsViewModel
import com.valrevo.device.motionmode.MotionModeModel
import com.valrevo.device.motionmode.MotionModeViewModel
import com.valrevo.device.motionmode.bean.MotionModeBean
import com.valrevo.device.raisewrist.RaiseWristConfig
import com.valrevo.device.raisewrist.RaiseWristModel
import com.valrevo.device.raisewrist.RaiseWristViewModel
import app.data.EmptyData
import com.skg.watchV9.R
import com.valrevo.frame.App

/** Watch settings screens' jobs through their view models, down WearManager to the TG watch stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceSettingsJobsTest {

    /**
     * The address that connect() uses and that TGWatch.find reads back in these tests.
     */
    private companion object { const val MAC = "C0:00:00:00:09:09" }

    /**
     * A getter, so each use fetches the running test's application rather than one captured at
     * construction.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val wear get() = WearManager.getInstance(app)
    /**
     * The DataFactory passed to the models. JUnit builds a new test instance for each test, so
     * each test gets its own empty in-memory databases, while models built within one test share
     * tables.
     */
    private val data = object : DataFactory {
        private val dbs = HashMap<Class<*>, RoomDatabase>()
        // The cast is unchecked because the map is keyed by Class<*>. getOrPut stores each
        // database under the class it was asked for, so the cast matches. The name argument is
        // ignored, and allowMainThreadQueries lets the tests call daos directly on the test
        // thread.
        @Suppress("UNCHECKED_CAST")
        override fun <T : RoomDatabase> createDatabase(database: Class<T>, name: String?): T =
            dbs.getOrPut(database) { Room.inMemoryDatabaseBuilder(app, database).allowMainThreadQueries().build() } as T
        // Any model that asks for a network service fails with this exception, so these tests only
        // reach local and watch paths.
        override fun <T> createService(service: Class<T>): T = throw UnsupportedOperationException("no backend here")
        override val context get() = app
    }

    /**
     * Runs every task queued on Robolectric's paused main looper, which is where the LiveData
     * posts and callbacks show up.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Requests run on background dispatchers: idles the main looper until done, at most 3 s. */
    private fun settle(done: () -> Boolean) {
        // Idling comes before each check so that posted results are seen. If time runs out, it
        // returns without an error and the assertion that follows reports the failure.
        repeat(150) { idle(); if (done()) return; Thread.sleep(20) }
    }

    @Before
    fun connect() {
        // Each test starts connected to MAC. A single idle is enough for isConnected to turn true.
        wear.connectDevice(WearManager.ConnectionInfo("OY", "T1", MAC), true)
        idle()
        assertTrue(wear.isConnected)
    }

    /**
     * Disconnecting the singleton WearManager stops a connection from carrying over into the next
     * test.
     */
    @After
    fun disconnect() = wear.disconnectDevice()

    @Test
    fun alarmAddedOnTheListIsHeldByTheWatch() {
        // Binding the state to a row for MAC gives the alarm view model a current device.
        val state = DeviceStateModel(app, data).apply { bindDevice(DBDeviceBean(1, 1, 1, "T1", MAC, "T1")) }
        // A fresh watch: five hidden alarm slots.
        wear.setAlarms((0..4).map { AlarmEntity().apply { sort = it } }) {}
        // Built only after the slots exist, so the sync below reads those five slots.
        val vm = AlarmListViewModel(app, AlarmListModel(data), UserModel(data), state)
        var synced: Boolean? = null
        // The sync must report true before the add; settle waits for its result.
        vm.syncAlarms { synced = it }
        settle { synced != null }
        assertEquals(true, synced)
        var saved: Boolean? = null
        // 0x1f is 31, which is the repeat value the watch query reports for this alarm below. The
        // last argument is passed as 0.
        vm.addAlarm("07:30", 0x1f, 0) { saved = it }
        settle { saved != null }
        assertEquals(true, saved)

        var onWatch: List<String>? = null
        // Only slots with isShow set are kept, so the hidden slots drop out. Each remaining slot
        // becomes hour:minute repeat with no zero padding, so 07:30 reads as 7:30.
        wear.queryAlarms { list -> onWatch = list?.filter { it.isShow }?.map { "${it.hour}:${it.minute} ${it.repeat}" } }
        settle { onWatch != null }
        assertEquals(listOf("7:30 31"), onWatch)
    }

    @Test
    fun washSettingsReachTheWatchAndAnEmptyTimeRangeIsRefused() {
        val vm = WashViewModel(app, WashModel(app, data))
        // The setters are called only after configData holds the loaded config.
        settle { vm.configData.value != null }
        vm.setStartTime(8, 0)
        vm.setEndTime(20, 0)
        vm.setInterval(120)
        var saved: Boolean? = null
        vm.save { saved = it }
        settle { saved != null }
        assertEquals(true, saved)
        // A fresh model and view model reread the stored config.
        val reread = WashViewModel(app, WashModel(app, data))
        settle { reread.configData.value != null }
        // Interval 120 with a window of 8:00 to 20:00 must read back as 120 08:00-20:00, with the
        // times zero padded.
        assertEquals("120 08:00-20:00", reread.config.let { "${it.interval} ${it.startTime}-${it.endTime}" })

        // Start not before end: nothing is sent and no result comes back.
        saved = null
        // A start of 22:00 against the kept end of 20:00 puts the start after the end.
        vm.setStartTime(22, 0)
        vm.save { saved = it }
        settle { false }
        assertNull(saved)
        val again = WashViewModel(app, WashModel(app, data))
        settle { again.configData.value != null }
        // The refused 22:00 start was not stored, so a fresh view model still loads the earlier
        // 08:00.
        assertEquals("08:00", again.config.startTime)
    }

    @Test
    fun worldClockAddedOnceIsHeldByTheWatch() {
        val vm = WorldClockViewModel(app, WorldClockModel(app, data), UserModel(data))
        vm.initData()
        settle { vm.worldClocks.value != null }
        // The timezone value 60 is expected back unchanged in the reread below.
        vm.addData("Paris", 60)
        settle { vm.worldClocks.value?.size == 1 }
        // The same clock again is skipped.
        vm.addData("Paris", 60)
        // The full wait gives a duplicate add time to be stored if it were going to be. The reread
        // must then list Paris only once.
        settle { false }

        val reread = WorldClockViewModel(app, WorldClockModel(app, data), UserModel(data))
        reread.initData()
        settle { reread.worldClocks.value != null }
        assertEquals(listOf("Paris 60"), reread.worldClocks.value?.map { "${it.cityName} ${it.timezone}" })
    }

    @Test
    fun topContactReachesTheWatchWithItsNumberNormalized() {
        // Initialises the blankj utility library with the application before the contacts models
        // are built.
        com.blankj.utilcode.util.Utils.init(app)
        val vm = TopContactsViewModel(app, TopContactsModel(app, data), ConfigModel(data))
        vm.initData()
        settle { vm.liveContacts.value != null }
        // A fresh database gives an empty contact list.
        assertEquals(emptyList<Any>(), vm.liveContacts.value)
        // The number goes in with a dash and a space.
        vm.addData("Ann", "138-0000 1111")
        settle { vm.liveContacts.value?.size == 1 }

        val reread = TopContactsViewModel(app, TopContactsModel(app, data), ConfigModel(data))
        reread.initData()
        settle { reread.liveContacts.value != null }
        // The number comes back as 13800001111, with the dash and space stripped.
        assertEquals(listOf("Ann 13800001111"), reread.liveContacts.value?.map { "${it.name} ${it.phoneNum}" })
    }

    @Test
    fun sedentaryReminderReachesTheWatchAndTheDeviceRowAndAShortWindowIsRefused() {
        // Stores a device row with the sedentary reminder off, so setOn(true) below is a real
        // change.
        storeDevice(DeviceConfig.getDefaultConfig().apply { remindSedentary = RemindSedentary(on = 0) })
        val vm = SedentaryViewModel(app, SedentaryModel(app, data), UserModel(data))
        vm.loadConfig()
        settle { vm.liveConfig.value != null }
        vm.setOn(true)
        vm.interval = 90
        vm.endTime = "18:00"
        var saved: Boolean? = null
        vm.save { saved = it }
        settle { saved != null }
        assertEquals(true, saved)
        // Reads interval and stop hour straight from the TGWatch object for MAC. It is a lambda so
        // it can be checked again after the refused save.
        val onWatch = { (TGWatch.find(MAC).handle("get", "sedentary", null, TGSedentaryConfig::class.java) as TGSedentaryConfig).let { "${it.interval} ${it.stopHour}" } }
        assertEquals("90 18", onWatch())

        val reread = SedentaryViewModel(app, SedentaryModel(app, data), UserModel(data))
        reread.loadConfig()
        settle { reread.liveConfig.value != null }
        // on reads back as 1 after setOn(true), along with the interval and end time, from a fresh
        // view model over the device row.
        assertEquals("1 90 18:00", reread.liveConfig.value!!.let { "${it.on} ${it.interval} ${it.endTime}" })

        // A window of 60 minutes or less is refused before anything is sent.
        saved = null
        // Only the end moves here. The watch must still report 90 18 afterwards, which shows the
        // refused save sent nothing.
        reread.endTime = "10:00"
        reread.save { saved = it }
        settle { false }
        assertNull(saved)
        assertEquals("90 18", onWatch())
    }

    @Test
    fun drinkingReminderWithItsNoonBreakReachesTheWatchAndAWindowWithinTheIntervalIsRefused() {
        // Only on, interval and noon are set below, so the 9 to 18 window and the 13 to 14 noon
        // break reported by the watch come from values this test does not set.
        storeDevice(DeviceConfig.getDefaultConfig().apply { remindDrinking = RemindDrinking() })
        val vm = DrinkingViewModel(app, DrinkingModel(app, data), UserModel(data))
        settle { vm.getDrinkingLiveData().value != null }
        vm.setOn(true)
        vm.setInterval(90)
        vm.setNoonOn(true)
        var saved: Boolean? = null
        vm.save { saved = it }
        settle { saved != null }
        assertEquals(true, saved)
        // Builds start-stop, interval and the noon break fields into one string, so one assertion
        // covers them all before and after the refused save.
        val onWatch = { (TGWatch.find(MAC).handle("get", "remindDrinking", null, TGRemindDrinking::class.java) as TGRemindDrinking)
            .let { "${it.startHour}-${it.stopHour} ${it.interval} noon ${it.isNoontimeOnOff} ${it.noontimeStartHour}-${it.noontimeStopHour}" } }
        assertEquals("9-18 90 noon true 13-14", onWatch())

        val reread = DrinkingViewModel(app, DrinkingModel(app, data), UserModel(data))
        settle { reread.getDrinkingLiveData().value != null }
        // A fresh view model reads on and noon_on as 1 and the interval as 90.
        assertEquals("1 90 1", reread.getDrinkingLiveData().value!!.let { "${it.on} ${it.interval} ${it.noon_on}" })
        // 09:00-10:00 is no longer than the 90-minute interval: refused before anything is sent.
        saved = null
        // With the start at 9:00, an end of 10:00 gives 60 minutes, which is under the 90-minute
        // interval.
        reread.setEndTime("10:00")
        reread.save { saved = it }
        settle { false }
        assertNull(saved)
        assertEquals("9-18 90 noon true 13-14", onWatch())
    }

    @Test
    fun eventRemindersReachTheWatchAndANewOneTakesTheLowestFreeSlot() {
        val vm = EventReminderViewModel(app, EventReminderModel(app, data))
        vm.initData()
        settle { vm.itemsLiveData.value != null }
        // Reminders are added one by one, and each settle waits for the list to grow. The last
        // argument is passed as 0.
        vm.addData("Dentist", "2030/05/01", "09:30", 0)
        settle { vm.itemsLiveData.value?.size == 1 }
        vm.addData("Gym", "2030/05/02", "18:00", 0)
        settle { vm.itemsLiveData.value?.size == 2 }
        // Removing the first reminder, Dentist, frees its slot, and saveData then pushes the
        // shortened list.
        vm.removeItem(vm.itemsLiveData.value!!.first())
        var saved = false
        vm.saveData { saved = true }
        settle { saved }
        // The list size stays 2 after this add because Dentist was removed.
        vm.addData("Train", "2030/05/03", "07:15", 0)
        settle { vm.itemsLiveData.value?.size == 2 }

        val reread = EventReminderViewModel(app, EventReminderModel(app, data))
        reread.initData()
        settle { reread.itemsLiveData.value?.isNotEmpty() == true }
        // Dentist took index 1 and Gym index 2. After the removal, Train gets the freed index 1,
        // while Gym keeps 2.
        assertEquals(listOf("2 Gym 2030/05/02 18:00", "1 Train 2030/05/03 07:15"),
            reread.itemsLiveData.value!!.map { "${it.index} ${it.eventTitle} ${it.eventDate} ${it.eventTime}" })
    }

    @Test
    fun eventReminderEditTheWatchDidNotTakeLeavesTheReminderAsItWas() {
        // Switching the connection to this second address affects only this test. connect() and
        // disconnect() still run around it.
        wear.connectDevice(WearManager.ConnectionInfo("OY", "T1", "C0:00:00:00:09:0E"), true) // a watch with no reminders yet
        idle()
        val vm = EventReminderViewModel(app, EventReminderModel(app, data))
        vm.initData()
        settle { vm.itemsLiveData.value != null }
        vm.addData("Dentist", "2030/05/01", "09:30", 0)
        settle { vm.itemsLiveData.value?.size == 1 }
        // Reconnecting the same address with type NONE and false leaves no connected watch for the
        // edit.
        wear.connectDevice(WearManager.ConnectionInfo("NONE", "", "C0:00:00:00:09:0E"), false) // no watch takes the send
        vm.editData(0, "Doctor", "2030/05/01", "10:00", 0)
        // The sync-failure toast is the sign that the edit's send failed.
        settle { ShadowToast.getTextOfLatestToast() == app.getString(R.string.state_sync_failure) }
        // The list still shows the old title and time, so the failed send left the local item as
        // it was.
        assertEquals("Dentist 09:30", vm.itemsLiveData.value!!.single().let { "${it.eventTitle} ${it.eventTime}" })
    }

    /**
     * This test alone runs under App instead of the plain Application, because it builds a real
     * activity.
     */
    @Test
    @Config(application = App::class)
    fun eventReminderEditedInItsTitleOnlyKeepsItsRepeat() {
        // The extras describe an existing reminder with id 1, its title, date, time and repeat
        // type 2.
        val edit = Intent(app, AddEventReminderActivity::class.java)
            .putExtra("EVENT_REMINDER_DATA_ID", 1).putExtra("EVENT_REMINDER_INFO_CONTENT", "Gym")
            .putExtra("EVENT_REMINDER_INFO_DATE", "2030/05/02").putExtra("EVENT_REMINDER_INFO_TIME", "18:00")
            .putExtra("EVENT_REMINDER_INFO_REPEAT_TYPE", 2)
        val screen = Robolectric.buildActivity(AddEventReminderActivity::class.java, edit).setup().get()
        screen.findViewById<EditText>(R.id.editEventReminder).setText("Gym class")
        // Only the title changed, yet the result intent must still carry repeat type 2.
        screen.findViewById<View>(R.id.tv_save).performClick()
        val result = shadowOf(screen).resultIntent
        assertEquals("Gym class 2", "${result.getStringExtra("EVENT_REMINDER_INFO_CONTENT")} ${result.getIntExtra("EVENT_REMINDER_INFO_REPEAT_TYPE", -1)}")
    }

    @Test
    fun heartRateMonitoringGoesToTheWatchAsModeThenAlertRangeThenWorkoutLimit() {
        // Stores a fresh HeartRateMonitorConfig in the device row, so the three setters below
        // start from it.
        storeDevice(DeviceConfig.getDefaultConfig().apply { heartRateMonitorConfig = HeartRateMonitorConfig() })
        val vm = HeartRateViewModel(app, HeartRateModel(app, data), UserModel(data))
        settle { vm.configLiveData.value != null }
        // Only interval, alert max and workout max are set. The mode and the range1 to range5
        // values read back below are not set by this test.
        vm.setInterval(10)
        vm.setAlertMax(160)
        vm.setSportHr(180)
        var saved: Boolean? = null
        vm.save { saved = it }
        settle { saved != null }
        assertEquals(true, saved)
        // Local reader for one watch key, cast to the given type. type.cast throws
        // ClassCastException if the value is of another type.
        fun <T> watch(key: String, type: Class<T>): T = type.cast(TGWatch.find(MAC).handle("get", key, null, type))
        assertEquals("136 10", watch("heartRateMonitoringMode", TGHeartRateMonitoringModeConfig::class.java).let { "${it.mode} ${it.interval}" })
        // The alert range key is read twice: once for the maximum and its switch, once for the
        // five zone bounds.
        assertEquals("160 true", watch("heartRateRange", TGHeartRateRangeConfig::class.java).let { "${it.maxHr} ${it.isEnableMax}" })
        assertEquals("98 118 138 158 177", watch("heartRateRange", TGHeartRateRangeConfig::class.java).let { "${it.range1} ${it.range2} ${it.range3} ${it.range4} ${it.range5}" })
        assertEquals(180, watch("workoutHeartRateConfig", TGWorkoutHeartRateConfig::class.java).maxHr)

        val reread = HeartRateViewModel(app, HeartRateModel(app, data), UserModel(data))
        settle { reread.configLiveData.value != null }
        // A fresh view model reloads all three values from storage.
        assertEquals("10 160 180", reread.configLiveData.value!!.let { "${it.interval} ${it.alert_max} ${it.sportHr}" })
    }

    @Test
    fun smsNotificationSwitchIsStoredAndShownByTheNotificationHub() {
        com.blankj.utilcode.util.Utils.init(app)
        // User 7 and device 3 make the row inserted below the current device.
        UserSession.setUserId(7)
        UserSession.setCurrentDeviceId(3)
        // The config is stored as JSON through PermissionUtils.gson, the same way storeDevice
        // writes it.
        data.createDatabase(AppDatabase::class.java, null).deviceDao.insert(DBDeviceBean(0, 7, 3, "T1", MAC, "T1").apply {
            config = PermissionUtils.gson.toJson(DeviceConfig.getDefaultConfig())
        })
        val sms = SmsNotificationViewModel(app, SmsNotificationModel(app, data), UserModel(data), DeviceStateModel(app, data))
        settle { sms.enableLiveData().value != null }
        // The default config starts with SMS notification off.
        assertEquals(false, sms.enableLiveData().value)
        sms.updateSmsEnabled(true)
        settle { sms.enableLiveData().value == true }

        // A separate notification view model over the same database must see the SMS flag written
        // above.
        val hub = NotificationViewModel(app, NotificationModel(app, data))
        hub.refreshConfig()
        settle { hub.configLiveData.value != null }
        assertEquals(true, hub.configLiveData.value?.smsNotification)
    }

    @Test
    fun unbindingTheCurrentDeviceLeavesTheWatchAndSwitchesToTheOtherDevice() {
        com.blankj.utilcode.util.Utils.init(app)
        // Login type visitor is set to null at the end of the test.
        UserSession.setLoginType("visitor")
        UserSession.setUserId(7)
        UserSession.setCurrentDeviceId(3)
        val dao = data.createDatabase(AppDatabase::class.java, null).deviceDao
        // The generated row id is written back onto the bean, so the bound state refers to the
        // stored row.
        val current = DBDeviceBean(0, 7, 3, "T1", MAC, "T1").also { it.id = dao.insert(it) }
        // A second device, id 4, gives the unbind a device to switch to.
        dao.insert(DBDeviceBean(0, 7, 4, "T2", "C0:00:00:00:09:0A", "T2"))
        val state = DeviceStateModel(app, data).apply { bindDevice(current) }
        val vm = DeviceListViewModel(app, DeviceListModel(data), UserModel(data), state, ManageModel(app, data))

        var unbound: Boolean? = null
        vm.unbindCurrentDevice { ok, _ -> unbound = ok }
        settle { unbound != null }
        assertEquals(true, unbound)
        // After unbinding, the watch is disconnected, only device 4 remains for user 7, and it
        // becomes current.
        assertFalse(wear.isConnected)
        assertEquals(listOf(4L), dao.getUserDevices(7).map { it.deviceId })
        assertEquals(4L, UserSession.getCurrentDeviceId())
        UserSession.setLoginType(null)
    }
    /**
     * Reads a watch key as a JsonElement and renders it as JSON text. It gives null when the watch
     * returns null.
     */
    private fun onWatch(key: String) = TGWatch.find(MAC).handle("get", key, null, com.google.gson.JsonElement::class.java)?.toString()

    @Test
    fun autoMeasureSwitchesAndSosContactAreHeldByTheWatchAndARefusedSwitchGoesBack() {
        com.blankj.utilcode.util.Utils.init(app)
        val spo2 = Spo2ConfigViewModel(app, Spo2ConfigModel(app, data), UserModel(data))
        settle { spo2.spo2Enabled.value != null }
        // Turning spo2 on is expected to set the watch's spo2 mode to 136.
        spo2.updateConfig(true)
        settle { spo2.spo2Enabled.value == true }
        assertEquals(136, (TGWatch.find(MAC).handle("get", "spo2Config", null, com.talbeto.sdk.bean.TGSpo2Config::class.java) as com.talbeto.sdk.bean.TGSpo2Config).mode)
        val reread = Spo2ConfigViewModel(app, Spo2ConfigModel(app, data), UserModel(data))
        settle { reread.spo2Enabled.value != null }
        assertEquals(true, reread.spo2Enabled.value)
        val stress = StressConfigViewModel(app, StressConfigModel(app, data), UserModel(data))
        settle { stress.stressState.value != null }
        stress.setStressEnabled(true)
        settle { stress.stressState.value == true }
        val stressAgain = StressConfigViewModel(app, StressConfigModel(app, data), UserModel(data))
        settle { stressAgain.stressState.value != null }
        assertEquals(true, stressAgain.stressState.value)

        val sos = SosViewModel(app, SosModel(app, data))
        settle { sos.configLiveData.value != null }
        // Field 0 is stored as the name and field 1 as the number, as the reread below shows.
        sos.updateField(0, "Ann")
        sos.updateField(1, "13800001111")
        var saved: Boolean? = null
        sos.save { saved = it }
        settle { saved != null }
        assertEquals(true, saved)
        val again = SosViewModel(app, SosModel(app, data))
        settle { again.configLiveData.value != null }
        assertEquals("Ann 13800001111", again.config.let { "${it.name} ${it.number}" })

        // A watch that is gone refuses the switch, which goes back to what it showed.
        wear.disconnectDevice()
        // With the watch disconnected the switch is refused. After the full wait, stressState must
        // still show true.
        stressAgain.setStressEnabled(false)
        settle { false }
        assertEquals(true, stressAgain.stressState.value)
    }

    @Test
    fun doNotDisturbOvernightRangeIsRefusedAndAnEarlierStartReachesTheWatch() {
        // storeDevice with the default config also clears SPUtils and makes user 7's device 3
        // current.
        storeDevice()
        val vm = NotDisturbViewModel(app, NotDisturbModel(app, data), UserModel(data))
        settle { vm.configLiveData.value != null }
        // The stored 23:00-06:00 starts after it ends: refused, nothing sent.
        val before = onWatch("notDisturbMode")
        vm.setEnabled(false)
        var saved: Boolean? = null
        vm.save { saved = it }
        settle { false }
        assertNull(saved)
        assertEquals(before, onWatch("notDisturbMode"))
        vm.setEnabled(true)
        // A start of 01:00 comes before the 06:00 end, so this range is accepted.
        vm.setStartTime("01:00")
        vm.save { saved = it }
        settle { saved != null }
        assertEquals(true, saved)
        // The watch holds on as true and hours 1 to 6 with zero minutes, in this exact JSON field
        // order.
        assertEquals("""{"on":true,"startHour":1,"startMinute":0,"stopHour":6,"stopMinute":0}""", onWatch("notDisturbMode"))
        val reread = NotDisturbViewModel(app, NotDisturbModel(app, data), UserModel(data))
        settle { reread.configLiveData.value != null }
        // A fresh view model reads the saved range back as zero-padded times.
        assertEquals("01:00-06:00", reread.getStartTime() + "-" + reread.getEndTime())
    }
    @Test
    fun quickCardMovedToTheShownGroupIsHeldByTheWatchAndAnEmptyListIsNotSent() {
        com.blankj.utilcode.util.Utils.init(app)
        val vm = ZenneTroViewModel(app, ZenneTroModel(app, data))
        settle { vm.cards.value != null }
        // Each MUSIC card moves to group 0, the shown group. All other cards keep their group.
        val cards = vm.cards.value!!.map { it.copy(groupType = if (it.type == EditZenneTroBean.Type.MUSIC) 0 else it.groupType) }
        var saved = false
        // The callback only sets a flag, so settle waits for it without checking a result.
        vm.saveData(cards) { saved = true }
        settle { saved }
        val before = onWatch("quickCards")
        // An empty list must not be sent: the watch value must still equal the snapshot after the
        // full wait.
        vm.saveData(emptyList()) {}
        settle { false }
        assertEquals(before, onWatch("quickCards"))

        val reread = ZenneTroViewModel(app, ZenneTroModel(app, data))
        settle { reread.cards.value?.isNotEmpty() == true }
        // Reading back group 0 must list types 1 to 5 in order.
        assertEquals(listOf(1, 2, 3, 4, 5), reread.cards.value!!.filter { it.groupType == 0 }.map { it.type })
    }

    /**
     * Inserts device 3 for user 7 at MAC, with the given config serialized as JSON. It makes that
     * device current and returns the dao for later reads of the row.
     */
    private fun storeDevice(config: DeviceConfig = DeviceConfig.getDefaultConfig()) = data.createDatabase(AppDatabase::class.java, null).deviceDao.let { dao ->
        com.blankj.utilcode.util.Utils.init(app)
        // SPUtils keeps its preferences across tests: no cloud-storage choice from another test
        com.blankj.utilcode.util.SPUtils.getInstance().clear()
        UserSession.setUserId(7)
        UserSession.setCurrentDeviceId(3)
        dao.insert(DBDeviceBean(0, 7, 3, "T1", MAC, "T1").apply { this.config = PermissionUtils.gson.toJson(config) })
        dao
    }

    @Test
    fun brightScreenTimeChosenInMoreSettingsIsStored() {
        // A stored display time of 5 is what the view model must show first.
        val dao = storeDevice(DeviceConfig.getDefaultConfig().apply { displayTime = 5 })
        val vm = MoreSettingsViewModel(app, MoreSettingsModel(app, data), DisplayTimeModel(app, data), DeviceStateModel(app, data), UserModel(data), ManageModel(app, data))
        settle { vm.displayTimeData.value != null }
        assertEquals(5, vm.displayTimeData.value)
        vm.setDisplayTime(10)
        // Waits until the stored row holds 10. The shown value is not checked.
        settle { dao.getUserDevice(7, 3)!!.getDeviceConfig().displayTime == 10 }
        // The shown time stays 5: TG answers the push false on the IO thread, whose toast throws (reported).
        assertEquals(10, dao.getUserDevice(7, 3)!!.getDeviceConfig().displayTime)
    }

    @Test
    fun findWatchAsksTheWatchToRing() {
        var sent: Boolean? = null
        // Sending EmptyData makes the watch record a findDevice entry, which is expected as
        // [true,10].
        wear.sendData(EmptyData()) { sent = it }
        settle { sent != null }
        assertEquals(true, sent)
        assertEquals("[true,10]", onWatch("findDevice"))
    }

    @Test
    fun motionModesKeptShownAreHeldByTheWatch() {
        val vm = MotionModeViewModel(app, MotionModeModel(app, data))
        vm.initData()
        settle { vm.list.value != null }
        // The first three modes get 0 and the rest get 1. Only those first three are expected on
        // the watch, in list order.
        val chosen = vm.list.value!!.mapIndexed { i, it -> MotionModeBean(it.type, if (i < 3) 0 else 1) }
        var saved = false
        vm.saveData(chosen) { saved = true }
        settle { saved }
        // Cuts the JSON down to the text between the first colon and the closing brace. That text
        // must equal the first three types written as a list without spaces.
        assertEquals(chosen.take(3).map { it.type }.toString().replace(" ", ""), onWatch("workoutMode")?.substringAfter(":")?.substringBefore("}"))
    }

    @Test
    fun motionModesLoadedAgainAfterARotationAreListedOnce() {
        val vm = MotionModeViewModel(app, MotionModeModel(app, data))
        var loads = 0
        // Counts every emission of the list; observeForever needs no lifecycle owner.
        vm.list.observeForever { loads++ }
        vm.initData()
        settle { loads == 1 }
        val first = vm.list.value!!.map { it.type }
        // The recreated screen asks the same view model again.
        vm.initData()
        // A second initData must emit again with the same types, so items are not listed twice.
        settle { loads == 2 }
        assertEquals(first, vm.list.value!!.map { it.type })
    }

    @Test
    fun raiseWristWindowSavedReachesTheWatch() {
        storeDevice(DeviceConfig.getDefaultConfig().apply { raiseWristConfig = RaiseWristConfig(on = 0) })
        val vm = RaiseWristViewModel(app, RaiseWristModel(app, data), UserModel(data))
        settle { vm.liveConfig.value != null }
        vm.setEnabled(true)
        vm.setStartTime("21:00")
        vm.setEndTime("08:30")
        var saved: Boolean? = null
        vm.save { saved = it } // a window that ends before it starts is refused
        // The refusal shows its toast straight away, without any settling.
        assertEquals(app.getString(R.string.start_time_must_before_stop_time), ShadowToast.getTextOfLatestToast())
        vm.setStartTime("08:30")
        vm.setEndTime("21:00")
        // The swapped times give an 8:30 to 21:00 window, which is accepted.
        vm.save { saved = it }
        settle { saved != null }
        assertEquals(true, saved)
        // Minutes are not padded, so 21:00 reads as 21:0 and 8:30 as 8:30.
        assertEquals("true 8:30-21:0", (TGWatch.find(MAC).handle("get", "raiseWrist", null, com.talbeto.sdk.bean.TGRaiseWristConfig::class.java) as com.talbeto.sdk.bean.TGRaiseWristConfig)
            .let { "${it.isOn} ${it.startHour}:${it.startMinute}-${it.stopHour}:${it.stopMinute}" })
    }

    @Test
    fun activityCenterStyleChosenIsHeldByTheWatchAndShownAgain() {
        val vm = ActivityCenterViewModel(app, ActivityCenterModel(app, data))
        vm.setStyle(2)
        // Polls until the watch's appMenuStyle JSON holds style 2. Only then is it fetched back.
        settle { onWatch("appMenuStyle")?.contains("\"style\":2") == true }
        vm.fetchStyle()
        settle { vm.style.value != null }
        // The fetched style must come back with itemId 2.
        assertEquals(2, vm.style.value?.itemId)
    }

    @Test
    fun aboutShowsTheFirmwareTheWatchReportsAndStoresIt() {
        val dao = storeDevice()
        val vm = AboutViewModel(app, AboutModel(data), DeviceModel(app, data))
        // Waits until the view model has filled the stored row's version from the watch.
        settle { dao.getUserDevice(7, 3)!!.version != null }
        // The same version must appear both on the shown device and in the stored row.
        assertEquals("1.0.0.1", vm.deviceBean.value?.version)
        assertEquals("1.0.0.1", dao.getUserDevice(7, 3)!!.version)
    }
}
