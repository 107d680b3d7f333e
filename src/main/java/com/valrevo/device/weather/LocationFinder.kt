/*
 * Obtains a single device location within a timeout and reports it to registered listeners.
 * requestLocation checks permission, picks an enabled low-power provider and starts a one-shot
 * request, through getCurrentLocation with a CancellationSignal on API 30 and above or
 * requestSingleUpdate below that, while posting a delayed timeout message to a main-looper
 * handler. A fix ends the request through stopRequest and is then passed to notifyLocation. The
 * timeout instead cancels the request and falls back to a cached fix from up to three providers.
 * The requesting flag, cancelSignal and the pending timeout message are shared state that
 * stopRequest resets.
 */
package com.valrevo.device.weather

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.core.content.ContextCompat
import app.log.AppLog
import java.util.concurrent.Executors

class LocationFinder(val context: Context) {
    private val locationManager: LocationManager
    /**
     * True from a started request until stopRequest or the timeout clears it; requestLocation uses
     * it to ignore overlapping calls.
     */
    private var requesting: Boolean = false
    /**
     * Listeners are called in registration order, and addOnUpdateListener keeps each one at most
     * once.
     */
    private val listeners: ArrayList<UpdateListener> = arrayListOf()

    init {
        locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    interface UpdateListener {
        fun onLocationUpdate(location: Location)
        fun onLocationError(code: Int, msg: String)
    }

    /**
     * Used only below API 30 with requestSingleUpdate; a fix ends the request, including the
     * pending timeout message, before any listener hears of it.
     */
    private val locationListener: LocationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            AppLog.debug("location changed:$location")
            stopRequest()
            notifyLocation(location)
        }

        override fun onProviderDisabled(provider: String) {
            AppLog.debug("$provider, 0")
        }

        override fun onProviderEnabled(provider: String) {
            AppLog.debug("$provider, 1")
        }

        override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
            AppLog.debug("$provider, status=$status")
        }
    }

    // Message 3000 marks the end of the location request timeout
    private class TimeoutHandler(private val manager: LocationFinder) :
        Handler(Looper.getMainLooper()) {
        /**
         * Runs on the main looper, so timeout handling and the posted getCurrentLocation results
         * reach listeners on the main thread.
         */
        override fun handleMessage(msg: Message) {
            if (msg.what == 3000) {
                manager.handleTimeout()
            }
        }
    }

    /**
     * A new signal is created for each request on API 30 and above; below that it stays null.
     */
    private var cancelSignal: CancellationSignal? = null
    /**
     * Besides the timeout message, this handler carries getCurrentLocation results from the
     * executor thread back to the main thread.
     */
    private val timeoutHandler: TimeoutHandler = TimeoutHandler(this)


    private fun notifyLocation(location: Location) {
        listeners.forEach {
            it.onLocationUpdate(location)
        }
    }

    private fun notifyError(code: Int, error: String) {
        listeners.forEach {
            it.onLocationError(code, error)
        }
    }

    private fun deliverLocation(location: Location) {
        listeners.forEach {
            it.onLocationUpdate(location)
        }
    }

    /**
     * Reached when no fix arrived in time. It ends the live request, then reports a cached fix
     * instead, with error codes -2 for missing permission, -3 for no enabled provider and -1 when
     * no cached fix exists.
     */
    private fun handleTimeout() {
        AppLog.debug("onRequestLocationTimeout")
        requesting = false
        if (Build.VERSION.SDK_INT >= 30) {
            cancelSignal?.cancel()
        } else {
            locationManager.removeUpdates(locationListener)
        }

        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            val msg = "无权限！！！"
            AppLog.error(msg)
            notifyError(-2, "not permission")
            return
        }
        // Unlike requestLocation, no accuracy requirement is set here, so any enabled low-power
        // provider can be chosen.
        val criteria = Criteria()
        criteria.powerRequirement = Criteria.POWER_LOW
        val bestProvider = locationManager.getBestProvider(criteria, true)
        if (bestProvider == null) {
            val msg = "无法获取位置信息！！！"
            AppLog.error(msg)
            notifyError(-3, "bestProvider is null")
            return
        }
        AppLog.debug(bestProvider)
        // Falls back in order to the network provider's and then the GPS provider's cached fix, so
        // a fix from any one of the three is enough.
        var location = locationManager.getLastKnownLocation(bestProvider)
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            }
        }
        if (location == null) {
            val msg = "无法获取位置信息！！！"
            AppLog.error(msg)
            notifyError(-1, "location is null")
        } else {
            AppLog.debug(location.toString())
            deliverLocation(location)
        }
    }

    /**
     * Returns the fused provider's cached fix only on API S and above when fine or coarse
     * permission is granted; every other case yields null without starting a request.
     */
    fun getLastLocation(): Location? {
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                return locationManager.getLastKnownLocation(LocationManager.FUSED_PROVIDER)
            }
        }
        return null
    }

    fun isRequesting(): Boolean {
        return requesting
    }

    /**
     * timeout is in seconds; for example 15 schedules the timeout message after 15000 ms. Returns
     * true when a request starts or one is already running. Returns false, without telling
     * listeners, when permission or an enabled provider is missing.
     */
    fun requestLocation(timeout: Int): Boolean {
        if (requesting) {
            return true
        }
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            val msg = "无权限！！！"
            AppLog.error(msg)
            return false
        }
        val criteria = Criteria()
        criteria.powerRequirement = Criteria.POWER_LOW
        criteria.accuracy = Criteria.ACCURACY_FINE
        val bestProvider = locationManager.getBestProvider(criteria, true)
        if (bestProvider == null) {
            val msg = "无法获取位置信息！！！"
            AppLog.error(msg)
            return false
        }
        // Set only after both checks pass, so a failed call leaves the finder ready for another
        // attempt.
        requesting = true
        AppLog.debug(bestProvider)
        if (Build.VERSION.SDK_INT >= 30) {
            cancelSignal = CancellationSignal()
            cancelSignal!!.setOnCancelListener { notifyError(-1, "on cancel") }
            // The timeout is scheduled before the request starts, so it is already pending if the
            // fix arrives quickly; stopRequest removes it.
            timeoutHandler.sendEmptyMessageDelayed(3000, timeout.toLong() * 1000)
            locationManager.getCurrentLocation(
                bestProvider,
                cancelSignal,
                Executors.newSingleThreadExecutor()
            ) { location ->
                timeoutHandler.post {
                    // Clears the flag and the pending timeout before listeners run, so a listener
                    // can start a new request from its callback.
                    stopRequest()
                    if (location != null) {
                        notifyLocation(location)
                    } else {
                        notifyError(-1, "location is null")
                    }
                }
            }
        } else {
            timeoutHandler.sendEmptyMessageDelayed(3000, timeout.toLong() * 1000)
            locationManager.requestSingleUpdate(
                bestProvider,
                locationListener,
                Looper.getMainLooper()
            )
        }
        return true
    }

    /**
     * Works whether or not a request is live: it clears the flag, ends the platform request for
     * the current API level and drops any pending timeout message.
     */
    fun stopRequest() {
        requesting = false
        if (Build.VERSION.SDK_INT >= 30) {
            cancelSignal?.cancel()
        } else {
            locationManager.removeUpdates(locationListener)
        }
        timeoutHandler.removeMessages(3000)
    }

    fun addOnUpdateListener(listener: UpdateListener) {
        // Uses the listener's equals, so registering the same object twice has no effect.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeOnUpdateListener(listener: UpdateListener) {
        listeners.remove(listener)
    }

    companion object
}
