/*
 * Reads and writes the current device's remote picture flag, which is stored as 1 or 0 inside the
 * device row's JSON config in the local database. loadConfig reads it from that row. saveConfig
 * runs on the IO dispatcher and works in a fixed order: optional server upload, then the local row
 * update, then the push to the watch. Its result is the watch's reply.
 */
package com.valrevo.device.remotepicture

import app.chart.PermissionUtils
import android.app.Application
import com.valrevo.database.AppDatabase
import com.valrevo.database.dao.DeviceDao
import com.valrevo.database.entities.DBDeviceBean
import com.valrevo.device.bean.DeviceConfig
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import com.valrevo.wear.WearManager
import app.data.provider.DataFactory
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.log.AppLog
import app.network.ApiService
import app.user.session.UserSession

class RemotePictureModel @Inject constructor(val app: Application, dataRepository: DataFactory) : BaseModel(dataRepository) {

    private val deviceDao: DeviceDao by lazy { createDatabase(AppDatabase::class.java).deviceDao }
    private val service: ApiService by lazy { createService(ApiService::class.java) }
    private val manager: WearManager by lazy { WearManager.getInstance(app) }

    private fun findCurrentDevice(): DBDeviceBean? {
        return deviceDao.getUserDevice(UserSession.getUserId(), UserSession.getCurrentDeviceId())
    }

    private fun loadDeviceConfig(): DeviceConfig? {
        // Returns null when no device row matches the session's user and current device ids;
        // otherwise the JSON config is parsed into DeviceConfig.
        return findCurrentDevice()?.let { device -> PermissionUtils.gson.fromJson(device.config, DeviceConfig::class.java) }
    }

    fun loadConfig(force: Boolean): Flow<Boolean> = flow {
        // If no config is found, the flow completes without emitting anything.
        loadDeviceConfig()?.let {
            // Only a stored 1 maps to true; 0 or any other value gives false.
            emit(it.remotePicture == 1)
        }
    }

    suspend fun saveConfig(value: Boolean, upload: Boolean): Boolean = withContext(Dispatchers.IO) {
        // The upload's response is ignored, but if it throws, the local update and the watch push
        // are skipped.
        if (upload) {
            uploadConfig(UserSession.getUserId(), UserSession.getCurrentDeviceId(), value)
        }
        updateLocalConfig(value)
        pushDeviceConfig(value)
    }

    // Sends the setting to the watch and suspends until it replies
    private suspend fun pushDeviceConfig(value: Boolean): Boolean {
        return suspendCancellableCoroutine { continuation ->
            manager.setOptionEnabled(value) {
                // The watch callback may fire more than once, or after cancellation. Only the
                // first reply resumes the coroutine; later replies are only logged.
                if (continuation.isActive) {
                    continuation.resume(it)
                } else {
                    AppLog.warn("NotDisturbConfig, 回复多次了")
                }
            }
        }
    }

    private fun updateLocalConfig(value: Boolean) {
        val device = findCurrentDevice()
        if (device != null) {
            val deviceConfig = device.getDeviceConfig()
            // The flag is kept as an integer, so true becomes 1 and false becomes 0, which matches
            // what loadConfig decodes.
            deviceConfig.remotePicture = if (value) 1 else 0
            device.config = PermissionUtils.gson.toJson(deviceConfig)
            deviceDao.update(device)
        } else {
            AppLog.warn("未找到设备:${UserSession.getUserId()}, deviceId=${UserSession.getCurrentDeviceId()}")
        }
    }

    private suspend fun uploadConfig(userId: Long, deviceId: Long, value: Boolean): BaseResponse<Void> {
        return withContext(Dispatchers.IO) {
            // All values go as strings: the ids in decimal form and the flag as "1" or "0".
            service.configDevice(mapOf("userId" to "$userId", "deviceId" to "$deviceId", "remote_picture" to "${if (value) 1 else 0}"))
        }
    }

}
