/*
 * Wraps watch and device-service calls as suspend functions. Each callback query on WearManager or
 * DeviceServiceHelper is bridged with suspendCancellableCoroutine, taking the singleton for the
 * stored application on every call. Each resume is guarded by isActive, so a late or repeated
 * reply is only logged. The banner list goes through a lazily created ApiService on the IO
 * dispatcher.
 */
package com.valrevo.device

import android.app.Application
import com.valrevo.http.bean.BannerResp
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import com.valrevo.service.DeviceServiceHelper
import com.valrevo.wear.WearManager
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import app.log.AppLog
import app.network.ApiService
import app.data.provider.DataFactory

class DeviceModel @Inject constructor(
    app: Application,
    dataRepository: DataFactory
) :
    BaseModel(dataRepository) {

    val application = app

    /** 设备服务 */
    private val service by lazy { createService(ApiService::class.java) }

    suspend fun getFirmwareVersion(): String {
        return suspendCancellableCoroutine { continuation ->
            val wearManager = WearManager.getInstance(application)
            wearManager.queryFirmwareVersion { deviceName ->
                if (continuation.isActive) {
                    // A null reply resumes with an empty string, so callers always get a non-null
                    // version.
                    continuation.resume(deviceName ?: "")
                } else {
                    AppLog.warn("getFirmwareVersion, 回复多次了")
                }
            }
        }
    }

    /**
     * 关闭服务
     */
    suspend fun closeService(): Boolean = withTimeout(3000) {
        // If the callback reports neither 0 nor 2 within 3000 ms, withTimeout cancels this wait
        // and throws TimeoutCancellationException to the caller.
        suspendCancellableCoroutine { continuation ->
            DeviceServiceHelper.getOrCreate(application).closeService { code ->
                if (continuation.isActive) {
                    // Here 0 yields true and 2 yields false, the reverse of the mapping in
                    // openService.
                    when (code) {
                        0 -> {
                            continuation.resume(true)
                        }

                        2 -> {
                            continuation.resume(false)
                        }
                    }
                } else {
                    AppLog.warn("closeService, 回复多次了")
                }
            }
        }
    }

    fun disconnectWear() {
        WearManager.getInstance(application).disconnectDevice()
    }

    suspend fun getEnerge(): Int {
        return suspendCancellableCoroutine { continuation ->
            WearManager.getInstance(application).queryBattery { power ->
                if (continuation.isActive) {
                    continuation.resume(power)
                } else {
                    AppLog.warn("getEnerge, 回复多次了")
                }
            }
        }
    }

    /**
     * 获取设备轮播图
     */
    suspend fun getRotationList(): BaseResponse<List<BannerResp>> {
        return withContext(Dispatchers.IO) {
            // The lazy service is created on its first use here, and the request runs on the IO
            // dispatcher.
            service.getRotationList("deviceHome")
        }
    }

    fun isServiceRunning(): Boolean {
        return DeviceServiceHelper.getOrCreate(application).isBound()
    }

    suspend fun openService(): Boolean {
        // An already bound service counts as open, so no open request is sent.
        if (DeviceServiceHelper.getOrCreate(application).isBound()) {
            return true
        }
        return suspendCancellableCoroutine { continuation ->
            DeviceServiceHelper.getOrCreate(application).openService { code ->
                if (continuation.isActive) {
                    // Code 2 yields true and 0 yields false.
                    when (code) {
                        2 -> {
                            continuation.resume(true)
                        }

                        0 -> {
                            continuation.resume(false)
                        }
                    }
                } else {
                    AppLog.warn("openService, 回复多次了")
                }
            }
        }
    }

    fun setConnectionCallback(callback: (Boolean) -> Unit) {
        // The callback is passed straight to WearManager.queryConnection without wrapping.
        WearManager.getInstance(application).queryConnection(callback)
    }
}
