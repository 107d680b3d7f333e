/*
 * Keeps a paired watch supplied with weather data. The companion entry points start this service
 * in the foreground with a "sync_weather" extra, and schedule or cancel a unique WorkManager job
 * named "syncWeather". onStartCommand enters the foreground, then startWeatherSync picks
 * coordinates in this order: the selected city, then a latest city saved within the last hour,
 * then a fresh location fix, then the last known location. syncWeather fetches on an IO coroutine,
 * stores the city and pushes the data through WearManager. Failures and the send callback end in
 * finishSync or finishSyncSuccess, which clear the shared syncing flag and stop the service.
 */
package com.valrevo.device.weather

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Build
import android.os.IBinder
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.skg.watchV9.R
import com.valrevo.device.weather.city.SelectCityModel
import com.valrevo.device.weather.city.bean.CityItem
import com.valrevo.user.UserModel
import com.valrevo.wear.WearManager
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.log.AppLog
import app.chart.PermissionUtils

@AndroidEntryPoint
class WeatherService : Hilt_WeatherService(), CoroutineScope {

    /**
     * Created in onCreate and cancelled in onDestroy; it is the parent of every coroutine launched
     * here, so destroying the service also cancels a fetch that is still running.
     */
    private lateinit var job: Job

    /**
     * Set when a fetch or location request begins and cleared by finishSync or finishSyncSuccess;
     * while it is true, startWeatherSync drops further start commands.
     */
    private var syncing = false

    private lateinit var locationUpdate: LocationFinder

    @Inject
    lateinit var userModel: UserModel

    @Inject
    lateinit var weatherModel: WeatherModel

    @Inject
    lateinit var selectCityModel: SelectCityModel

    /**
     * Every launch here runs on IO threads, under job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job

    companion object {

        /**
         * This is the age limit for the saved latest city. A city saved 90 minutes ago is
         * 5,400,000 ms old, which is over 3,600,000, so it is discarded.
         */
        private const val ONE_HOUR_MS = 60L * 60L * 1000L

        private fun cancelPeriodicSync(context: Context) {
            AppLog.debug("关闭定时同步天气")
            WorkManager.getInstance(context).cancelUniqueWork("syncWeather")
        }

