/*
 * Holds the state for a sport record detail screen. getSportRecordDetail loads a record through
 * SportRecordModel and posts it to recordData. loadRecord stores a record and draws its route on
 * AMap or Google Map, chosen by AppStateUtils.isAMapAvailable. The route points come from the
 * record's gps JSON. When no points come out, both draw paths switch to locating the device and
 * pass positions to the base class's listener. A client created on the AMap path is kept in
 * locationClient until releaseLocationClient stops and destroys it. Both draw methods read record,
 * so loadRecord is the entry point that sets it first.
 */
package com.valrevo.sport.record.detail

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.maps.model.LatLng
import com.skg.watchV9.R
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.device.DeviceModel
import com.valrevo.sport.BaseMapViewModel
import com.valrevo.sport.bean.GpsEntity
import javax.inject.Inject
import common.AppStateUtils
import utils.PermissionChecker
import logging.Logger

class SportRecordViewModel @Inject constructor(
    application: Application, model: SportRecordModel, deviceModel: DeviceModel,
) :
    BaseMapViewModel<SportRecordModel>(application, model) {
    /**
     * Keeps the constructor's model under its concrete SportRecordModel type for the calls made
     * here.
     */
    val recordModel: SportRecordModel = model
    /**
     * Filled through postValue, so the request result can be delivered from a background thread.
     */
    val recordData = MutableLiveData<DBSportRecordBean>()
    /**
     * Set only by loadRecord; while it is null the draw methods find no points and take the
     * locating path.
     */
    private var record: DBSportRecordBean? = null
    private var locationClient: AMapLocationClient? = null

    /**
     * Runs the request through launchRequest in viewModelScope. A successful result is posted to
     * recordData. The failure block is empty, so a failed request leaves recordData unchanged.
     */
    fun getSportRecordDetail(recordId: Long,isNewToken:Boolean) {
        launchRequest(true,
            {
                recordModel.getSportRecordDetail(recordId,isNewToken, viewModelScope).apply(recordData::postValue)
            },
            {
            })
    }


    /**
     * Keeps only pinch zoom; rotation, tilt and the zoom buttons are turned off. Each safe call
     * makes this a no-op when no AMap exists yet.
     */
    override fun setupAMapUiSettings() {
        aMap()?.uiSettings?.isRotateGesturesEnabled = false
        aMap()?.uiSettings?.isTiltGesturesEnabled = false
        aMap()?.uiSettings?.isZoomControlsEnabled = false
        aMap()?.uiSettings?.isZoomGesturesEnabled = true
    }

    override fun setupGoogleMapUiSettings() {
        googleMap()?.apply {
            uiSettings.isRotateGesturesEnabled = false
            uiSettings.isTiltGesturesEnabled = false
            uiSettings.isZoomControlsEnabled = false
            uiSettings?.isZoomGesturesEnabled = true
        }
    }

    fun drawAMapRoute() {
        val latLngs = arrayListOf<LatLng>()
        record?.let {
            // Malformed gps JSON is logged and treated as a record with no points, so the screen
            // falls back to locating instead of failing.
            val entity = try {
                AppStateUtils.gson.fromJson(it.gps, GpsEntity::class.java)
            } catch (e: Exception) {
                Logger.error(e)
                null
            }
            entity.apply {
                this?.gps?.forEach { address ->
                    latLngs.add(LatLng(address.lat, address.lng))
                }
            }
        }
        // An unmeasured container, for example one read before layout, reports width 0, so the
        // dp_350 dimension is used as the size instead.
        val width = if ((aMapContainer()?.width ?: 0) > 0) aMapContainer()?.width ?: 0
        else context.resources.getDimensionPixelOffset(R.dimen.dp_350)
        val height = if ((aMapContainer()?.width ?: 0) > 0) aMapContainer()?.height ?: 0
        else context.resources.getDimensionPixelOffset(R.dimen.dp_350)
        // The size passed to addRoute is reduced by the dp_70 offset on each axis. For example,
        // 1080 × 900 px with a 210 px offset gives 870 × 690.
        val distance = context.resources.getDimensionPixelOffset(R.dimen.dp_70)
        mapHelper()?.addRoute(
            context,
            aMap()!!,
            width - distance,
            height - distance,
            latLngs,
        )
        // With no recorded points, the current position is requested. The client is kept so
        // releaseLocationClient can stop it later.
        if (latLngs.isEmpty()) {
            //定位当前地址
            locationClient = mapHelper()?.requestLocation(
                context,
                { location: AMapLocation? ->
                    if (latLngs.isNotEmpty()) return@requestLocation
                    if (null != location) {
                        // Requires aMapLocationListener to be set before any location arrives.
                        aMapLocationListener!!.onLocationChanged(location)
                    } else {
                        Logger.info("location Error, ErrCode:" + null + ", errInfo:" + null)
                    }
                }, false
            )
            onStartLocating()
        }
    }

    /**
     * Entry point for drawing. It must run after the map is ready, because both draw paths read
     * the map and its container.
     */
    fun loadRecord(bean: DBSportRecordBean) {
        record = bean
        if (AppStateUtils.isAMapAvailable) {
            drawAMapRoute()
        }else{
            drawGoogleRoute()
        }
    }


    /**
     * Follows the AMap path using Google LatLng points. The route is drawn only when googleMap()
     * is non-null, but the location listener below is registered either way.
     */
    fun drawGoogleRoute() {
        val latLngs = arrayListOf<com.google.android.gms.maps.model.LatLng>()
        record?.apply {
            val entity = try {
                AppStateUtils.gson.fromJson(this.gps, GpsEntity::class.java)
            } catch (e: Exception) {
                Logger.error(e)
                null
            }
            entity.apply {
                this?.gps?.forEach { address ->
                    latLngs.add(com.google.android.gms.maps.model.LatLng(address.lat, address.lng))
                }
            }
        }

        googleMap()?.apply {
            val width = if ((googleMapContainer()?.width ?: 0) > 0) googleMapContainer()?.width ?: 0
            else context.resources.getDimensionPixelOffset(R.dimen.dp_350)
            val height = if ((googleMapContainer()?.width ?: 0) > 0) googleMapContainer()?.height ?: 0
            else context.resources.getDimensionPixelOffset(R.dimen.dp_350)
            val distance = context.resources.getDimensionPixelOffset(R.dimen.dp_70)
            gMapModel()?.drawRoute(
                context,
                this,
                width - distance,
                height - distance,
                latLngs,
            )
        }

        // Forward located positions to the map only while there is no recorded route
        gMapModel()?.setOnLocationListener { location ->
            if (latLngs.isEmpty()) {
                googleLocationListener?.onLocationChanged(location)
            }
        }
        // Locating starts only when location permission is granted and the route is empty. Without
        // permission, no position is ever forwarded.
        if (PermissionChecker.hasLocationPermission(context,PermissionChecker.locationPermissions()) && latLngs.isEmpty()) {
           gMapModel()?.startLocating(context)
           onStartLocating()
        }
    }

    /**
     * Stops and destroys the AMap client, then clears the field, so repeated calls do nothing.
     */
    override fun releaseLocationClient() {
        if (locationClient != null) {
            locationClient?.stopLocation()
            locationClient?.onDestroy()
        }
        locationClient = null
    }
}
