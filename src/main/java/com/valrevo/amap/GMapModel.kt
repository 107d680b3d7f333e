/*
 * Wraps location tracking and route drawing around a Google Map. init fetches the LocationManager
 * and fused client, registers a satellite-status callback and builds the LocationRequest. It must
 * run before startLocation, or startLocation only logs. Satellite counts are reduced to -1, 0 or 1
 * for OnGpsStatusListener, and each fused update's last location goes to OnLocationListener.
 * calculateDistance and drawPath both pass every point through CoordinateTransform.gcj02Offset
 * before measuring or drawing.
 */
package com.valrevo.amap

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.GnssStatus
import android.location.GpsStatus
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Build.VERSION_CODES
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.core.content.ContextCompat

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.LocationSource
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions

import kotlin.math.roundToLong

import geo.CoordinateTransform
import com.skg.watchV9.R

@SuppressLint("MissingPermission")
class GMapModel {
    /**
     * Set only in init; until then the status register and unregister calls below do nothing.
     */
    private var locationManager: LocationManager? = null

    private var onGpsStatusListener: OnGpsStatusListener? = null

    /**
     * Used below API N; lazy, so the instance registered in init is the same one
     * removeGpsStatusUpdates removes.
     */
    private val gpsStatusListener by lazy {
        GpsStatus.Listener { event ->
            if (event != GpsStatus.GPS_EVENT_SATELLITE_STATUS) return@Listener
            val gpsStatus = locationManager?.getGpsStatus(null)
            // With no status this is -1, so the loop below never runs and -1 is reported.
            val maxSatellites = gpsStatus?.maxSatellites ?: -1
            var count = 0

            // 统计有信号的卫星数，超过最大卫星数即停止
            val iterator = gpsStatus?.satellites?.iterator()
            // Counts satellites whose snr is not 0 (a null satellite also counts, since null !=
            // 0F) and stops once count passes maxSatellites.
            while (iterator?.hasNext() == true && count <= maxSatellites) {
                val satellite = iterator.next()
                if (satellite?.snr != 0F) { count++ }
            }
            onGpsStatusListener?.onGpsStatusChanged(
                when {
                    // More than one counted satellite gives 1, exactly one gives 0, none gives -1.
                    count > 1 -> 1
                    count == 1 -> 0
                    else -> -1
                }
            )
        }
    }

    /**
     * Used on API N and above; it counts every reported satellite, whatever its signal, unlike the
     * legacy listener, which skips snr 0.
     */
    private val gnssStatusCallback by lazy {
        object : GnssStatus.Callback() {
            override fun onSatelliteStatusChanged(status: GnssStatus) {
                val gpsStatus = when {
                    status.satelliteCount > 1 -> {1}
                    status.satelliteCount == 1 -> {0}
                    else -> {-1}
                }
                onGpsStatusListener?.onGpsStatusChanged(gpsStatus)
            }
        }
    }

    /**
     * Takes the same API branch as init, so it removes whichever callback init registered.
     */
    fun removeGpsStatusUpdates() {
        if (Build.VERSION.SDK_INT >= VERSION_CODES.N) {
            locationManager?.unregisterGnssStatusCallback(gnssStatusCallback)
        } else {
            locationManager?.removeGpsStatusListener(gpsStatusListener)
        }
    }

    /**
     * Created in init; before that, startLocation and stopLocation have no client to call.
     */
    private var FusedLocationProviderClient:  com.google.android.gms.location.FusedLocationProviderClient? = null

    /**
     * 定位请求
     */
    private var locationRequest:  LocationRequest? = null

    /**
     * 回传定位结果的监听
     */
    private var onLocationListener: OnLocationListener? = null


    /**
     * Lazy single instance, so stopLocation removes the same callback that startLocation
     * registered.
     */
    private val gMapLocationCallback by lazy {
        object : LocationCallback() {

            override fun onLocationResult(locationResult:  LocationResult) {
                super.onLocationResult(locationResult)
                // Returns without notifying when the result has no last location.
                onLocationListener?.onMapLocationChanged(locationResult?.lastLocation ?: return)
            }
        }
    }

    fun interface OnLocationListener {
        fun onMapLocationChanged(location: Location)
    }

    fun interface OnGpsStatusListener {
        /**
         * Gps状况
         * @param status -1 未启用  0 启用未定位  1 定位中
         */
        fun onGpsStatusChanged(status: Int)
    }


    @SuppressLint("SuspiciousIndentation")
    fun calculateDistance(latLngs: List<LatLng>): Long {
        // Fewer than two points have no segments, so the distance is 0.
        if (latLngs.size < 2) return 0L

        // The pair returned by gcj02Offset is read as latitude then longitude.
        val transformedPoints = latLngs.map { point ->
            val (out1, out2) = CoordinateTransform.gcj02Offset(point.latitude, point.longitude)
            LatLng(out1, out2)
        }

            var totalDistance = 0.0
            var start = transformedPoints[0]
            // Sums the straight segments between consecutive points in meters; for example,
            // segments of 100.4 m and 50.3 m total 150.7, which rounds to 151.
            for (i in 1..transformedPoints.lastIndex) {
                val end = transformedPoints[i]
                val results = FloatArray(3)
                Location.distanceBetween(
                    start.latitude,
                    start.longitude,
                    end.latitude,
                    end.longitude,
                    results
                )
                totalDistance += results[0]
                start = end
            }
        return totalDistance.roundToLong()
    }

    /**
     * For example, 6 dp at density 2.75 gives 16.5 px.
     */
    fun dpToPx(context:  Context, dp: Float): Float {
        return dp * context.resources.displayMetrics.density
    }

