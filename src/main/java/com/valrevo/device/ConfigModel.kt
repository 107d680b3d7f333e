/*
 * Stores each device's configuration as JSON text on its database row, parses it back on read, and
 * falls back to defaults when it is absent. initConfig fills an empty config once, either with
 * defaults or from the remote service, and writes the row. setConfig and updateCapability rewrite
 * the stored JSON. The readers look up the current device on every call, using the user and device
 * ids in UserSession, so the session must point at a device first. All of these run their database
 * work on Dispatchers.IO, except getDeviceConfig, which runs on the caller's thread.
 */
package com.valrevo.device

import app.chart.PermissionUtils
import com.valrevo.database.AppDatabase
import com.valrevo.database.dao.DeviceDao
import com.valrevo.database.entities.DBDeviceBean
import com.valrevo.device.bean.Capability
import com.valrevo.device.bean.DeviceConfig
import com.valrevo.device.bean.GlobalConfig
import com.valrevo.mvvm.base.BaseModel
import app.data.provider.DataFactory
import app.log.AppLog
import app.network.ApiService
import app.user.session.UserSession
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConfigModel @Inject constructor(dataRepository: DataFactory) :
    BaseModel(dataRepository) {
    private val deviceDao: DeviceDao by lazy {
        createDatabase(AppDatabase::class.java).deviceDao
    }

    val service: ApiService by lazy {
        createService(ApiService::class.java)
    }

    /**
     * 初始化设备配置信息
     *
     *  @param bean 需要同步的设备
     *  @param onlyLoad 是否强制从远程拉取配置
     */
    suspend fun initConfig(bean: DBDeviceBean, onlyLoad: Boolean) {
        // A row that already has a config is left untouched, and nothing is written back for it.
        if (bean.config != null) {
            return
        }
        val userId = UserSession.getUserId()
        val deviceId = UserSession.getCurrentDeviceId()
        var deviceConfig: DeviceConfig? = null
        try {
            // With onlyLoad false there is no network call and the defaults are stored; only
            // onlyLoad true asks the service.
            if (!onlyLoad) {
                deviceConfig = DeviceConfig.getDefaultConfig()
            } else {
                // The request uses the session's user and current device ids, not fields read from
                // bean.
                val response = service.getDeviceConfig(userId, deviceId)
                deviceConfig = if (response.data == null)
                    DeviceConfig.getDefaultConfig() else response.data!!
            }
            bean.config = PermissionUtils.gson.toJson(deviceConfig)
        } catch (e: Exception) {
            AppLog.errorThrowable(e)
            bean.config = PermissionUtils.gson.toJson(DeviceConfig.getDefaultConfig())
        } finally {
            withContext(Dispatchers.IO) {
                deviceDao.update(bean)
            }
        }
    }

    /**
     * 设置指定设备配置
     */
    suspend fun setConfig(deviceId: Long, config: DeviceConfig) {
        withContext(Dispatchers.IO) {
            // The row is looked up for the signed-in user, so a device that belongs to another
            // user counts as not found.
            val bean = deviceDao.getUserDevice(UserSession.getUserId(), deviceId)
            if (bean != null) {
                bean.config = PermissionUtils.gson.toJson(config)
                deviceDao.update(bean)
            } else {
                AppLog.error("未找到设备")
            }
        }
    }

    /**
     * 获取当前连接设备
     */
    private val currentDevice: DBDeviceBean?
        get() {
            val userId = UserSession.getUserId()
            val deviceId = UserSession.getCurrentDeviceId()
            return deviceDao.getUserDevice(userId, deviceId)
        }

    /**
     * Reads the database on the calling thread, so callers should already be on IO, as
     * isEnableWeather and getCapability are.
     */
    fun getDeviceConfig(): DeviceConfig? {
        val bean = currentDevice
        return if (bean != null) {
            PermissionUtils.gson.fromJson(bean.config, DeviceConfig::class.java)
        } else null
    }

    suspend fun updateCapability(capability: Capability) {
        withContext(Dispatchers.IO) {
            val bean = currentDevice
            if (bean != null) {
                // Gson returns null for a null stored string, and the defaults are used in that
                // case, so only capability changes.
                val config = PermissionUtils.gson.fromJson(bean.config, DeviceConfig::class.java)
                    ?: DeviceConfig.getDefaultConfig()
                config.capability = capability
                bean.config = PermissionUtils.gson.toJson(config)
                deviceDao.update(bean)
            } else {
                AppLog.error("未找到设备")
            }
        }
    }


    //是否开启天气
    suspend fun isEnableWeather(): Boolean {
        return withContext(Dispatchers.IO) {
            val config = getDeviceConfig()
            // Evaluates to false when there is no device, no config or no weather section.
            return@withContext config?.weatherConfig?.run {
                isOn
            } ?: false
        }
    }

    /**
     * 获取设备能力集
     */
    suspend fun getCapability(): Capability {
        return withContext(Dispatchers.IO) {
            val config = getDeviceConfig()
            // Returns an empty Capability rather than null when nothing is stored.
            return@withContext config?.capability ?: Capability()
        }
    }

    suspend fun getGlobalConfig(): GlobalConfig? {
        return withContext(Dispatchers.IO) {
            val userDevice = deviceDao.getUserDevice(UserSession.getUserId(), UserSession.getCurrentDeviceId())
            return@withContext PermissionUtils.gson.fromJson(
                userDevice?.globalConfig ?: "",
                GlobalConfig::class.java
            )
        }
    }
}
