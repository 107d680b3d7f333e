/*
 * Loads a sport record from local storage or from a server response, passes it through
 * WeatherIconMapper.fixGpsRecord and publishes it on recordLiveData. A record given to bindRecord
 * is then drawn as a route on AMap when China region is enabled, otherwise on Google Maps. Both
 * route methods parse the record's GPS JSON into points and fit the path into the map size minus a
 * padding. With no points, they start location updates so the map shows the device position
 * instead.
 */
package com.valrevo.health.workout.detail

import android.app.Application
import android.location.Location
import androidx.lifecycle.MutableLiveData
import app.chart.PermissionUtils
import app.device.sync.WeatherIconMapper
import app.ext.PermissionHelper
import app.log.AppLog
import com.amap.api.location.AMapLocationClient
import com.amap.api.maps.model.LatLng
import com.google.android.gms.maps.model.LatLng as GoogleLatLng
import com.skg.watchV9.R
import com.valrevo.amap.GMapModel
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.sport.BaseMapViewModel
import com.valrevo.sport.bean.GpsEntity
import geo.CoordinateTransform
import javax.inject.Inject

/**
 * 运动记录的View Model
 *
 */
class SportRecordViewModel @Inject constructor(
    application: Application,
    val recordModel: SportRecordModel,
) : BaseMapViewModel<SportRecordModel>(application, recordModel) {

    /**
     * Created by showAMapRoute only when the record has no points; released and set to null in
     * onLocationDeactivated.
     */
    private var locationClient: AMapLocationClient? = null
    /**
     * Set by bindRecord; if it is null, both route methods draw an empty list and fall back to
     * location.
     */
    private var currentRecord: DBSportRecordBean? = null

    /**
     * Filled with postValue, so it can be set from inside the launch block.
     */
    val recordLiveData = MutableLiveData<DBSportRecordBean>()

    /**
     * Allows only panning and pinch-zoom: rotation, tilt and the on-screen zoom buttons are off.
     */
    override fun onLocationActivated() {
        aMap?.uiSettings?.apply {
            isRotateGesturesEnabled = false
            isTiltGesturesEnabled = false
            isZoomControlsEnabled = false
            isZoomGesturesEnabled = true
        }
    }

    override fun onGoogleMapActivated() {
        googleMap?.run {
            uiSettings.apply {
                isRotateGesturesEnabled = false
                isTiltGesturesEnabled = false
                isZoomControlsEnabled = false
                isZoomGesturesEnabled = true
            }
        }
    }

    /**
     * Stops updates before destroying the client, then clears the reference so a later
     * showAMapRoute builds a new one.
     */
    override fun onLocationDeactivated() {
        locationClient?.apply {
            stopLocation()
            onDestroy()
        }
        locationClient = null
    }

    /**
     * 获取运动记录详情
     * @param sportId 运动id
     * @param server 是否从服务获取
     */
    fun getSportRecordDetail(sportId: Long, server: Boolean) {
        // Failures go to the second lambda, which only logs the message, or an empty string when
        // it is null.
        launch(true, {
            if (!server) {
                // A null local record still goes to fixGpsRecord but is not posted.
                val record = recordModel.getSportRecord(sportId)
                WeatherIconMapper.fixGpsRecord(record)
                record?.let { recordLiveData.postValue(it) }
            } else {
                val response = recordModel.getSportRecordDetailed(sportId)
                // A failed response or null data posts nothing, so observers keep their previous
                // value.
                if (response.isSuccess) {
                    response.data?.apply {
                        WeatherIconMapper.fixGpsRecord(this)
                        recordLiveData.postValue(this)
                    }
                }
            }
        }, {
            AppLog.debug(it.message ?: "")
        })
    }

    fun showAMapRoute() {
        val listLatLng: ArrayList<LatLng> = arrayListOf()
        // 拿到记录model
        currentRecord?.run {
            var entity: GpsEntity?

            try {
                // Malformed GPS JSON is logged and treated as having no points, so the map falls
                // back to the device location. A watch's workout brings its route in data.
                entity = PermissionUtils.gson.fromJson(gps ?: data, GpsEntity::class.java)
            } catch (e: Exception) {
                AppLog.errorThrowable(e)
                entity = null
            }
            // Points become AMap LatLng in stored order, with no coordinate conversion.
            entity?.gps?.run {
                for (position in this) {
                    listLatLng.add(LatLng(position.lat, position.lng))
                }
            }
        }
        // Uses the view's width when it is positive, else dp_350; before layout the width is 0, so
        // the path gets dp_350 minus dp_70 on each side.
        val mapWidth = when {
            textureMapView?.width ?: 0 > 0 -> textureMapView?.width ?: 0
            else -> app.resources.getDimensionPixelOffset(R.dimen.dp_350)
        }
        val mapHeight = when {
            textureMapView?.width ?: 0 > 0 -> textureMapView?.height ?: 0
            else -> app.resources.getDimensionPixelOffset(R.dimen.dp_350)
        }
        // 将数据加完后，绘制地图
        val padding = app.resources.getDimensionPixelOffset(R.dimen.dp_70)
        // The list is passed even when empty.
        mapHelper?.drawCompressedPath(
            app,
            aMap!!,
            mapWidth - padding,
            mapHeight - padding,
            listLatLng
        )

        // With no route points, each location the client reports is forwarded to mListener, unless
        // the list has points by then.
        if (listLatLng.isEmpty()) {
            locationClient = mapHelper?.ensureLocationClient(app, { location ->
                if (listLatLng.isNotEmpty()) return@ensureLocationClient
                if (location == null) {
                    AppLog.error(
                        "location Error, ErrCode:"
                                + null
                                + ", errInfo:"
                                + null
                    )
                } else {
                    mListener!!.onLocationChanged(location)
                }
            }, false)
            startMapLocation()
        }
    }


    fun showGoogleMapRoute() {
        val listLatLng: ArrayList<GoogleLatLng> = arrayListOf()
        // Parsing here matches the AMap path: malformed JSON is logged and gives no points.
        currentRecord?.run {
            var entity: GpsEntity?

            try {
                entity = PermissionUtils.gson.fromJson(gps ?: data, GpsEntity::class.java)
            } catch (e: Exception) {
                AppLog.errorThrowable(e)
                entity = null
            }
            entity?.gps?.run {
                for (position in this) {
                    listLatLng.add(GoogleLatLng(position.lat, position.lng))
                }
            }
        }

        // If googleMap is null, nothing is drawn, but the location listener below is still set.
        googleMap?.run {
            val mapWidth = when {
                gMapView?.width ?: 0 > 0 -> gMapView?.width ?: 0
                else -> app.resources.getDimensionPixelOffset(R.dimen.dp_350)
            }
            val mapHeight = when {
                gMapView?.width ?: 0 > 0 -> gMapView?.height ?: 0
                else -> app.resources.getDimensionPixelOffset(R.dimen.dp_350)
            }
            // 将数据加完后，绘制地图
            val padding = app.resources.getDimensionPixelOffset(R.dimen.dp_70)
            gMapModel?.drawPath(
                app,
                this,
                mapWidth - padding,
                mapHeight - padding,
                listLatLng
            )
        }

        // Each fix is shifted with CoordinateTransform.gcj02Offset before it reaches mGMapListener
        // and moves the camera.
        gMapModel?.setOnLocationListener(object : GMapModel.OnLocationListener {
            override fun onMapLocationChanged(location: Location) {
                if (listLatLng.isNotEmpty()) return

                location?.let { loc ->
                    val newLoc = Location(loc)
                    CoordinateTransform.gcj02Offset(loc.latitude, loc.longitude)
                        .let { latlon ->
                            newLoc.latitude = latlon[0]
                            newLoc.longitude = latlon[1]
                        }
                    mGMapListener?.onLocationChanged(newLoc)
                    gMapModel?.moveToLocation(googleMap, newLoc)
                }
            }
        })

        // Location starts only when location permission is granted and the route has no points.
        if (PermissionHelper.hasPermissions(app, PermissionHelper.getLocationPermissions()) && listLatLng.isEmpty()) {
            gMapModel?.init(app)
            startMapLocation()
        }
    }

    /**
     * 绑定运动详情数据
     */
    fun bindRecord(record: DBSportRecordBean) {
        // Stored before drawing, because both route methods read currentRecord instead of taking a
        // parameter.
        currentRecord = record
        if (PermissionUtils.isChinaRegionEnabled()) {
            showAMapRoute()
        } else {
            showGoogleMapRoute()
        }

    }

}
