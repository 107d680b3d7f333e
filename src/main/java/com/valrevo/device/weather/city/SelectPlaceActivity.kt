/*
 * Lets the user pick a place on a Google map and returns it as a CityItem. When the map fragment
 * delivers the map, onMapReady configures it if location permission is granted, or starts the GPS
 * and permission prompts, then asks the fused client for the last known location. The device
 * location or a tapped point is stored in selectedLatLng, and each change starts a background
 * reverse-geocode whose result fills the place and address views. Done saves the selection through
 * the view model and finishes with result code 7. googleMap must be set first, because
 * configureMap returns early while it is null.
 */
package com.valrevo.device.weather.city

import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.LocationSource
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.skg.watchV9.R
import com.valrevo.databinding.ActivitySelectPlaceBinding
import com.valrevo.device.weather.city.bean.CityItem
import app.chart.PermissionDialogs
import app.chart.PermissionUtils
import app.ext.PermissionHelper
import app.ext.hasLocationPermission
import app.ext.isGpsEnabled
import app.ext.openLocationSettings
import app.ext.setOnSingleClickListener
import app.ext.setVisible
import app.ext.showToast
import app.log.AppLog
import dagger.hilt.android.AndroidEntryPoint
import geo.CoordinateTransform

@AndroidEntryPoint
@Route(path = "/select_place/activity")
class SelectPlaceActivity : Hilt_SelectPlaceActivity<SelectPlaceViewModel, ActivitySelectPlaceBinding>(), OnMapReadyCallback {
    /**
     * Keys for the saved-instance Bundle, and the zoom used both for the device location and for
     * the fallback position.
     */
    companion object {
        const val LOCATION_KEY = "location"
        const val CAMERA_POSITION_KEY = "camera_position"
        const val DEFAULT_ZOOM = 15
    }

    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var googleMap: GoogleMap? = null
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Handed over by the map when it activates the custom location source. applyCurrentLocation
     * pushes the shifted location through it to draw the my-location dot. It is null while the
     * source is inactive.
     */
    private var locationChangedListener: LocationSource.OnLocationChangedListener? = null
    /**
     * Raw device location, taken from saved state or from the last known location. It is cleared
     * when permission is missing.
     */
    private var currentLocation: Location? = null
    /**
     * Point that Done returns. It is set from a map tap or from currentLocation's unshifted
     * coordinates, and stays null until one of these happens; while null, Done does nothing.
     */
    private var selectedLatLng: LatLng? = null
    /**
     * Camera target used only when the last-location request fails.
     */
    private val defaultLatLng = LatLng(-33.8523341, 151.2106085)

    override fun isImmersive() = true

    override fun getBinding(): ActivitySelectPlaceBinding = ActivitySelectPlaceBinding.inflate(layoutInflater)

    override fun initData(savedInstanceState: Bundle?) {
        // registerForActivityResult has to be called before the activity reaches STARTED, so the
        // launcher is created before anything else.
        permissionLauncher = registerPermissionLauncher()
        if (savedInstanceState != null) {
            currentLocation = savedInstanceState.getParcelable(LOCATION_KEY)
            savedInstanceState.getParcelable<CameraPosition>(CAMERA_POSITION_KEY)
        }
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment?.getMapAsync(this)
    }

    override fun initView() {
        viewBinding.ivBack.setOnSingleClickListener { finish() }
        // Recentres on the stored device location and refreshes the address. It does nothing if no
        // location has been obtained yet.
        viewBinding.ivLocation.setOnSingleClickListener {
            applyCurrentLocation()
            updateAddress()
        }
        viewBinding.btnDone.setOnSingleClickListener {
            val latLng = selectedLatLng ?: return@setOnSingleClickListener
            returnSelectedPlace(latLng)
        }
    }

