/*
 * Reads and saves the raise-wrist setting for the session's current user and device, keeping three
 * copies aligned: the JSON config on the local device row, the server, and the watch through
 * WearManager. loadConfig returns a flow that emits the stored copy before it asks the watch.
 * saveConfig uploads, then updates the row, then pushes to the watch. The callback-based
 * WearManager calls are wrapped as suspend functions that resume only once.
 */
package com.valrevo.device.raisewrist

import android.app.Application
import app.chart.PermissionUtils
import app.data.ResultCallback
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
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RaiseWristModel @Inject constructor(
    private val application: Application,
    dataRepository: DataFactory
) : BaseModel(dataRepository) {

    private val deviceDao: DeviceDao by lazy { createDatabase(AppDatabase::class.java).deviceDao }

    private val service: ApiService by lazy { createService(ApiService::class.java) }

    private val wearManager: WearManager by lazy { WearManager.getInstance(application) }

    private fun getDeviceBean(): DBDeviceBean? {
        return deviceDao.getUserDevice(UserSession.getUserId(), UserSession.getCurrentDeviceId())
    }

    private fun getDeviceConfig(): DeviceConfig? {
        // Returns null when no device row exists; otherwise the whole setting is parsed from the
        // row's JSON config string.
        return getDeviceBean()?.let { PermissionUtils.gson.fromJson(it.config, DeviceConfig::class.java) }
    }

    // Emits the locally stored config first, then the one read from the device
    fun loadConfig(isOn: Boolean): Flow<RaiseWristConfig> = flow {
        getDeviceConfig()?.raiseWristConfig?.also {
            emit(it)
        }
        // A failed query gives null, so the flow can complete after emitting only the local value,
        // or nothing at all.
        fetchConfigFromDevice()?.also {
            emit(it)
        }
    }

    private suspend fun pushConfigToDevice(config: RaiseWristConfig): Boolean = suspendCancellableCoroutine { cont ->
        wearManager.setRaiseWrist(config) {
            // The callback may fire more than once; only the first answer resumes, and later ones
            // are just logged.
            if (cont.isActive) {
                cont.resume(it)
            } else {
                AppLog.warn("RaiseWristConfig, 回复多次了")
            }
        }
    }

    private suspend fun fetchConfigFromDevice(): RaiseWristConfig? = suspendCancellableCoroutine { cont ->
        wearManager.queryRaiseWrist(object : ResultCallback<RaiseWristConfig> {
            override fun onSuccess(data: RaiseWristConfig) {
                if (cont.isActive) {
                    cont.resume(data)
                } else {
                    AppLog.warn("RaiseWristConfig, 回复多次了")
                }
            }

            override fun onFailure(throwable: Throwable) {
                if (cont.isActive) {
                    // A failure becomes null rather than an exception, so callers treat it as no
                    // answer.
                    cont.resume(null)
                } else {
                    AppLog.warn("RaiseWristConfig, 回复多次了")
                }
            }
        })
    }

    /**
     * Returns the watch's acknowledgement, not the upload's result; if the upload throws, the row
     * and the watch are left unchanged.
     */
    suspend fun saveConfig(config: RaiseWristConfig, upload: Boolean): Boolean = withContext(Dispatchers.IO) {
        if (upload) {
            service.configRaiseWrist(RaiseWristConfigBody(userId = UserSession.getUserId(), deviceId = UserSession.getCurrentDeviceId()).copy(config))
        }
        updateLocalConfig(config)
        pushConfigToDevice(config)
    }

    private fun updateLocalConfig(config: RaiseWristConfig) {
        // Rewrites the whole JSON config so the other settings in it survive. Without a device
        // row, nothing is saved and only a warning is logged.
        getDeviceBean()?.also { deviceBean ->
            val deviceConfig = deviceBean.getDeviceConfig()
            deviceConfig.raiseWristConfig = config
            deviceBean.config = PermissionUtils.gson.toJson(deviceConfig)
            deviceDao.update(deviceBean)
        } ?: AppLog.warn("未找到设备:${UserSession.getUserId()}, deviceId=${UserSession.getCurrentDeviceId()}")
    }
}
