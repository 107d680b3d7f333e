/*
 * Keeps the incoming-call reminder setting for the session's current device, stored as JSON in the
 * config column of that device's local database row. Reads parse the JSON into a DeviceConfig.
 * saveConfig can upload the value to the server first and then rewrites the local row. The
 * database and API service are created lazily on first use.
 */
package com.valrevo.device.call

import android.app.Application
import app.chart.PermissionUtils
import app.data.provider.DataFactory
import app.log.AppLog
import app.network.ApiService
import app.user.session.UserSession
import com.valrevo.database.AppDatabase
import com.valrevo.database.dao.DeviceDao
import com.valrevo.database.entities.DBDeviceBean
import com.valrevo.device.bean.DeviceConfig
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class RemindCallModel @Inject constructor(
    application: Application, dataRepository: DataFactory
) : BaseModel(dataRepository) {

    private val deviceDao: DeviceDao by lazy { createDatabase(AppDatabase::class.java).deviceDao }
    private val service: ApiService by lazy { createService(ApiService::class.java) }
    fun getCurrentUserDevice(): DBDeviceBean? {
        // Returns null when the session's user and device pair has no row, and every caller below
        // tolerates that.
        return deviceDao.getUserDevice(UserSession.getUserId(), UserSession.getCurrentDeviceId())
    }

    val deviceConfig: DeviceConfig?
        /**
         * 获取本地配置
         */
        get() {
            // Parses the stored JSON on every access without caching, so it reflects the latest
            // updateRemindCall write.
            val userDevice: DBDeviceBean? = getCurrentUserDevice()
            return userDevice?.run {
                PermissionUtils.gson.fromJson(this.config, DeviceConfig::class.java)
            }
        }


    fun updateRemindCall(config: Boolean) {
        val deviceBean = getCurrentUserDevice()
        deviceBean?.apply {
            val deviceConfig = this.getDeviceConfig()
            // Stored as 1 or 0, the same encoding as the upload payload.
            deviceConfig.remindCall = if (config) 1 else 0
            this.config = PermissionUtils.gson.toJson(deviceConfig)
            deviceDao.update(this)
        } ?: let {
            // With no matching row nothing is written; only a warning is logged.
            AppLog.warn("未找到设备:${UserSession.getUserId()}, deviceId=${UserSession.getCurrentDeviceId()}")
        }

    }


    suspend fun uploadConfig(config: RemindCall): BaseResponse<Void> {
        return withContext(Dispatchers.IO) {
            service.configRemindCall(config)
        }
    }


    fun loadConfig(load: Boolean): Flow<Boolean> {
        return flow {
            // With no stored config the flow completes without emitting, so collectors receive no
            // value instead of false.
            deviceConfig?.apply {
                // Only the exact value 1 counts as enabled.
                emit(remindCall == 1)
            }
        }
    }

    suspend fun saveConfig(config: Boolean, upload: Boolean) {
        withContext(Dispatchers.IO) {
            if (upload) {
                val remindCall = RemindCall(
                    UserSession.getUserId(),
                    UserSession.getCurrentDeviceId(),
                    if (config) 1 else 0
                )
                // The upload runs before the local write, so if it throws, the local setting stays
                // unchanged.
                uploadConfig(remindCall)
            }
            updateRemindCall(config)
        }

    }


}
