/*
 * Fetches weather from the network and keeps the current device's weather settings inside that
 * device's JSON config string in the local database. The DAO and API service are created lazily on
 * first use. Each read of currentDevice runs a fresh DAO query keyed by the session's user and
 * device ids, and deviceConfig parses that row's config with Gson on every access. Writes go
 * through a read, modify, re-serialize and update cycle on that row.
 */
package com.valrevo.device.weather

import app.chart.PermissionUtils
import android.app.Application

import com.valrevo.database.AppDatabase
import com.valrevo.database.dao.DeviceDao
import com.valrevo.database.entities.DBDeviceBean
import com.valrevo.device.bean.DeviceConfig
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import com.valrevo.wear.WearManager

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

import app.weather.di.WeatherConfig
import app.network.ApiService
import app.data.provider.DataFactory
import app.user.session.UserSession
import app.log.AppLog

class WeatherModel @Inject constructor(
    private val app: Application,
    dataRepository: DataFactory
) : BaseModel(dataRepository) {

    private val deviceDaoLazy = lazy { createDatabase(AppDatabase::class.java).deviceDao }
    private val serviceLazy = lazy { createService(ApiService::class.java) }

    private val managerLazy = lazy { WearManager.getInstance(getApplication()) }

    fun getApplication(): Application = app

    private val deviceDao: DeviceDao
        get() = deviceDaoLazy.value

    private val service: ApiService
        get() = serviceLazy.value

    private val deviceConfig: DeviceConfig?
        get() = currentDevice?.run { PermissionUtils.gson.fromJson(config, DeviceConfig::class.java) }

    /**
     * No caching: each access re-queries, so callers touching it twice make two lookups.
     */
    private val currentDevice: DBDeviceBean?
        get() = deviceDao.getUserDevice(
            UserSession.getUserId(),
            UserSession.getCurrentDeviceId()
        )

    suspend fun getWeather(lat: String, lng: String, unit: Int): BaseResponse<Weather> =
        withContext(Dispatchers.IO) { service.getWeather(lat, lng, unit) }

    suspend fun saveConfig(config: WeatherConfig, upload: Boolean) {
        withContext(Dispatchers.IO) {
            // The server request runs first only when upload is true; if it throws, the local
            // write on the next line never happens.
            if (upload) setWeatherConfig(WeatherConfigBody(UserSession.getUserId(), UserSession.getCurrentDeviceId()).copy(config))
            updateWeatherConfig(config)
        }
    }

    /**
     * Emits at most one value, and nothing when there is no device row or no stored weatherConfig;
     * the DAO read runs in the collector's context when collected.
     */
    fun loadConfig(upload: Boolean): Flow<WeatherConfig> = flow {
        deviceConfig?.weatherConfig?.let { emit(it) }
    }

    suspend fun setWeatherConfig(body: WeatherConfigBody): BaseResponse<Void> =
        withContext(Dispatchers.IO) {
            body.run { service.configWeather(userId, deviceId, on, city, unit) }
        }

    /**
     * Changes only the city; when no weatherConfig exists yet, the config is rewritten without it.
     */
    fun updateCity(city: String) {
        currentDevice?.apply {
            val deviceConfig = getDeviceConfig()
            deviceConfig.weatherConfig?.city = city
            config = PermissionUtils.gson.toJson(deviceConfig)
            deviceDao.update(this)
        } ?: AppLog.warn("未找到设备:${UserSession.getUserId()}, deviceId=${UserSession.getCurrentDeviceId()}")
    }

    private fun updateWeatherConfig(weatherConfig: WeatherConfig) {
        currentDevice?.apply {
            val deviceConfig = getDeviceConfig()
            // Replaces the whole weather block, unlike updateCity which edits a single field.
            deviceConfig.weatherConfig = weatherConfig
            config = PermissionUtils.gson.toJson(deviceConfig)
            deviceDao.update(this)
        } ?: AppLog.warn("未找到设备:${UserSession.getUserId()}, deviceId=${UserSession.getCurrentDeviceId()}")
    }
}
