/*
 * Drives the app's background services against a watch found by mac through TGWatch, and checks
 * their effects by reading back what the watch holds under a key. Setup stores a device row,
 * creates DeviceService, hands its binder to bindService and waits until WearManager reports a
 * connection; close then undoes that. Time passes only through idle, which advances the main
 * looper in 50 ms steps with short real sleeps so work on other threads can finish. EndingTelecom
 * shadows TelecomManager, so an end-call request is counted rather than acted on.
 */
package com.valrevo.service

import android.Manifest
import android.app.Notification
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.os.Process
import android.service.notification.StatusBarNotification
import android.telecom.TelecomManager
import android.telephony.TelephonyManager
import app.chart.PermissionUtils
import app.data.provider.RoomRetrofitFactory
import app.user.session.UserSession
import com.google.gson.JsonElement
import com.talbeto.sdk.watch.TGWatch
import com.valrevo.database.AppDatabase
import com.valrevo.database.entities.DBDeviceBean
import com.valrevo.device.bean.DeviceConfig
import com.valrevo.device.weather.WeatherModel
import com.valrevo.device.weather.WeatherViewModel
import com.valrevo.device.weather.city.SelectCityModel
import com.valrevo.device.weather.city.bean.CityItem
import com.valrevo.user.UserModel
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.converter.gson.ApiGsonConverterFactory
import app.network2.ConfigModule
import app.network2.NetworkModule
import stubs.backend.BackendServer
import java.nio.file.Paths
import com.valrevo.wear.WearManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowTelecomManager
import java.time.Duration

