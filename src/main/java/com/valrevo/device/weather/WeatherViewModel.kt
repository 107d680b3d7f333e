/*
 * Manages the weather-sync switch and temperature unit behind a settings screen, keeping one
 * mutable WeatherConfig in stateInfo and publishing that same object through stateData after each
 * change. At start-up it registers the location listener and loads the saved config. Turning sync
 * on uses the saved city's coordinates if there is one; otherwise it asks LocationFinder for a
 * position and the listener passes it to enableSyncWeather. Turning sync off cancels any pending
 * location request, saves on = 0, clears the saved city, stops periodic sync and tells the watch
 * to hide weather.
 */
package com.valrevo.device.weather

import android.app.Application
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.skg.watchV9.R
import com.valrevo.device.weather.city.SelectCityModel
import com.valrevo.mvvm.base.DataViewModel
import com.valrevo.mvvm.base.http.ApiException
import com.valrevo.service.DeviceServiceHelper
import com.valrevo.user.UserModel
import com.valrevo.wear.WearManager
import app.weather.di.WeatherConfig
import app.ext.showToast
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import app.chart.PermissionUtils

class WeatherViewModel @Inject constructor(
    val app: Application,
    val model: WeatherModel,
    private val userModel: UserModel,
    private val selectCityModel: SelectCityModel,
) : DataViewModel<WeatherModel>(app, model) {

    private val locationHelper: LocationFinder by lazy {
        LocationFinder(app)
    }
    private var stateInfo: WeatherConfig = WeatherConfig()

    private val _stateData = MutableLiveData<WeatherConfig>()

    val stateData: LiveData<WeatherConfig> = _stateData

    /**
     * Both callbacks end the loading indicator that setSyncEnabled shows when it starts a location
     * request. On error, configWeather still turns periodic sync on, but without fetching weather
     * or setting stateInfo.on.
     */
    private val locationListener: LocationFinder.UpdateListener = object : LocationFinder.UpdateListener {
        override fun onLocationUpdate(location: Location) {
            dismissLoading()
            onLocationReceived(location)
        }

        override fun onLocationError(code: Int, message: String) {
            dismissLoading()
            app.showToast(R.string.toast_location_error)
            configWeather()
        }
    }

    init {
        locationHelper.addOnUpdateListener(locationListener)
        loadConfig()
    }

    private fun configWeather() {
        // Only turns on periodic sync; stateInfo and the saved config are left unchanged.
        launch(showDialog = true, block = { WeatherService.setPeriodicSyncEnabled(app, true) }, error = { throwable ->
            // 弹出公共的提醒
            if (throwable is ApiException) {
                val message = throwable.message ?: app.getString(R.string.toast_network_error)
                app.showToast(message)
            } else {
                app.showToast(R.string.toast_network_error)
            }
        })
    }

    private fun onLocationReceived(location: Location) {
        enableSyncWeather("${location.latitude}", "${location.longitude}")
    }

    private fun disableSyncWeather() {
        // The watch callback dismisses the loading indicator on success. Any exception goes to the
        // error handler, which dismisses it and shows a toast.
        launch(false, block = {
            showLoading()
            stateInfo.on = 0
            model.saveConfig(stateInfo, userModel.canUploadSettingInfo())
            _stateData.value = stateInfo
            selectCityModel.saveSelectedCity(null)
            WeatherService.setPeriodicSyncEnabled(app, false)
            // 熄灭手表的天气
            WearManager.getInstance(getApplication()).sendWeather(false) { dismissLoading() }
        }, error = { throwable ->
            dismissLoading()
            // 弹出公共的提醒
            if (throwable is ApiException) {
                val message = throwable.message ?: app.getString(R.string.toast_network_error)
                app.showToast(message)
            } else {
                app.showToast(R.string.toast_network_error)
            }
        })
    }

    fun enableSyncWeather(latitude: String, longitude: String) {
        launch(false, block = {
            showLoading()
            var wearUnit = 0
            if (PermissionUtils.isWearModeMagic(app)) {
                wearUnit = stateInfo.unit ?: PermissionUtils.getOverseasFeatureFlag()
            }
            val response = model.getWeather(latitude, longitude, wearUnit)
            stateInfo.on = 1
            stateInfo.city = response.data?.cityBean?.city ?: ""
            model.saveConfig(stateInfo, userModel.canUploadSettingInfo())
            _stateData.value = stateInfo
            WearManager.getInstance(app).sendWeather(enable = true, city = stateInfo.city, weather = response.data) { dismissLoading() }// 更新手表的天气
            WeatherService.setPeriodicSyncEnabled(app, true)
        }, error = { throwable ->
            dismissLoading()
            // 弹出公共的提醒
            if (throwable is ApiException) {
                val message = throwable.message ?: app.getString(R.string.toast_network_error)
                app.showToast(message)
            } else {
                app.showToast(R.string.toast_network_error)
            }
        })
    }

    private fun loadConfig() {
        launch(block = {
            model.loadConfig(userModel.canUploadSettingInfo())
                .flowOn(Dispatchers.IO)
                .collect { info ->
                    stateInfo = info.copy().apply { unit = userModel.getTempUnit() }
                    _stateData.postValue(stateInfo)
                }
        })
    }

    fun getTempUnit(): Int {
        return userModel.getTempUnit()
    }

    fun notifyStateChanged() {
        // Posts the current object again so observers can redraw without any change to the state.
        _stateData.postValue(stateInfo)
    }

    fun setSyncEnabled(isOn: Boolean) {
        if (isOn) {
            // A saved city takes priority over the device location.
            val finder = selectCityModel.getSelectedCity()
            if (null != finder) {
                enableSyncWeather(finder.lat, finder.lon)
            } else {
                // Loading is shown only if the request actually starts, because the listener is
                // the only thing that dismisses it.
                val success = locationHelper.requestLocation(30)
                if (success) {
                    showLoading()
                }
            }
        } else {
            // The request is stopped first so a late location fix cannot turn sync back on after
            // it has been disabled.
            if (locationHelper.isRequesting()) {
                locationHelper.stopRequest()
            }
            disableSyncWeather()
        }
    }

    fun setTempUnit(unit: Int) {
        launch(showDialog = true, block = {
            userModel.setTempUnit(unit)
            stateInfo.unit = unit
            _stateData.value = stateInfo
            DeviceServiceHelper.getOrCreate(app).refreshDevice()
            if (PermissionUtils.isWearModeMagic(app)) WeatherService.startSyncService(app)
            app.showToast(R.string.toast_set_success)
        }, error = { throwable ->
            if (throwable is ApiException) {
                val message = throwable.message ?: app.getString(R.string.toast_network_error)
                app.showToast(message)
            } else {
                app.showToast(R.string.toast_network_error)
            }
        })
    }

    override fun onDestroy() {
        // The listener is removed before the request is stopped, so no callback reaches this
        // ViewModel after it is destroyed.
        locationHelper.removeOnUpdateListener(locationListener)
        locationHelper.stopRequest()
        super.onDestroy()
    }
}
