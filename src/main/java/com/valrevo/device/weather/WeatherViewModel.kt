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
) : DataViewModel(app, model) {

    private val locationHelper: LocationFinder by lazy {
        LocationFinder(app)
    }
    private var stateInfo: WeatherConfig = WeatherConfig()

    private val _stateData = MutableLiveData<WeatherConfig>()

    val stateData: LiveData<WeatherConfig> = _stateData

    private val locationListener: LocationFinder.UpdateListener = object : LocationFinder.UpdateListener {
        override fun onLocationUpdate(location: Location) {
            dismissLoading(true)
            onLocationReceived(location)
        }

        // Even when the location lookup fails, configWeather still runs. If that request succeeds,
        // the weather service is turned on without coordinates.
        override fun onLocationError(code: Int, message: String) {
            hideLoading()
            app.showToast(R.string.toast_location_error)
            configWeather()
        }
    }

    init {
        // The listener stays registered for the whole ViewModel lifetime and is removed in
        // onDestroy.
        locationHelper.addOnUpdateListener(locationListener)
        loadConfig()
    }

    private fun configWeather() {
        request(toast = true, success = { WeatherService.setEnabled(app, true) }, error = { throwable ->
            // 弹出公共的提醒
            if (throwable is ApiException) {
                // An ApiException without a message falls back to the generic network error text.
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
        // Turning sync off clears the saved city, so the next enable asks for a location again.
        request(false, success = {
            showLoading()
            stateInfo.setOn(0)
            model.saveConfig(stateInfo, userModel.canUploadSettingInfo())
            _stateData.value = stateInfo
            selectCityModel.saveSelectedCity(null)
            WeatherService.setEnabled(app, false)
            // 熄灭手表的天气
            WearManager.getInstance(getApplication()).sendWeather(false) { dismissLoading(true) }
        }, error = { throwable ->
            hideLoading()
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
        request(false, success = {
            setLoading(true)
            var wearUnit = 0
            if (PermissionUtils.isWearModeMagic(app)) {
                // The unit goes to fetchWeather only in magic wear mode. It falls back to the
                // overseas flag when the config holds no unit. In every other mode it stays 0.
                wearUnit = stateInfo.getUnit() ?: PermissionUtils.getOverseasFeatureFlag()
            }
            val response = model.fetchWeather(latitude, longitude, wearUnit)
            stateInfo.setOn(1)
            stateInfo.setCity(response.data?.cityBean?.city ?: "")
            model.saveConfig(stateInfo, userModel.canUploadSettingInfo())
            _stateData.value = stateInfo
            WearManager.getInstance(app).sendWeather(enable = true, city = stateInfo.getCity(), weather = response.data!!) { dismissLoading(true) }// 更新手表的天气
            WeatherService.setEnabled(app, true)
        }, error = { throwable ->
            hideLoading()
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
        launchData(block = {
            model.loadConfig(userModel.canUploadSettingInfo())
                .flowOn(Dispatchers.IO)
                .collect { info ->
                    stateInfo = info.copy().apply { setUnit(userModel.getTempUnit()) }
                    // postValue can be called from any thread.
                    _stateData.postValue(stateInfo)
                }
        })
    }

    fun getTempUnit(): Int {
        return userModel.getTempUnit()
    }

    fun notifyStateChanged() {
        _stateData.postValue(stateInfo)
    }

    fun setSyncEnabled(isOn: Boolean) {
        if (isOn) {
            // A saved city takes priority over the device location.
            val finder = selectCityModel.getSelectedCity()
            if (null != finder) {
                enableSyncWeather(finder.lat, finder.lon)
            } else {
                // The location arrives later through locationListener. Loading is shown only when
                // the request actually started.
                val success = locationHelper.requestLocation(30)
                if (success) {
                    showLoading()
                }
            }
        } else {
            // Stop a pending location request before disabling. Otherwise a late location fix
            // would reach onLocationReceived and switch sync back on.
            if (locationHelper.isRequesting()) {
                locationHelper.stopRequest()
            }
            disableSyncWeather()
        }
    }

    fun setTempUnit(unit: Int) {
        request(toast = true, success = {
            userModel.setTempUnit(unit)
            stateInfo.setUnit(unit)
            _stateData.value = this.stateInfo
            DeviceServiceHelper.getInstance(app).refreshDevice()
            if (PermissionUtils.isWearModeMagic(app)) WeatherService.restart(app)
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
        locationHelper.removeOnUpdateListener(locationListener)
        locationHelper.stopRequest()
        super.onDestroy()
    }
}
