/*
 * Reads and writes the do-not-disturb settings of the session's current device. The device row's
 * config column holds a JSON DeviceConfig: reads parse it with Gson, and updates rewrite the whole
 * JSON. Saving may first upload the settings, then writes them locally, then waits for
 * WearManager's callback, whose flag becomes the result.
 */
package com.valrevo.device.notdisturb

import android.app.Application
import app.chart.PermissionUtils
import app.data.provider.DataFactory
import app.ext.showToast
import app.log.AppLog
import app.network.ApiService
import app.user.session.UserSession
import com.skg.watchV9.R
import com.valrevo.database.AppDatabase
import com.valrevo.database.dao.DeviceDao
import com.valrevo.database.entities.DBDeviceBean
import com.valrevo.device.bean.DeviceConfig
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.wear.WearManager
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class NotDisturbModel @Inject constructor(app: Application, dataRepository: DataFactory) :
    BaseModel(dataRepository) {

    private val application = app
    /**
     * Created on first use, so the database opens only when a query first needs it.
     */
    val deviceDao: DeviceDao by lazy {
        createDatabase(AppDatabase::class.java).deviceDao
    }
    val service: ApiService by lazy { createService(ApiService::class.java) }
    val wearManager: WearManager by lazy { WearManager.getInstance(getApplication()) }

    fun getApplication(): Application {
        return application
    }

    fun getCurrentDevice(): DBDeviceBean? {
        // Null when the session's user has no row for the current device id.
        return deviceDao.getUserDevice(UserSession.getUserId(), UserSession.getCurrentDeviceId())
    }

    fun loadDeviceConfig(): DeviceConfig? {
        val currentDeviceBean = getCurrentDevice()
        return if (currentDeviceBean != null) {
            PermissionUtils.gson.fromJson(currentDeviceBean.config, DeviceConfig::class.java)
        } else {
            null
        }
    }

    fun loadConfig(refresh: Boolean): Flow<NotDisturbConfig> = flow {
        val deviceConfig = loadDeviceConfig()
        // Emits nothing when there is no row or no do-not-disturb section, so collectors see an
        // empty flow.
        deviceConfig?.notDisturbConfig?.let {
            emit(it)
        }
    }

    suspend fun pushDeviceConfig(config: NotDisturbConfig): Boolean {
        // Suspends until WearManager calls back; a failure also shows a toast before resuming with
        // false.
        return suspendCancellableCoroutine { cancellableContinuation ->
            wearManager.setNotDisturb(config) { result ->
                if (!result) {
                    application.showToast(R.string.device_set_failure_toast)
                }

                // Resuming a finished continuation would fail, so a repeated callback is only
                // logged.
                if (cancellableContinuation.isActive) {
                    cancellableContinuation.resume(result)
                } else {
                    AppLog.warn("NotDisturbConfig, 回复多次了")
                }
            }
        }
    }

    fun updateLocalConfig(config: NotDisturbConfig) {
        val currentDeviceBean = getCurrentDevice()
        if (currentDeviceBean != null) {
            // Only the do-not-disturb section changes; the rest of the stored config is written
            // back as parsed.
            val deviceConfig = currentDeviceBean.getDeviceConfig()
            deviceConfig.notDisturbConfig = config
            currentDeviceBean.config = PermissionUtils.gson.toJson(deviceConfig)
            deviceDao.update(currentDeviceBean)
        } else {
            AppLog.warn("未找到设备:${UserSession.getUserId()}, deviceId=${UserSession.getCurrentDeviceId()}")
        }
    }

    // Optionally uploads the config, then stores it locally and pushes it to the device.
    suspend fun saveConfig(config: NotDisturbConfig, upload: Boolean): Boolean {
        // An exception from the upload skips the local write and the push. The result reflects
        // only the device, since a missing row is merely logged.
        return withContext(Dispatchers.IO) {
            if (upload) {
                val configBody = NotDisturbConfigBody(
                    UserSession.getUserId(),
                    UserSession.getCurrentDeviceId()
                ).copy(config)
                service.configNotDisturb(configBody)
            }

            updateLocalConfig(config)
            pushDeviceConfig(config)
        }
    }
}
