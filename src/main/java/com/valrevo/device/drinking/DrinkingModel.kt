/*
 * Loads and saves the drinking reminder for the session's current device. Reads go through the
 * device row's JSON config string in the local database. A save optionally sends the reminder to
 * the server, then rewrites the local config, then pushes it to the watch. The watch's callback is
 * bridged into a suspend call.
 */
package com.valrevo.device.drinking

import app.chart.PermissionUtils
import android.app.Application
import app.data.provider.DataFactory
import app.log.AppLog
import app.network.ApiService
import app.user.session.UserSession
import com.valrevo.database.AppDatabase
import com.valrevo.database.dao.DeviceDao
import com.valrevo.database.entities.DBDeviceBean
import com.valrevo.device.bean.DeviceConfig
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.wear.WearManager
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class DrinkingModel @Inject constructor(val app: Application, dataRepository: DataFactory) :
    BaseModel(dataRepository) {

    private val deviceDao: DeviceDao by lazy { createDatabase(AppDatabase::class.java).deviceDao }

    private val service: ApiService by lazy { createService(ApiService::class.java) }


    private val wearManager: WearManager by lazy { WearManager.getInstance(app) }

    /**
     * Looks up the row by both the session user id and current device id; yields null when no such
     * row exists.
     */
    private fun getCurrentDevice(): DBDeviceBean? {
        return deviceDao.getUserDevice(UserSession.getUserId(), UserSession.getCurrentDeviceId())
    }

    private fun getDeviceConfig(): DeviceConfig? {
        return getCurrentDevice()?.let {
            // The stored config is a JSON string decoded with the shared Gson instance.
            PermissionUtils.gson.fromJson(it.config, DeviceConfig::class.java)
        }
    }

    /**
     * Emits at most one value, and nothing when the device, its config or its drinking reminder is
     * missing.
     */
    fun loadConfig(refresh: Boolean): Flow<RemindDrinking> = flow {

        getDeviceConfig()?.let { deviceConfig ->
            // 获取饮水提醒
            deviceConfig.remindDrinking?.let { remindDrinking ->
                emit(remindDrinking)
            }
        }
    }

    /**
     * 向手表端推送配置
     */
    suspend fun pushDeviceConfig(drinking: RemindDrinking): Boolean =
        suspendCancellableCoroutine { continuation ->
            wearManager.setDrinkingRemind(drinking) { success ->
                if (continuation.isActive) {
                    // Resumes only once; a later callback, or one after cancellation, is logged
                    // rather than resumed, since resuming twice would throw.
                    continuation.resume(success)
                } else {
                    AppLog.warn("remindDrinking, 回复多次了")
                }

            }
        }

    fun updateLocalConfig(drinking: RemindDrinking) {
        var currentDevice = getCurrentDevice()
        currentDevice?.let {
            val deviceConfig = it.getDeviceConfig()
            deviceConfig.remindDrinking = drinking

            // Re-serialises the whole config so the stored JSON keeps the other settings alongside
            // the new reminder.
            it.config = PermissionUtils.gson.toJson(deviceConfig)
            deviceDao.update(it)
        } ?: run {
            // With no matching device, nothing is stored, yet saveConfig still goes on to push to
            // the watch.
            AppLog.warn("未找到设备:${UserSession.getUserId()}, deviceId=${UserSession.getCurrentDeviceId()}")
        }
    }


    /**
     * 保存配置: 可选推送到服务器端, 然后更新本地并推送到手表端
     */
    suspend fun saveConfig(
        remindDrinking: RemindDrinking,
        configToService: Boolean
    ): Boolean = withContext(Dispatchers.IO) {

        if (configToService) {
            val requestBody = RemindDrinkingBody(UserSession.getUserId(), UserSession.getCurrentDeviceId()).copy(remindDrinking)
            // The server response is ignored, but an exception here stops the local update and the
            // watch push.
            service.configNewWaterNotify(requestBody)
        }

        updateLocalConfig(remindDrinking)

        // The returned Boolean reflects only the watch push.
        return@withContext pushDeviceConfig(remindDrinking)
    }

}
