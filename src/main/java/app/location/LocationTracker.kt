/*
 * Wraps the platform LocationManager so several callbacks can share one stream of position fixes.
 * startLocating checks location permissions and picks the best enabled provider for fine accuracy
 * at high power. It then registers one internal LocationListener for updates every 2 seconds or 2
 * metres, and each fix that listener receives is passed on to every registered LocationCallback.
 * stopLocating clears the enabled flag and unregisters that listener. The listener list is kept
 * apart from the started state, so callbacks may be added before or after starting.
 */
package app.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import app.ext.PermissionHelper
import app.log.AppLog

class LocationTracker(
    private val context: Context,
) {

    private val locationManager: LocationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * 0: 停止定位
     * 1: 开启定位
     */
    private var mLocationEnable = 0

    /**
     * This is the live list. notifyListeners iterates a copy of it, so a callback may add or
     * remove a listener during onTrackerLocationChanged.
     */
    private var listeners = ArrayList<LocationCallback>()
    /**
     * Duplicates are skipped using contains, which compares with equals, so each listener is
     * notified at most once per fix.
     */
    fun addListener(listener: LocationCallback) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    private fun notifyListeners(location: Location) {
        for (listener in ArrayList(listeners)) {
            listener.onTrackerLocationChanged(location)
        }
    }

    fun removeListener(listener: LocationCallback) {
        listeners.remove(listener)
    }

    /**
     * 停止定位
     */
    fun stopLocating() {
        // The flag is cleared first, and removeUpdates also runs when locating was never started.
        mLocationEnable = 0
        locationManager.removeUpdates(locationListener)
    }

    val isLocating: Boolean
        get() = mLocationEnable == 1

    /**
     * 开启定位服务
     */
    @SuppressLint("MissingPermission")
    fun startLocating(): Boolean {
        // When already running it returns true without re-checking permissions, so repeated calls
        // do not stack update requests.
        if (mLocationEnable == 1) {
            return true
        }
        val permissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        // On failure the flag stays 0, so a later call can try again once permission is granted.
        if (!PermissionHelper.hasPermissions(context, permissions)) {
            AppLog.error("无权限！！！")
            return false
        }

        // 为获取地理位置信息时设置查询条件
        val criteria = Criteria()
        criteria.setPowerRequirement(Criteria.POWER_HIGH)
        criteria.setAccuracy(Criteria.ACCURACY_FINE)

        //获取已开启的最佳定位提供者
        val bestProvider = locationManager.getBestProvider(criteria, true)
        // With enabledOnly set to true, getBestProvider returns null when no enabled provider
        // exists, for example when location is switched off; state is left unchanged.
        if (bestProvider == null) {
            AppLog.error("无法获取位置信息！！！")
            return false
        }

        mLocationEnable = 1
        AppLog.debug(bestProvider)
        // The interval is in milliseconds, 2 * 1000 = 2000 ms, and the minimum distance is 2.0
        // metres.
        locationManager.requestLocationUpdates(
            bestProvider,
            (2 * 1000).toLong(),
            2.0f, locationListener
        )
        return true
    }

    private val locationListener: LocationListener = object : LocationListener {
        /**
         * 位置信息变化时触发
         */
        override fun onLocationChanged(location: Location) {
            AppLog.debug("location changed:$location")
            notifyListeners(location)
        }

        /**
         * 定位提供者状态变化时触发
         */
        override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
            AppLog.debug("$provider, status=$status")
        }

        override fun onProviderEnabled(provider: String) {
            AppLog.debug("$provider, 1")
        }

        override fun onProviderDisabled(provider: String) {
            AppLog.debug("$provider, 0")
        }
    }

    /**
     * 用来监听系统经纬度的类
     */
    interface LocationCallback {
        /**
         * The parameter is nullable, although the tracker passes only the non-null fixes it
         * receives.
         */
        fun onTrackerLocationChanged(location: Location?)
    }
}
