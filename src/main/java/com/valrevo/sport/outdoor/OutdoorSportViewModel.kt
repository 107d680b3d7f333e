/*
 * Runs an outdoor sport map that cannot be panned, zoomed, tilted or rotated, on either AMap or
 * Google Maps. On AMap activation it obtains a location client whose fixes feed mListener. On
 * Google activation it registers gMapModel listeners that copy each fix, replace its coordinates,
 * pass it on and recenter the map. Both paths report GPS accuracy through gpsStatusLiveData,
 * posting only when the status differs from lastGpsStatus. Deactivation stops and destroys the
 * AMap client.
 */
package com.valrevo.sport.outdoor

import android.app.Application
import android.location.Location
import androidx.lifecycle.MutableLiveData
import app.log.AppLog
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.valrevo.amap.GMapModel
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.sport.BaseMapViewModel
import geo.CoordinateTransform
import javax.inject.Inject

class OutdoorSportViewModel @Inject constructor(
    app: Application,
    model: OutdoorSportModel,
) : BaseMapViewModel<BaseModel>(app, model) {

    /**
     * postValue lets location callbacks set this from any thread. Only the last value posted
     * before the main thread runs is delivered.
     */
    val gpsStatusLiveData: MutableLiveData<Int> = MutableLiveData<Int>()

    private fun handleLocation(aMapLocation: AMapLocation?) {
        if (aMapLocation != null) {
            // Each fix reaches the map listener before the status check, so the map updates even
            // when the status is unchanged.
            mListener!!.onLocationChanged(aMapLocation)
            val gpsStatus = aMapLocation.gpsAccuracyStatus
            // Only publish when the GPS accuracy status changes
            if (lastGpsStatus == null || lastGpsStatus != gpsStatus) {
                gpsStatusLiveData.postValue(gpsStatus)
                lastGpsStatus = gpsStatus
            }
        } else {
            val errText: String? = null
            val errCode: Int? = null
            AppLog.error("location Error, ErrCode:$errCode, errInfo:$errText")
        }
    }

    private var locationClient: AMapLocationClient? = null

    override fun onLocationActivated() {
        aMap?.apply {
            uiSettings.isRotateGesturesEnabled = false
            uiSettings.isTiltGesturesEnabled = false
            uiSettings.isZoomControlsEnabled = false
            uiSettings?.isZoomGesturesEnabled = false
            uiSettings.isScrollGesturesEnabled = false
        }
        // The client is kept so onLocationDeactivated can stop and release it. It stays null when
        // mapHelper is null.
        locationClient = mapHelper?.ensureLocationClient(app, { handleLocation(it) }, false)

    }

    override fun onGoogleMapActivated() {
        googleMap?.apply {
            uiSettings.isRotateGesturesEnabled = false
            uiSettings.isTiltGesturesEnabled = false
            uiSettings.isZoomControlsEnabled = false
            uiSettings.isZoomGesturesEnabled = false
            uiSettings.isScrollGesturesEnabled = false
        }
        gMapModel?.setOnLocationListener(object : GMapModel.OnLocationListener {
            override fun onMapLocationChanged(location: Location) {
                if (location != null) {
                    // Copy the location with converted coordinates before handing it to the map
                    val gcjLocation = Location(location)
                    // adjusted[0] becomes the latitude and adjusted[1] the longitude. Only the
                    // copy is edited, so the incoming Location is unchanged.
                    val adjusted = CoordinateTransform.gcj02Offset(location.latitude, location.longitude)
                    gcjLocation.latitude = adjusted[0]
                    gcjLocation.longitude = adjusted[1]
                    mGMapListener?.onLocationChanged(gcjLocation)
                    gMapModel?.moveToLocation(googleMap, gcjLocation)
                }
            }
        })
        gMapModel?.setOnGpsStatusListener(object : GMapModel.OnGpsStatusListener {
            override fun onGpsStatusChanged(status: Int) {
                // This follows the same change-only rule as the AMap path and shares lastGpsStatus
                // with it.
                if (lastGpsStatus == null || lastGpsStatus != status) {
                    gpsStatusLiveData.postValue(status)
                    lastGpsStatus = status
                }
            }
        })
        gMapModel?.init(app)
    }

    /**
     * Both map paths share this value. Null means no status has been posted yet.
     */
    var lastGpsStatus: Int? = null
    override fun onLocationDeactivated() {
        locationClient?.let { client ->
            client.stopLocation()
            client.onDestroy()
        }
        // Clearing the field means the next onLocationActivated stores a new client, and a
        // repeated deactivation does nothing.
        locationClient = null
    }
}
