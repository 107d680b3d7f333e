/*
 * Reads, changes and stores the heart-rate monitor settings of the session's current device, using
 * the local database record, the wearable link and the remote API. The settings live as a JSON
 * string inside the device row, and each read parses it again. loadConfig starts from these stored
 * settings and, when the device supports it, adds the sport heart-rate values it reads back from
 * the device. saveConfig uploads, then saves locally, then pushes to the device, in that order.
 */
package com.valrevo.device.heartrate

import android.app.Application
import com.valrevo.database.AppDatabase
import com.valrevo.database.dao.DeviceDao
import com.valrevo.database.entities.DBDeviceBean
import com.valrevo.device.bean.DeviceConfig
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.wear.WearManager
import com.valrevo.wear.core.IData
import app.data.StateInfo
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.log.AppLog
import app.network.ApiService
import app.data.provider.DataFactory
import app.user.session.UserSession
import app.chart.PermissionUtils

/**
 * 心率
 */
class HeartRateModel @Inject constructor(
        val app: Application,
        dataRepository: DataFactory
) : BaseModel(dataRepository) {

    /**
     * Queries the DAO on every read using the session's user and device ids, so it follows session
     * changes.
     */
    val currentDevice: DBDeviceBean?
        get() {
            val userId = UserSession.getUserId()
            return deviceDao.getUserDevice(userId, UserSession.getCurrentDeviceId())
        }

    /**
     * Null when there is no current device; otherwise a new object parsed from the stored JSON, so
     * changes to it are lost unless written back.
     */
    val deviceConfig: DeviceConfig?
        get() = currentDevice?.let { PermissionUtils.gson.fromJson(it.config, DeviceConfig::class.java) }

    private val wearManager: WearManager by lazy { WearManager.getInstance(app) }
    private val deviceDao: DeviceDao by lazy { createDatabase(AppDatabase::class.java).deviceDao }
    private val service: ApiService by lazy { createService(ApiService::class.java) }

    /**
     * Emits at most one value; with no device or no stored heart-rate config the flow completes
     * without emitting.
     */
    fun loadConfig(fromLocal:Boolean):Flow<HeartRateMonitorConfig> = flow {
        deviceConfig?.heartRateMonitorConfig?.let { config ->
            // 19：设备是否支持运动心率
            config.supportSport = wearManager.hasFunction(19)
            if(config.supportSport){
                // Suspends until the device answers; a null reply keeps the stored sport values.
                val info =pullConfigFromDevice()
                if(info!=null){
                    info.let {
                        // Maps the device flag to the config's 1/0 convention, e.g. enabled=true
                        // gives sportHrAlert=1.
                        config.sportHrAlert = if (info.enabled) 1 else 0
                        config.sportHr = info.level
                    }
                }
            }
            emit(config)
        }
    }

    /**
     * 推送配置到设备
     * @return 设备回复的结果
     */
    suspend fun pushDeviceConfig(config: HeartRateMonitorConfig): Boolean =
            suspendCancellableCoroutine {
                // Resumes only on the first reply; a later callback finds the continuation
                // inactive and only logs, since resuming twice would throw.
                wearManager.setHeartRateMonitor(config) { value ->
                    if (it.isActive) {
                        it.resume(value)
                    } else {
                        AppLog.warn("RemindSedentary, 回复多次了")
                    }
                }
            }

    private suspend fun pullConfigFromDevice(): StateInfo? =
            suspendCancellableCoroutine {
                wearManager.sendCommand(IData.Cmd.SportHrConfig)
                { value ->
                    if (it.isActive) {
                        // Any reply that is not a StateInfo resumes with null, so loadConfig
                        // treats it as no data.
                        if(value is StateInfo){
                            it.resume(value)
                        }else{
                            it.resume(null)
                        }
                    }
                }
            }

    /**
     * Runs the network and database work on Dispatchers.IO; the returned Boolean is only the
     * device's reply.
     */
    suspend fun saveConfig(config: HeartRateMonitorConfig, remote:Boolean): Boolean = withContext(Dispatchers.IO) {
        //1.上传数据
        if (remote) {
            val body = HeartRateMonitorConfigBody(UserSession.getUserId(), UserSession.getCurrentDeviceId()).copy(config)
            // An exception here propagates and skips both the local save and the device push.
            service.configHeartMonitor(body)
        }
        //2.存储到本地数据库
        saveLocalConfig(config)

        //3.推送到设备端
        pushDeviceConfig(config)
    }

    //保存到本地数据库
    fun saveLocalConfig(config: HeartRateMonitorConfig) {
        // A local copy lets the getter's query run once and allows the smart cast below.
        val currentDevice = currentDevice
        if (currentDevice != null) {
            //2.1 从currentDevice 获取DeviceConfig
            val deviceConfig = currentDevice.getDeviceConfig()
            //2.2 修改DeviceConfig的HeartRateMonitorConfig
            deviceConfig.heartRateMonitorConfig = config
            //2.3 将修改后的DeviceConfig存入currentDevice.config
            currentDevice.config = PermissionUtils.gson.toJson(deviceConfig)
            //2.4 更新到数据库
            deviceDao.update(currentDevice)
        } else{
            // Nothing is stored here, but saveConfig still pushes the settings to the device.
            AppLog.warn("未找到设备:${UserSession.getUserId()}, deviceId=${UserSession.getCurrentDeviceId()}")
        }
    }
}