        private fun schedulePeriodicSync(context: Context) {
            AppLog.debug("开启定时同步天气")
            // Because of the two-hour initial delay, the first worker run comes two hours after
            // enabling, not alongside the immediate sync that setEnabled starts.
            val syncWorkRequest = PeriodicWorkRequestBuilder<SyncWeatherWorker>(
                2,
                TimeUnit.HOURS
            ).setInitialDelay(2, TimeUnit.HOURS).build()
            // With KEEP, enabling again while the job exists leaves the current schedule
            // untouched. The name must match the one cancelPeriodicSync uses.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "syncWeather",
                ExistingPeriodicWorkPolicy.KEEP,
                syncWorkRequest
            )
        }

        fun setPeriodicSyncEnabled(context: Context, enabled: Boolean) {
            if (enabled) {
                schedulePeriodicSync(context)
            } else {
                cancelPeriodicSync(context)
            }
        }

        /**
         * Weather on: the weather is pushed now and every two hours. Off: the periodic job is
         * cancelled and the watch told weather is off.
         */
        fun setEnabled(context: Context, enabled: Boolean) {
            setPeriodicSyncEnabled(context, enabled)
            // When disabled, the watch is sent a false flag with an empty callback, and the
            // service is not started.
            if (enabled) startSyncService(context) else WearManager.getInstance(context).sendWeather(false) {}
        }

        /** Pushes the weather again now (after a unit change). */
        fun restart(context: Context) = startSyncService(context)

        fun start(context: Context) = startSyncService(context)

        fun updateWeather(context: Context) = startSyncService(context)

        /**
         * onStartCommand only acts when this extra is present. Any exception thrown while starting
         * the service is logged and not rethrown.
         */
        fun startSyncService(context: Context) {
            val intent = Intent(context, WeatherService::class.java)
            intent.putExtra("sync_weather", true)
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // A service started this way must call startForeground; onStartCommand does
                    // that before any other work.
                    context.startForegroundService(intent)
                } else {
                    context.startService(intent)
                }
            } catch (e: Exception) {
                AppLog.errorThrowable(e)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        job = Job()
        locationUpdate = LocationFinder(this)
        // The listener is registered once for each service instance and removed again in
        // onDestroy.
        locationUpdate.addOnUpdateListener(locationListener)
    }

    override fun onDestroy() {
        // The listener is detached and the request stopped before job is cancelled, so a fix that
        // arrives during teardown cannot start a new sync.
        locationUpdate.removeOnUpdateListener(locationListener)
        locationUpdate.stopRequest()
        job.cancel()
        stopForeground(true)
        super.onDestroy()
    }

    /**
     * Only the foreground state is dropped here; the service itself keeps running until a finish
     * method stops it.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        stopForeground(true)
    }

    override fun onBind(intent: Intent): IBinder? = null

    private val locationListener = object : LocationFinder.UpdateListener {
        override fun onLocationUpdate(location: Location) {
            AppLog.debug("onLocationUpdated")
            // Coordinates from a fix are saved as the latest city (isLatest is true), so the next
            // run within the hour can skip locating.
            syncWeatherForLocation(location, true)
        }

        override fun onLocationError(code: Int, message: String) {
            AppLog.error("同步天气失败：code=$code, message=$message")
            // A location error ends the run, so syncing is cleared and the service stops.
            finishSync()
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.hasExtra("sync_weather") == true) {
            // The service enters the foreground before the device check, so the notification is
            // also shown on the path that stops at once.
            startForeground(10001, buildNotification(this))
            // When the device id is 0, the service stops without syncing.
            if (userModel.getCurrentDeviceId() != 0L) {
                startWeatherSync()
            } else {
                stopSelf()
            }
        }
        // The system will not recreate the service after killing it.
        return START_NOT_STICKY
    }

    @SuppressLint("NewApi")
    private fun buildNotification(context: Context): Notification {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel is created on each call; Android ignores a repeated create with the same id,
        // apart from updating its name.
        val builder: Notification.Builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //只在Android O之上需要渠道
            val notificationChannelId = getString(R.string.channel_id)

            val notificationChannel = NotificationChannel(
                notificationChannelId,
                getString(R.string.app_name),
                NotificationManager.IMPORTANCE_MIN
            )
            notificationManager.createNotificationChannel(notificationChannel)
            Notification.Builder(context, notificationChannelId)
        } else {
            Notification.Builder(context)
        }
        builder.setSmallIcon(R.mipmap.ic_launcher)
        builder.setTicker(context.resources.getString(R.string.syncing_weather))
        builder.setContentTitle(context.resources.getString(R.string.app_name))
        builder.setContentText(context.resources.getString(R.string.syncing_weather))
        return builder.build()
    }

    private fun startWeatherSync() {
        if (syncing) {
            AppLog.warn("正在同步天气...")
            return
        }
        if (locationUpdate.isRequesting()) {
            AppLog.warn("正在请求位置")
            return
        }
        // A selected city always wins and is never treated as expired; only the fallback latest
        // city is age-checked.
        var cachedCityBean = selectCityModel.getSelectedCity()
        if (cachedCityBean == null) {
            cachedCityBean = selectCityModel.getLatestCity()
            val cacheExpired =
                cachedCityBean != null && (Date().time - cachedCityBean.updatedTime) > ONE_HOUR_MS
            if (cacheExpired) {
                cachedCityBean = null
            }
        }
        if (cachedCityBean != null) {
            // Only the cached-city path checks the watch connection before fetching.
            if (WearManager.getInstance(this).isConnected()) {
                syncing = true
                syncWeather(cachedCityBean.lat, cachedCityBean.lon, false)
            } else {
                AppLog.debug("同步天气失败：设备未连接")
                finishSync()
            }
        } else {
            //定位坐标
            syncing = locationUpdate.requestLocation(10)
            if (!syncing) {
                var handled = false
                // The last known location is saved as the latest city, just like a fresh fix.
                val lastLocation = locationUpdate.getLastLocation()
                if (lastLocation != null) {
                    AppLog.debug("使用最新已知位置同步天气")
                    syncWeatherForLocation(lastLocation, true)
                    handled = true
                }
                if (!handled) {
                    AppLog.debug("同步天气失败：未获取到位置")
                    finishSync()
                }
            }
        }
    }

    private fun syncWeather(lat: String, lng: String, updateLatest: Boolean) {
        AppLog.debug("syncWeather 2: $updateLatest")
        launch {
            try {
                var unit = 0
                // The unit stays 0 unless isWearModeMagic returns true.
                if (PermissionUtils.isWearModeMagic(this@WeatherService)) {
                    unit = userModel.getTempUnit()
                }
                val weatherResponse = weatherModel.getWeather(lat, lng, unit)
                // A response with no data ends the run and sends nothing to the watch.
                val weatherData = weatherResponse.data ?: run {
                    finishSync()
                    return@launch
                }
                val cityBean = weatherData.cityBean.city
                //更新城市
                weatherModel.updateCity(cityBean)
                //保存最新城市
                if(updateLatest) {
                    // The coordinate strings are stored exactly as they were passed in, along with
                    // the current time, which the one-hour check reads on later runs.
                    val latestCity = CityItem(cityBean, lat, lng, "")
                    latestCity.updatedTime = Date().time
                    selectCityModel.saveLatestCity(latestCity)
                }
                //同步到设备
                WearManager.getInstance(this@WeatherService).sendWeather(true, cityBean, weatherData) {
                    finishSyncSuccess()
                }
            } catch (t: Throwable) {
                AppLog.errorThrowable(t)
                finishSync()
            }
        }
    }

    private fun syncWeatherForLocation(location: Location, isLatest: Boolean) {
        AppLog.debug("syncWeather 1: $isLatest")
        // The double coordinates are passed on as their toString text.
        syncWeather(location.latitude.toString(), location.longitude.toString(), isLatest)
    }

    /**
     * 结束同步
     */
    private fun finishSync() {
        // Clearing syncing before stopSelf lets a later start command begin a new run.
        syncing = false
        stopSelf()
    }

    /**
     * 同步天气成功
     */
    private fun finishSyncSuccess() {
        AppLog.debug("同步天气成功")
        // This matches finishSync but also logs success.
        syncing = false
        stopSelf()
    }

}