    fun drawPath(
        context:  Context,
        googleMap:  GoogleMap,
        startMarker:  Int,
        endMarker:  Int,
        points: List<LatLng>?
    ) {
        // Needing at least two points means index 0 and the last index differ, so both marker
        // options get set and the !! calls below hold.
        if (points.isNullOrEmpty() || points.size < 2) return

        val transformedPoints = points.map { point ->
            val (out1, out2) = CoordinateTransform.gcj02Offset(point.latitude, point.longitude)
            LatLng(out1, out2)
        }
        val polylineOptions = PolylineOptions()
        val boundsBuilder = LatLngBounds.Builder()
        var startMarkerOptions: MarkerOptions? = null
        var endMarkerOptions: MarkerOptions? = null
        // Running sums give the mean of all points, where the camera jumps first before animating
        // to the bounds.
        var totalLa = 0.00
        var totalLg = 0.00
        transformedPoints.forEachIndexed { index, latLng ->
            if (index == 0) {
                startMarkerOptions = MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_path_start))
                    .position(latLng)
            } else if (index == transformedPoints.size - 1) {
                endMarkerOptions = MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_path_end))
                    .position(latLng)
            }
            boundsBuilder.include(latLng)
            polylineOptions.add(latLng)
            totalLa += latLng.latitude
            totalLg += latLng.longitude
        }
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(LatLng(totalLa / transformedPoints.size, totalLg / transformedPoints.size)))

        val displayMetrics =    context.resources.displayMetrics

        // startMarker and endMarker are used as the bounds area's width and height in pixels; zero
        // or negative falls back to the screen size.
        val width = if (startMarker <= 0) displayMetrics.widthPixels else startMarker
        val height = if (endMarker <= 0) displayMetrics.heightPixels else endMarker

        // Padding is 10% of the width; for example, a width of 1080 gives 108 px.
        val padding = (width * 0.10).toInt()
        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(
            boundsBuilder.build(),
            width,
            height,
            padding
        )
        googleMap.animateCamera(cameraUpdate)

        val color = Color.parseColor("#FF5151")


        // Line width is 6 dp converted to pixels, and it is drawn geodesic.
        polylineOptions
            .width(dpToPx(context, 6f))
            .color(color)
            .geodesic(true)

        googleMap.addPolyline(polylineOptions)
        googleMap.addMarker(startMarkerOptions!!)
        googleMap.addMarker(endMarkerOptions!!)
    }

    /**
     * 初始化定位管理与定位请求
     */
    fun init(context:  Context) {
        // locationRequest doubles as the init guard, so repeated calls register nothing twice.
        if (locationRequest == null) {
            locationManager =
                context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            if (Build.VERSION.SDK_INT >= VERSION_CODES.N) {
                // The main-looper handler delivers status callbacks on the main thread.
                locationManager?.registerGnssStatusCallback(gnssStatusCallback, Handler(Looper.getMainLooper()))
            } else {
                locationManager?.addGpsStatusListener(gpsStatusListener)
            }
            FusedLocationProviderClient =
                com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(context)
//            構造 LocationRequest
            locationRequest = LocationRequest.create()
                .setInterval(5 * 1000)
                .setFastestInterval(2 * 1000)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        }
    }

    fun moveToLocation(map: GoogleMap?, location: Location?) {
        if (map == null) return
        // Falls back to the map's own location; if neither exists, the camera stays put.
        val loc = location ?: map.myLocation ?: return
        map.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(loc.latitude, loc.longitude),
                15F
            )
        )
    }

    /**
     * Enabling the my-location layer needs location permission, so the caller must already hold
     * it.
     */
    fun setupMap(gMap: GoogleMap, locationSource: LocationSource) {
// 开启实时定位（蓝点）
        gMap.isMyLocationEnabled = true
// 隐藏原生回位按钮
        gMap.uiSettings.isMyLocationButtonEnabled = false
// 隐藏原生缩放按钮
        gMap.uiSettings.isZoomControlsEnabled = false
// 支持双指缩放
        gMap.uiSettings.isZoomGesturesEnabled = true
// 直接使用传入的 LocationSource 接收回调
        gMap.setLocationSource(locationSource)

    }



    /**
     * 开始获取定位
     * 需要权限才能启动，否则请求权限
     */
    fun startLocation(context:  Context, requestLocationPermission: () -> Unit = {}) {
        // Either fine or coarse permission is enough; with neither, only the callback runs and no
        // updates are requested.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            requestLocationPermission.invoke()
            return
        }

        // Without a prior init, locationRequest is null and only the log line runs.
        locationRequest?.let {
            Log.e("GMapModel", "开始定位")
            // Results arrive on the main looper via gMapLocationCallback.
            FusedLocationProviderClient?.requestLocationUpdates(it, gMapLocationCallback, Looper.getMainLooper())
        } ?: Log.e("GMapModel", "定位地图没有初始化")
    }


    /**
     * 停止获取定位
     */
    fun stopLocation() {
        Log.e("GMapModel", "停止定位")
        // This does not remove the satellite-status callback; removeGpsStatusUpdates does that
        // separately.
        FusedLocationProviderClient?.removeLocationUpdates(gMapLocationCallback)
    }

    fun setOnGpsStatusListener(onGpsStatusListener: OnGpsStatusListener) {
        this.onGpsStatusListener = onGpsStatusListener
    }

    /**
     * Passing null stops location results from being forwarded.
     */
    fun setOnLocationListener(onLocationListener: OnLocationListener?) {
        this.onLocationListener = onLocationListener
    }

}