    /**
     * The callback receives each requested permission mapped to whether it was granted. For
     * example, {A: true, B: false} has two entries but only one granted, so grantedPermissions is
     * false and B is then checked for a rationale.
     */
    private fun registerPermissionLauncher(): ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        val fineLocationGranted = permissions.filter { it.value }.keys
        val listPermissionsNeeded = fineLocationGranted.toList()
        // An empty result map counts as not granted.
        val grantedPermissions = permissions.isNotEmpty() && listPermissionsNeeded.size == permissions.size
        val requestedPermissions = permissions.filterKeys { it !in listPermissionsNeeded }.keys.toList()
        // Permissions refused with "don't ask again" can only be granted from the app settings
        val deniedPermissions = requestedPermissions.filterNot {
            ActivityCompat.shouldShowRequestPermissionRationale(this@SelectPlaceActivity, it)
        }
        if (grantedPermissions) {
            configureMap()
        } else if (deniedPermissions.isNotEmpty()) {
            PermissionDialogs.showLaunchActivityPermissionDialog(this@SelectPlaceActivity, negativeClick = { }, positiveClick = {
                PermissionUtils.openAppSettings(this@SelectPlaceActivity)
            })
        } else {
            // Reached when some permission was refused but can still be asked for again.
            showToast(this@SelectPlaceActivity, R.string.permisssion_denied)
        }
    }

    /**
     * GPS is checked first. While location services are off, only the enable dialog is shown and
     * no permission request is made. If permission is already granted, nothing is launched.
     */
    private fun requestLocationPermission() {
        if (!isGpsEnabled()) {
            PermissionDialogs.showLocationEnableDialog(
                this,
                negativeClick = { },
                positiveClick = {
                    openLocationSettings()
                },
            )
            return
        }
        if (!hasLocationPermission()) {
            permissionLauncher?.launch(PermissionHelper.getLocationPermissions())
        }
    }

    private fun configureMap() {
        if (googleMap == null) return
        // SecurityException is caught because enabling the my-location layer throws it when
        // permission is missing at that moment.
        try {
            val hasPermission = hasLocationPermission()
            if (hasPermission) {
                googleMap?.isMyLocationEnabled = true
                googleMap?.uiSettings?.isMyLocationButtonEnabled = false
                googleMap?.uiSettings?.isZoomControlsEnabled = false
                // With the default source replaced, the dot moves only when applyCurrentLocation
                // pushes a location.
                googleMap?.setLocationSource(object : LocationSource {
                    override fun activate(onLocationChangedListener: LocationSource.OnLocationChangedListener) {
                        locationChangedListener = onLocationChangedListener
                    }

                    override fun deactivate() {
                        locationChangedListener = null
                    }
                })
                // Returning true consumes the tap, so the map's default marker behaviour does not
                // run.
                googleMap?.setOnMarkerClickListener {
                    AppLog.debug("OnMarkerClick:" + it.title + "," + it.snippet)
                    true
                }
                // Each tap replaces the selection and the single marker, then starts a new address
                // lookup.
                googleMap?.setOnMapClickListener {
                    AppLog.debug("OnMapClick:" + it.latitude + "," + it.longitude)
                    selectedLatLng = it
                    addSelectedMarker()
                    updateAddress()
                }
            } else {
                googleMap?.isMyLocationEnabled = false
                googleMap?.uiSettings?.isMyLocationButtonEnabled = false
                // Clearing the location makes the locate button a no-op until a new location
                // arrives.
                currentLocation = null
                requestLocationPermission()
            }
        } catch (e: SecurityException) {
            AppLog.errorThrowable(e)
        }
    }

    private fun requestLastLocation() {
        try {
            if (hasLocationPermission()) {
                // The listener is bound to the activity, so it is removed when the activity stops.
                // The task can succeed with a null result when no location is cached, in which
                // case applyCurrentLocation returns early.
                fusedLocationClient.lastLocation.addOnCompleteListener(this) { task ->
                    if (task.isSuccessful) {
                        currentLocation = task.result
                        applyCurrentLocation()
                        updateAddress()
                    } else {
                        AppLog.debug("Current location is null. Using defaults.")
                        AppLog.error("Exception: %s", task.exception)
                        googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(defaultLatLng, DEFAULT_ZOOM.toFloat()))
                        googleMap?.uiSettings?.isMyLocationButtonEnabled = false
                    }
                }
            }
        } catch (e: SecurityException) {
            AppLog.errorThrowable(e)
        }
    }

    private fun applyCurrentLocation() {
        val location = currentLocation ?: return
        // The offset is applied to a copy, so currentLocation and selectedLatLng keep the raw
        // coordinates while the camera and dot use the shifted ones. gcj02Offset gives latitude at
        // index 0 and longitude at index 1.
        val cloneLocation = Location(location)
        val offset = CoordinateTransform.gcj02Offset(cloneLocation.latitude, cloneLocation.longitude)
        cloneLocation.latitude = offset[0]
        cloneLocation.longitude = offset[1]
        val latLng = LatLng(cloneLocation.latitude, cloneLocation.longitude)
        selectedLatLng = LatLng(location.latitude, location.longitude)
        // clear removes any tapped marker, leaving only the location dot.
        googleMap?.clear()
        googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOM.toFloat()))
        locationChangedListener?.onLocationChanged(cloneLocation)
    }

    private fun addSelectedMarker() {
        if (selectedLatLng != null) {
            // Clearing first keeps at most one marker on the map.
            googleMap?.clear()
            googleMap?.addMarker(
                MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_place))
                    .title(getString(R.string.current_location))
                    .position(selectedLatLng!!),
            )
        }
    }

    private fun updateAddress() {
        val latLng = selectedLatLng ?: return
        // Geocoding runs off the main thread. A null result leaves the views untouched.
        Thread {
            val addressObj = CoordinateTransform.getAddress(this, latLng.latitude, latLng.longitude) ?: return@Thread
            runOnUiThread {
                // A newer selection made while this lookup ran takes precedence.
                if (selectedLatLng != latLng) return@runOnUiThread
                var hasAddress = false
                try {
                    val addressLine = addressObj.getAddressLine(0)
                    // The area falls back from subLocality to locality when subLocality is null or
                    // empty. Both the area and the first address line must be non-empty for the
                    // views to be filled.
                    var area: String? = addressObj.subLocality ?: ""
                    if (area.isNullOrEmpty()) {
                        area = addressObj.locality
                    }
                    hasAddress = addressLine != null && addressLine.isNotEmpty() && area != null && area.isNotEmpty()
                    if (hasAddress) {
                        viewBinding.tvPlace.text = area
                        viewBinding.tvAddress.text = addressLine
                    }
                } catch (e: Exception) {
                    hasAddress = false
                    AppLog.errorThrowable(e)
                } finally {
                    // This runs on every outcome, including an exception, so the three views are
                    // hidden together whenever no complete address was found. Their previous text
                    // stays in place.
                    viewBinding.tvPlace.setVisible(hasAddress)
                    viewBinding.tvAddress.setVisible(hasAddress)
                    viewBinding.ivPlace.setVisible(hasAddress)
                }
            }
        }.start()
    }

    private fun returnSelectedPlace(lng: LatLng) {
        val intent = Intent()
        // The city name is read from tvPlace, so it is whatever the last successful lookup wrote
        // there, even if the view is now hidden. Coordinates are stored as strings, so -33.85
        // becomes "-33.85".
        val city = viewBinding.tvPlace.text.toString()
        val cityItem = CityItem(city, lng.latitude.toString(), lng.longitude.toString(), "")
        viewModel.saveSelectedCity(cityItem)
        intent.putExtra("city_item", cityItem as Parcelable)
        setResult(7, intent)
        finish()
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        // Without permission, configureMap makes the request itself.
        if (hasLocationPermission()) requestLocationPermission()
        // googleMap must be assigned before these two calls, since both use it.
        configureMap()
        requestLastLocation()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // configureMap runs again for this request code, reading the permission state afresh.
        if (requestCode == 4099) {
            configureMap()
        }
    }
}
