/*
 * Configures an AMap view, draws recorded tracks on it and holds a lazily created AMap location
 * client. initMap sets zoom, gestures and a custom location icon, and binds the caller's
 * LocationSource. ensureLocationClient has to run first, because startTracking, stopTracking and
 * destroy act only on the stored client. drawCompressedPath converts WGS-84 points to GCJ-02 and
 * simplifies them with the Douglas routine. It then hands them to drawPath, which fits the camera
 * to the track and adds a polyline with start and end markers. calculateDistance offsets each
 * point, then sums segment lengths and rounds the total.
 */
package app.map

import android.content.Context
import android.graphics.Color
import android.location.Location
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.PolylineOptions
import com.skg.watchV9.R
import com.valrevo.bean.LatLngPoint
import geo.CoordinateTransform

class MapHelper {
    
    var locationClient: AMapLocationClient? = null
    var clientOption: AMapLocationClientOption? = null

    fun initMap(aMap: AMap, locationSource: LocationSource) {
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15f))
        aMap.mapTextZIndex = 2

        val mUiSettings = aMap.uiSettings
        mUiSettings.isZoomControlsEnabled = false
        mUiSettings.isZoomGesturesEnabled = true
        mUiSettings.isCompassEnabled = false
        mUiSettings.isRotateGesturesEnabled = true
        mUiSettings.isTiltGesturesEnabled = true
        mUiSettings.isMyLocationButtonEnabled = false

        aMap.myLocationStyle = MyLocationStyle().apply {
            myLocationType(1)
            // Fully transparent stroke and fill hide the accuracy circle, so only the icon shows.
            strokeColor(Color.argb(0, 0, 0, 0))
            radiusFillColor(Color.argb(0, 0, 0, 0))
            myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_gps_self))
            anchor(0.5F, 0.5F)
        }

        aMap.setLocationSource(locationSource)
        aMap.isMyLocationEnabled = true
    }

    fun drawPath(context: Context, aMap: AMap, screenWidth: Int, screenHeight: Int, path: List<LatLng>?) {
        // Fewer than two points cannot form a line, so nothing is drawn and the camera stays put.
        if (path.isNullOrEmpty() || path.size < 2) return

        val polyline = PolylineOptions()
        val boundsBuilder = LatLngBounds.Builder()
        var startPointOption: MarkerOptions? = null
        var endPointOption: MarkerOptions? = null

        var sumLat = 0.0
        var sumLon = 0.0

        // One pass builds the polyline, the bounds and the coordinate sums; index 0 and the last
        // index also get start and end markers.
        path.forEachIndexed { index, point ->
            when (index) {
                0 -> {
                    startPointOption = MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_path_start))
                        .position(point)
                }
                path.size - 1 -> {
                    endPointOption = MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_path_end))
                        .position(point)
                }
            }
            polyline.add(point)
            boundsBuilder.include(point)
            sumLat += point.latitude
            sumLon += point.longitude
        }

        val avgLat = sumLat / path.size
        val avgLon = sumLon / path.size
        // The camera first jumps to the plain mean of the points and then animates to the bounds;
        // e.g. latitudes 30.0 and 30.2 centre on 30.1.
        aMap.moveCamera(CameraUpdateFactory.newLatLng(LatLng(avgLat, avgLon)))

        // Sizes of zero or less fall back to the display's pixel size; padding is a tenth of the
        // width, e.g. 1080 px gives 108.
        val width = screenWidth.takeIf { it > 0 } ?: context.resources.displayMetrics.widthPixels
        val height = screenHeight.takeIf { it > 0 } ?: context.resources.displayMetrics.heightPixels
        val padding = (width * 0.1).toInt()
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), width, height, padding))

        Color.parseColor("#FF5151").let { color ->
            polyline.width(dpToPx(context, 6f)).geodesic(true).color(color).zIndex(999f)
            aMap.addPolyline(polyline)
            // With at least two points both marker options are set, since index 0 and the last
            // index always differ.
            aMap.addMarker(startPointOption)
            aMap.addMarker(endPointOption)
        }
    }

    fun drawCompressedPath(context: Context, aMap: AMap, screenWidth: Int, screenHeight: Int, path: List<LatLng>?) {
        // Two-point tracks are skipped here, although drawPath itself would accept them.
        if (path == null || path.size <= 2) return

        // 坐标转换后用道格拉斯算法压缩轨迹点
        val toList = ArrayList<LatLng>()
        path.forEach {
            val toDoubleArray = CoordinateTransform.wgs84ToGcj02(it.latitude, it.longitude)
            toList.add(LatLng(toDoubleArray[0], toDoubleArray[1]))
        }
        // The converted list, not the input, goes to the compressor, and its result goes to
        // drawPath.
        drawPath(context, aMap, screenWidth, screenHeight, LatLngPoint.Douglas(toList, 5.0).compress())
    }

    fun dpToPx(context: Context, dp: Float): Float {
        // Scales by screen density, e.g. 6 dp at density 3.0 gives an 18 px line.
        return dp * context.resources.displayMetrics.density
    }

    /**
     * 销毁定位客户端
     */
    fun destroy() {
        locationClient?.onDestroy()
    }

    /**
     * 创建具体的定位方法和参数
     */
    fun ensureLocationClient(context: Context, locationListener: AMapLocationListener, hold: Boolean = false): AMapLocationClient {
        // The client is built only once; later calls return the stored client and ignore the new
        // listener and hold value.
        if (null == locationClient) {
            // AMap's privacy consent (the user agreed at first launch), which the client needs first
            AMapLocationClient.updatePrivacyShow(context, true, true)
            AMapLocationClient.updatePrivacyAgree(context, true)
            // 初始化定位
            locationClient = AMapLocationClient(context)
            // 设置定位监听
            locationClient?.setLocationListener(locationListener)

            // 创建并设置定位参数
            val option = createLocationOption(hold)
            // 设置定位参数
            locationClient?.setLocationOption(option)
        }
        return locationClient!!
    }

    /**
     * 设置具体的定位参数
     */
    fun createLocationOption(hold: Boolean): AMapLocationClientOption {
        // The option object is built once and reused, and only isOnceLocation is updated on each
        // call.
        if (null == clientOption) {
            // 初始化AMapLocationClientOption对象
            clientOption = AMapLocationClientOption().apply {
                // 设置定位场景为出行
                locationPurpose = AMapLocationClientOption.AMapLocationPurpose.Transport
                // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式
                locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
                // 设置定位间隔,单位毫秒
                interval = 2000
                // 设置是否返回地址信息
                isNeedAddress = true
                // 请求超时时间,单位毫秒
                httpTimeOut = 20000
            }
        }
        // 设置是否单次定位
        clientOption?.isOnceLocation = hold
        return clientOption!!
    }

    /**
     * 将地图移动到指定位置
     * 如果location为空，则移动到地图的当前定位位置
     */
    fun moveToLocation(map: AMap?, location: Location?) {
        // Uses the given location, otherwise the map's own fix; with neither, or with a null map,
        // the camera does not move.
        val current = location ?: map?.myLocation ?: return
        map?.moveCamera(CameraUpdateFactory.changeLatLng(LatLng(current.latitude, current.longitude)))
    }

    /**
     * 开始实时定位
     */
    fun startTracking() {
        locationClient?.startLocation()
    }

    /**
     * 停止定位
     */
    fun stopTracking() {
        locationClient?.stopLocation()
    }

    /**
     * 计算路线距离
     * @param paths 路线坐标
     * @return 路线距离
     */
    fun calculateDistance(paths: List<LatLng>): Long {
        // With fewer than two points there is no segment, so the distance is 0.
        if (paths.size < 2) return 0

        var distance = 0.0
        var last: LatLng? = null

        val list = ArrayList<LatLng>()
        paths.forEach {
            val doubleArr = CoordinateTransform.gcj02Offset(it.latitude, it.longitude)
            list.add(LatLng(doubleArr[0], doubleArr[1]))
        }

        // Each step adds the straight-line distance from the previous offset point; last is seeded
        // from index 0 on the first pass.
        for (i in 1..list.lastIndex) {
            if (i == 1) {
                last = list[0]
            }
            val end = list[i]
            distance += AMapUtils.calculateLineDistance(last, end).toDouble()
            last = end
        }
        // The sum is rounded to the nearest whole unit, e.g. 1234.6 becomes 1235.
        return Math.round(distance)
    }
}