/**
 * The background parts under the real App (its Hilt graph injects the services), with a stored TG
 * watch that DeviceService connects as the app does: what they do reaches the TG watch stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WatchBackgroundTest.EndingTelecom::class])
class WatchBackgroundTest {

    /** Robolectric's TelecomManager, counting the calls the app ends. */
    @Implements(TelecomManager::class)
    class EndingTelecom : ShadowTelecomManager() {
        /**
         * Because of the Config shadows, every endCall from app code lands here; returning true
         * reports success to the caller.
         */
        @Implementation
        override fun endCall(): Boolean {
            ended++
            return true
        }

        /**
         * Kept in the companion so a test reads EndingTelecom.ended without a handle on the shadow
         * instance.
         */
        companion object { var ended = 0 }
    }

    /**
     * A getter, so each use fetches the Application that Robolectric creates for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The same mac goes into the stored device row and into every TGWatch.find, which is how the
     * connected watch and the test's reads meet.
     */
    private val mac = "C0:00:00:00:0B:10"
    /**
     * Kept so close can destroy the service built in setup.
     */
    private var deviceService: ServiceController<DeviceService>? = null

    /**
     * For ms = 0 there is one pass of idleFor(0), which runs only tasks already due; otherwise
     * there are ms / 50 passes of 50 ms each, so idle(600) runs 12 steps. A value from 1 to 49
     * gives zero passes.
     */
    private fun idle(ms: Long = 0) = repeat(if (ms == 0L) 1 else (ms / 50).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(if (ms == 0L) 0 else 50))
        // idleFor moves only the main looper's clock, so the real sleep gives other threads time
        // to post their results between steps.
        Thread.sleep(5)
    }

    /** What the watch keeps under key (a setting written or the last command of that kind). */
    private fun watch(key: String) = TGWatch.find(mac)!!.handle("get", key, null, JsonElement::class.java)?.toString()

    /** A signed-in user whose current watch is the TG stand-in, with one app's notifications on. */
    @Before
    fun connectTheStoredWatch() {
        // On a device the startup provider initializes WorkManager; its instance outlives each test's App.
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        // These ids match the 7 and 70 passed to DBDeviceBean below, so the session's current
        // device is the stored row.
        UserSession.setUserId(7)
        UserSession.setCurrentDeviceId(70)
        // Notifications are enabled for org.example.chat alone; the notification test relies on
        // this when it checks that another package is dropped.
        val config = DeviceConfig().apply { appNotification = true; appNotificationPackages = listOf("org.example.chat") }
        // Opens the database through the same factory class the app uses, with a null name.
        val dao = RoomRetrofitFactory().apply { mApplication = app }.createDatabase(AppDatabase::class.java, null).deviceDao
        // The config is stored as the JSON string PermissionUtils.gson produces.
        val row = DBDeviceBean(0, 7, 70, "TG", mac, "T1").apply { sdkType = "OY"; this.config = PermissionUtils.gson.toJson(config) }
        // Room rejects queries on the main thread unless the database allows them; join makes sure
        // the row exists before the service starts.
        Thread { dao.insert(row) }.apply { start(); join() }
        // create() runs onCreate, and the controller is kept for close.
        val service = Robolectric.buildService(DeviceService::class.java).also { deviceService = it }.create().get()
        // Robolectric does not resolve real service bindings; registering the binder makes a
        // bindService for DeviceService receive this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, DeviceService::class.java), service.onBind(null))
        // Polls up to 200 times; each miss idles one 50 ms step and sleeps 25 ms in total, giving
        // at most 10 s of looper time before the assertion.
        repeat(200) { if (!WearManager.getInstance(app).isConnected()) idle(50).also { Thread.sleep(20) } }
        // Setup fails here if the watch never connected during the polling.
        assertTrue(WearManager.getInstance(app).isConnected())
    }

    /**
     * Runs in reverse order of setup: the helper's service first, then the controller's service,
     * then the watch connection.
     */
    @After
    fun close() {
        DeviceServiceHelper.getOrCreate(app).closeService(null)
        deviceService?.destroy()
        WearManager.getInstance(app).disconnectDevice()
    }

    @Test
    fun notificationsOfEnabledAppsAndIncomingCallsReachTheWatch() {
        // ANSWER_PHONE_CALLS is the platform's requirement for TelecomManager.endCall; the other
        // call test does not end a call and omits it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG,
            Manifest.permission.ANSWER_PHONE_CALLS)
        // The listener binds IntelligentService, which sends on to the watch.
        val intelligent = Robolectric.buildService(IntelligentService::class.java).create().get()
        // Same binder registration as for DeviceService, so the listener's bind reaches this
        // instance.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, IntelligentService::class.java), intelligent.onBind(null))
        val listener = Robolectric.buildService(NotificationMonitorService::class.java).create().get()
        // Robolectric never connects a listener itself, so the test calls the callback and then
        // idles 4 steps so the bind can settle.
        listener.onListenerConnected()
        idle(200)

        // Builds a posted notification with id 1 for the given package, titled "Ann" with the
        // given text, and passes it straight to the listener.
        fun post(pkg: String, text: String) = listener.onNotificationPosted(StatusBarNotification(pkg, pkg, 1, null, 0, 0,
            Notification.Builder(app, "chat").setContentTitle("Ann").setContentText(text).build(), Process.myUserHandle(), null, 0))
        post("org.example.chat", "see you at 8")
        idle(600)
        val sent = watch("message")
        // The stored message is a JSON array led by the title, an empty string and the text; the
        // actual value is printed if the check fails.
        assertTrue(sent, sent!!.startsWith("[\"Ann\",\"\",\"see you at 8\""))
        // This package is not in appNotificationPackages, so the watch must still hold the
        // previous message.
        post("org.example.other", "not for the watch")
        idle(600)
        assertEquals(sent, watch("message"))

        // A ringing call is reminded on the watch; the watch's end-call button ends it.
        val telephony = shadowOf(app.getSystemService(TelephonyManager::class.java))
        // The shadow notifies registered call-state listeners with the new state and the number.
        telephony.setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100")
        idle(100)
        // remindCall holds a two-entry array: an empty first entry and the ringing number.
        assertEquals("[\"\",\"5550100\"]", watch("remindCall"))
        // After raise(13) on the watch, the test expects exactly one endCall to reach
        // EndingTelecom.
        TGWatch.find(mac)!!.raise(13)
        idle(100)
        assertEquals(1, EndingTelecom.ended)
    }

    @Test
    fun anAnsweredAndThenEndedCallIsToldToTheWatch() {
        // READ_PHONE_STATE and READ_CALL_LOG are granted, and ANSWER_PHONE_CALLS is left out
        // because no call is ended here.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG)
        // Only created; nothing here binds it, so no binder is registered. It is destroyed in
        // finally so teardown runs even when an assertion fails.
        val intelligent = Robolectric.buildService(IntelligentService::class.java).create()
        try {
            idle(200)
            val telephony = shadowOf(app.getSystemService(TelephonyManager::class.java))
            telephony.setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100")
            idle(100)
            // Ringing and then off-hook is an answered call; callStatus holds the numeric state as
            // text, so "2" for CALL_STATE_OFFHOOK.
            telephony.setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "5550100")
            idle(100)
            assertEquals("${TelephonyManager.CALL_STATE_OFFHOOK}", watch("callStatus"))
            // An idle state arrives with an empty number, and callStatus must then read "0".
            telephony.setCallState(TelephonyManager.CALL_STATE_IDLE, "")
            idle(100)
            assertEquals("${TelephonyManager.CALL_STATE_IDLE}", watch("callStatus"))
        } finally {
            intelligent.destroy()
        }
    }

    @Test
    fun timeZoneChangeSyncsTheWatchTime() {
        // Two reads 100 ms apart must match, which shows the stored time is not being resent
        // during that window; only then is the change after the broadcast meaningful.
        idle(100)
        val before = watch("time")
        idle(100)
        assertEquals(before, watch("time"))
        // The broadcast is delivered to registered receivers on the main looper, which the idle
        // that follows runs.
        app.sendBroadcast(Intent(Intent.ACTION_TIMEZONE_CHANGED))
        idle(100)
        assertNotEquals(before, watch("time"))
    }

    @Test
    fun keepAliveAlarmReconnectsADroppedWatch() {
        // Opens the helper's service first, so the alarm path has a running service to reconnect
        // through.
        DeviceServiceHelper.getOrCreate(app).openService(null)
        idle(100)
        WearManager.getInstance(app).disconnectDevice()
        idle(100)
        assertFalse(WearManager.getInstance(app).isConnected())
        // An explicit intent delivers straight to KeepConnectionAlarm; the 300 ms idle is 6 steps
        // for the reconnect.
        app.sendBroadcast(Intent(app, KeepConnectionAlarm::class.java))
        idle(300)
        assertTrue(WearManager.getInstance(app).isConnected())
    }

    @Test
    fun weatherOnPushesTheBackendWeatherToTheWatchAndSchedulesTheJob() {
        // Port 0 lets the server take any free port; its URL is then published under app.backend
        // until finally clears it.
        val server = BackendServer(0, Paths.get("stubs/server/data")).start()
        System.setProperty("app.backend", server.url())
        try {
            PermissionUtils.updateBaseUrl("86")
            val net = NetworkModule()
            // Builds the network stack by calling the NetworkModule and ConfigModule providers in
            // dependency order: options, OkHttp client, Gson, then Retrofit. The converter wraps
            // PermissionUtils.gson.
            val options = net.provideApiConfig(net.provideApiConfigBuilder().setConverterFactory(ApiGsonConverterFactory.create(PermissionUtils.gson)), null)
            val retrofit = net.provideRetrofit(net.provideRetrofitBuilder(ConfigModule().provideBaseUrl(ConfigModule.createConfigBuilder()),
                net.provideOkHttpClient(net.provideOkHttpClientBuilder(options), null), net.provideGson(net.provideGsonBuilder(), null), options), null)
            // The factory's retrofit is a dagger.Lazy that always returns the instance built
            // above.
            val data = RoomRetrofitFactory().apply { mApplication = app; this.retrofit = dagger.Lazy { retrofit } }
            // The weather screen's switch, with a city picked: Shanghai in the backend's table.
            SelectCityModel(data).saveSelectedCity(CityItem("Shanghai", "31.23", "121.47", "S"))
            // Turning sync on is what should both push weather to the watch and enqueue the
            // syncWeather work checked below.
            WeatherViewModel(app, WeatherModel(app, data), UserModel(data), SelectCityModel(data)).setSyncEnabled(true)
            // Polls up to 100 × 50 ms of looper time until the watch has any weather value.
            repeat(100) { if (watch("weather") == null) idle(50) }
            val weather = watch("weather")!!
            // The backend's data for the chosen city yields currentTemp 16 and cityName Shanghai
            // in the pushed JSON.
            assertTrue(weather, weather.contains("\"currentTemp\":16") && weather.contains("\"cityName\":\"Shanghai\""))
            // last() takes the newest WorkInfo for the unique name; ENQUEUED means it is scheduled
            // and not running.
            assertEquals(WorkInfo.State.ENQUEUED, WorkManager.getInstance(app).getWorkInfosForUniqueWork("syncWeather").get().last().state)
        } finally {
            server.close()
            System.clearProperty("app.backend")
        }
    }
}
