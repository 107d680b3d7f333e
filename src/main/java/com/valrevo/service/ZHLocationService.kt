/*
 * Runs as a started and bound foreground service that picks one location backend in onCreate: an
 * AMap client, a GMapModel, or a LocationTracker on HarmonyOS. Each backend's callback filters
 * points the same way and then sends them to the registered LocationUpdateListeners. Shared state
 * in hasFix, lastLocation and locationQuality decides whether a point is a first fix, which also
 * reports GPS status 0, or a later one, which is forwarded only while moving. A partial wake lock
 * and a provider-change receiver live from onCreate to onDestroy. The binder hands out the service
 * instance so clients can add listeners and pause or resume locating.
 */
package com.valrevo.service

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.location.LocationManager
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.skg.watchV9.R
import com.valrevo.amap.GMapModel
import event.EventBus
import geo.CoordinateTransform
import app.log.AppLog
import app.map.MapHelper
import app.gps.NotificationHelper
import ui.result.BundleResult
import app.location.LocationTracker
import app.chart.PermissionUtils

class ZHLocationService : Service(), AMapLocationListener, GMapModel.OnLocationListener,
    GMapModel.OnGpsStatusListener, LocationTracker.LocationCallback {

    /**
     * Targets for every location and status callback; addListener keeps the entries unique.
     */
    private val listeners = mutableListOf<LocationUpdateListener>()
    private var wakeLock: PowerManager.WakeLock? = null
    /**
     * Quality sent with each update: 2, 1 or 0 from the backends, or 10 from onGpsStatusChanged
     * before any location exists.
     */
    private var locationQuality = 0
    private var lastLocation: Location? = null
    private var fusedLocationClient: MapHelper? = null
    private var mapModel: GMapModel? = null
    /**
     * Becomes true on the first valid coordinate. It is cleared by the provider receiver when
     * location is on and in onDestroy, so the next valid point is again treated as a first fix.
     */
    private var hasFix = false
    private var hmsLocationHelper: LocationTracker? = null

    /**
     * Fires on PROVIDERS_CHANGED_ACTION. If location is now off, every listener gets
     * onGpsStatus(8); if it is on, hasFix resets so the next point announces status 0 again.
     */
    private val gpsStatusReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (!checkLocationEnabled()) {
                listeners.forEach { it.onGpsStatus(8) }
            } else {
                hasFix = false
            }
        }
    }

    /**
     * Each bind returns a new binder wrapping this instance; clients cast it to LocationBinder to
     * reach the service.
     */
    override fun onBind(intent: Intent?): IBinder = LocationBinder(this)

    override fun onCreate() {
        super.onCreate()
        // Exactly one backend field ends non-null and the others stay null, which is why pause,
        // resume and stop call all three through safe calls.
        if (PermissionUtils.isChinaRegionEnabled()) {
            fusedLocationClient = MapHelper().apply {
                ensureLocationClient(this@ZHLocationService, this@ZHLocationService)
            }
        } else {
            if (!isHarmonyOs()) {
                mapModel = GMapModel().apply {
                    onLocationListener = this@ZHLocationService
                    onGpsStatusListener = this@ZHLocationService
                    init(this@ZHLocationService)
                }
            } else {
                hmsLocationHelper = LocationTracker(this).apply {
                    addListener(this@ZHLocationService)
                }
            }
        }
        acquireWakeLock()
        registerGpsReceiver()
    }

    override fun onDestroy() {
        unregisterGpsReceiver()
        releaseWakeLock()
        stopLocating()
        hasFix = false
        EventBus.getDefault().post(BundleResult(4, null))
        super.onDestroy()
    }

    /**
     * Looks up BuildEx.getOsBrand by reflection and compares the result with "Harmony", ignoring
     * case. A missing class or method, any other Throwable, or a null brand all yield false.
     */
    fun isHarmonyOs(): Boolean {
        return try {
            val clzSystemProperties: Class<*> = Class.forName("com.huawei.system.BuildEx")
            val method = clzSystemProperties.getMethod("getOsBrand")
            "Harmony".equals(
                method.invoke(clzSystemProperties)?.toString(),
                ignoreCase = true
            )
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * Every start posts the same notification id, so repeated starts replace the notification
     * rather than stack. START_STICKY asks the system to recreate the service after it is killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForegroundNotification()
        return START_STICKY
    }

    /** 获取唤醒锁，防止CPU休眠 */
    private fun acquireWakeLock() {
        // The null check stops a second call from creating another lock. The lock is acquired
        // without a timeout, so it stays held until releaseWakeLock.
        if (wakeLock == null) {
            val powerMgr = getSystemService(POWER_SERVICE) as PowerManager
            wakeLock = powerMgr.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK or PowerManager.ON_AFTER_RELEASE,
                ZHLocationService::class.java.canonicalName
            )
            wakeLock?.acquire()
        }
    }

    /** 释放唤醒锁，允许系统休眠*/
    private fun releaseWakeLock() {
        // The field is cleared only when the lock was held; a lock that is not held stays
        // referenced.
        wakeLock?.let { wl ->
            if (wl.isHeld) {
                wl.release()
                wakeLock = null
            }
        }
    }

    /** 以前台服务运行并显示常驻通知 */
    private fun startForegroundNotification() {
        val notification = NotificationHelper.buildNotification(
            this,
            0,
            R.string.app_name,
            R.string.mobile_sports_service
        ).build()
        startForeground(10000, notification)
    }

    /** 用于验证定位是否可用*/
    fun checkLocationEnabled(): Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        (getSystemService(LOCATION_SERVICE) as LocationManager).isLocationEnabled
    } else {
        (getSystemService(LOCATION_SERVICE) as LocationManager).isProviderEnabled(
            LocationManager.GPS_PROVIDER
        )
    }

    // GPS状态变化时，更新定位质量并通知监听者
    override fun onGpsStatusChanged(status: Int) {
        // Status 0 maps to 0 and status 1 maps to 2. Any other status maps to 10 before any
        // location exists and to 0 afterwards; for example, status 3 with no lastLocation gives
        // 10.
        locationQuality = when (status) {
            0 -> 0
            1 -> 2
            else -> {
                if (lastLocation == null) {
                    10
                } else {
                    0
                }
            }
        }

        // Before the first fix nothing is sent; the value just waits in locationQuality for the
        // next update.
        lastLocation?.let { location ->
            listeners.forEach { listener -> listener.onLocationUpdate(location, locationQuality) }
        }
    }

    /**
     * Drops a point if its latitude or longitude is zero. The first fix sets quality 2 and
     * announces status 0 before the update. Later points pass only when speed exceeds 0.029 m/s:
     * 0.02 is dropped, while 0.03 is sent with quality 2.
     */
    override fun onTrackerLocationChanged(location: Location) {
        // 验证经纬度是否有效
        if (location.latitude == 0.0 || location.longitude == 0.0) {
            return
        }
        val speed = location.speed

        if (!hasFix) {
            // 首次获取到有效坐标时通知定位已可用
            hasFix = true
            locationQuality = 2
            lastLocation = location
            listeners.forEach { listener ->
                listener.onGpsStatus(0)
                listener.onLocationUpdate(location, locationQuality)
            }
        } else {
            // 仅在速度大于0.029时更新坐标
            if (speed > 0.029) {
                locationQuality = 2
                lastLocation = location
                listeners.forEach { listener -> listener.onLocationUpdate(location, locationQuality) }
            }
        }
    }

    /**
     * Filters points the same way as the tracker path but never sets quality, so updates carry
     * whatever locationQuality onGpsStatusChanged left.
     */
    override fun onMapLocationChanged(location: Location?) {
        val lat = location?.latitude
        val lng = location?.longitude
        val speed = location?.speed
        AppLog.debug("谷歌定位回调：$lat,$lng | speed: $speed")

        if (location == null || location.latitude == 0.0 || location.longitude == 0.0) return

        if (!hasFix) {
            // 首次获取到有效坐标时通知定位已可用
            hasFix = true
            lastLocation = location
            listeners.forEach { listener ->
                listener.onGpsStatus(0)
                listener.onLocationUpdate(location, locationQuality)
            }
        } else {
            // 仅在速度大于0.029时更新坐标
            if (location.speed > 0.029) {
                lastLocation = location
                listeners.forEach { listener ->
                    listener.onLocationUpdate(location, locationQuality)
                }
            }
        }
    }

    /**
     * 高德定位回调
     */
    override fun onLocationChanged(location: AMapLocation?) {
        val lat = location?.latitude
        val lng = location?.longitude
        val speed = location?.speed
        AppLog.debug("高德定位回调：$lat,$lng | speed: $speed")
        // A null location or a disabled location switch goes to the error log; a null location
        // logs null fields.
        if (null != location && checkLocationEnabled()) {
            // transformInverse returns latitude at index 0 and longitude at index 1. Both are
            // written back before the zero check, so the check sees the transformed values.
            val reallyPoint = CoordinateTransform.transformInverse(location.latitude, location.longitude)
            location.latitude = reallyPoint[0]
            location.longitude = reallyPoint[1]

            // 验证经纬度是否有效
            if (location.latitude == 0.0 || location.longitude == 0.0) return

            if (!hasFix) {
                // 首次获取到有效坐标时通知定位已可用
                hasFix = true
                // GPS_ACCURACY_GOOD maps to 2, GPS_ACCURACY_BAD maps to 1, and anything else maps
                // to 0.
                locationQuality =
                    if (location.gpsAccuracyStatus == AMapLocation.GPS_ACCURACY_GOOD) {
                        2
                    } else if (location.gpsAccuracyStatus == AMapLocation.GPS_ACCURACY_BAD) {
                        1
                    } else 0
                lastLocation = location
                listeners.forEach { listener ->
                    listener.onGpsStatus(0)
                    listener.onLocationUpdate(location, locationQuality)
                }
            } else {
                // 仅在速度大于0.029时更新坐标
                if (location.speed > 0.029) {
                    // Quality is recomputed only for moving points; a stationary point keeps the
                    // previous quality.
                    locationQuality =
                        if (location.gpsAccuracyStatus == AMapLocation.GPS_ACCURACY_GOOD) {
                            2
                        } else if (location.gpsAccuracyStatus == AMapLocation.GPS_ACCURACY_BAD) {
                            1
                        } else {
                            0
                        }
                    lastLocation = location
                    listeners.forEach { listener -> listener.onLocationUpdate(location, locationQuality) }
                }
            }
        } else {
            val errorCode = location?.errorCode
            val errorInfo = location?.errorInfo
            AppLog.error("location Error, ErrCode:$errorCode, errInfo:$errorInfo")
        }
    }

    /**
     * Duplicates are ignored, so each listener is notified once per event.
     */
    fun addListener(listener: LocationUpdateListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: LocationUpdateListener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener)
        }
    }

    /**
     * Stops updates but keeps the backends and listeners, so resumeLocating can restart them.
     */
    fun pauseLocating() {
        fusedLocationClient?.stopTracking()
        mapModel?.stopLocation()
        hmsLocationHelper?.stopLocating()
    }

    fun resumeLocating() {
        fusedLocationClient?.startTracking()
        mapModel?.startLocation(this)
        hmsLocationHelper?.startLocating()
    }

    /**
     * fusedLocationClient is destroyed rather than only stopped, and the other backends lose their
     * listeners, so nothing here is meant to restart afterwards.
     */
    private fun stopLocating() {
        fusedLocationClient?.destroy()
        mapModel?.stopLocation()
        mapModel?.removeGpsStatusUpdates()
        hmsLocationHelper?.stopLocating()
        hmsLocationHelper?.removeListener(this)
    }

    private fun registerGpsReceiver() {
        val filter = IntentFilter().apply {
            addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
        }
        registerReceiver(gpsStatusReceiver, filter)
    }

    private fun unregisterGpsReceiver() {
        // Called once from onDestroy, matching the single registerGpsReceiver call in onCreate.
        unregisterReceiver(gpsStatusReceiver)
    }

    /**
     * 供绑定方获取服务实例
     */
    class LocationBinder(val service: ZHLocationService) : Binder()

    /**
     * onGpsStatus receives 0 on a first fix and 8 when location is switched off; quality is 0, 1,
     * 2 or 10 as set by the callbacks above.
     */
    interface LocationUpdateListener {
        fun onGpsStatus(state: Int)
        fun onLocationUpdate(location: Location, quality: Int)
    }
}
