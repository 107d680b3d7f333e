/*
 * Turns one sport record into display text and a route drawn on a map. initFromBundle reads the
 * record from a Bundle and pushes a formatted distance with a unit suffix and a formatted duration
 * into two single-shot live events, while showSportRecord stores a record and draws it at once.
 * Both draw methods parse the record's gps JSON with one shared, lazily built Gson into points,
 * turn off rotate and tilt gestures while keeping pinch zoom, and hand the points and a pixel size
 * to the matching map model. The AMap path needs getAMap() to be non-null, while the Google path
 * draws nothing without a map.
 */
package com.valrevo.sport.record

import android.app.Application
import android.os.Bundle
import com.amap.api.maps.model.LatLng
import com.google.gson.Gson
import com.skg.watchV9.R
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.livedata.SingleLiveEvent
import com.valrevo.sport.BaseMapViewModel
import com.valrevo.sport.bean.GpsEntity
import date.DateUtils
import app.AppStateUtils
import user.LoginSession
import converter.DistanceConverter
import log.logError
import ui.StringFormatter
import javax.inject.Inject

class SportPathViewModel @Inject constructor(application: Application, model: BaseModel) :
    BaseMapViewModel<BaseModel>(application, model) {

    /**
     * Built on first use; SYNCHRONIZED mode means concurrent first calls still share a single
     * instance.
     */
    private val gsonLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { Gson() }
    /**
     * Set by initFromBundle or showSportRecord; while null, both draw methods pass an empty point
     * list.
     */
    var sportRecord: DBSportRecordBean? = null
    val distanceText: SingleLiveEvent<String> = SingleLiveEvent()
    val durationText: SingleLiveEvent<String> = SingleLiveEvent()

    fun initFromBundle(bundle: Bundle?) {
        this.sportRecord = bundle?.getParcelable("sport_record")
        this.sportRecord?.let {
            val enty = LoginSession.getLoginResult()
            val distance = DistanceConverter.convert(it.distance, enty?.unit ?: 0)
            // 0 means metric units, anything else imperial
            val unit = LoginSession.getLoginResult()?.unit ?: AppStateUtils.getDefaultUnit()
            val showText = if (unit == 0) {
                getApp().getString(R.string.sport_km)
            } else {
                getApp().getString(R.string.sport_mile)
            }
            // Example: a converted distance of 5.236 becomes "5.24" followed by the km or mile
            // string.
            distanceText.setValue(StringFormatter.format("%.2f", distance) + showText)

            val duration = DateUtils.formatDuration(it.duration)
            durationText.setValue(duration)
        }
    }

    fun getGson(): Gson = gsonLazy.value

    fun showSportRecord(record: DBSportRecordBean) {
        this.sportRecord = record
        // Picks the map provider, so only one of the two draw methods runs per call.
        if (AppStateUtils.useAMap()) {
            drawAMapPath()
        } else {
            drawGoogleMapPath()
        }
    }

    override fun drawAMapPath() {
        val marks: MutableList<LatLng> = arrayListOf()
        sportRecord?.let {
            var gpsEntity: GpsEntity? = null
            // A malformed gps string is logged and leaves gpsEntity null, so the route is drawn
            // with no points instead of throwing.
            try {
                gpsEntity = getGson().fromJson(it.gps, GpsEntity::class.java)
            } catch (e: Exception) {
                e.logError()
            }
            if (gpsEntity != null) {
                val gps = gpsEntity!!.gps
                if (gps != null) {
                    for (i in gps) {
                        var latLng = LatLng(i.lat, i.lng)
                        marks.add(latLng)
                    }
                }
            }
        }

        getAMap()?.uiSettings?.isRotateGesturesEnabled = false
        getAMap()?.uiSettings?.isTiltGesturesEnabled = false
        getAMap()?.uiSettings?.isZoomControlsEnabled = false
        getAMap()?.uiSettings?.isZoomGesturesEnabled = true
        // Uses the container's measured size once it is laid out (width above 0); before layout,
        // both sides fall back to the dp_350 dimension.
        val width: Int = if (getMapContainer() != null && (getMapContainer()?.width ?: 0) > 0) getMapContainer()?.width
            ?: 0 else getApp().resources.getDimensionPixelOffset(R.dimen.dp_350)
        // Height is gated on the same width check as the line above.
        val height: Int = if (getMapContainer() != null && (getMapContainer()?.width ?: 0) > 0) getMapContainer()?.height
            ?: 0 else getApp().resources.getDimensionPixelOffset(R.dimen.dp_350)
        // getAMap() is asserted non-null here, so a null map throws at this point.
        getAMapModel()?.drawPath(
            getApp(),
            getAMap()!!,
            width,
            height,
            marks
        )
    }

    override fun drawGoogleMapPath() {
        val marks: MutableList<com.google.android.gms.maps.model.LatLng> = arrayListOf()
        sportRecord?.let {
            var gpsEntity: GpsEntity? = null
            try {
                gpsEntity = getGson().fromJson(it.gps, GpsEntity::class.java)
            } catch (e: Exception) {
                e.logError()
            }
            if (gpsEntity != null) {
                val gps = gpsEntity!!.gps
                if (gps != null) {
                    for (i in gps) {
                        var latLng = com.google.android.gms.maps.model.LatLng(i.lat, i.lng)
                        marks.add(latLng)
                    }
                }
            }
        }
        // Unlike the AMap path, a null GoogleMap skips both gesture setup and drawing.
        val googleMap = getGoogleMap()

        googleMap?.apply {
            uiSettings.isRotateGesturesEnabled = false
            uiSettings.isTiltGesturesEnabled = false
            uiSettings.isZoomControlsEnabled = false
            uiSettings?.isZoomGesturesEnabled = true
            val width: Int = if (getMapContainer() != null && (getMapContainer()?.width ?: 0) > 0) getMapContainer()?.width
                ?: 0 else getApp().resources.getDimensionPixelOffset(R.dimen.dp_350)
            val height: Int = if (getMapContainer() != null && (getMapContainer()?.width ?: 0) > 0) getMapContainer()?.height
                ?: 0 else getApp().resources.getDimensionPixelOffset(R.dimen.dp_350)
            // this is the GoogleMap receiver of apply.
            getGMapModel()?.drawPath(getApp(), this, width, height, marks)
        }
    }


    /**
     * Left empty, so nothing is released here when the map goes away.
     */
    override fun onMapReleased() {

    }


}
