/*
 * Reads and writes the sedentary-reminder setting of the current user's current device. The
 * setting is stored inside the JSON config column of that device's database row and is parsed with
 * a shared Gson instance. loadConfig emits the stored reminder if there is one. saveConfig runs on
 * the IO dispatcher: it optionally sends the setting to the server, then rewrites the local row,
 * then pushes it to the wearable and returns the wearable's Boolean reply.
 */
package com.valrevo.device.sedentary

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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

class SedentaryModel @Inject constructor(
    val app: Application,
    dataRepository: DataFactory
) :
    BaseModel(dataRepository) {
    /**
     * Created lazily, so the database is only opened on first use, not at injection time.
     */
    private val deviceDao: DeviceDao by lazy {
        createDatabase(AppDatabase::class.java).deviceDao
    }

    private val api by lazy { createService(ApiService::class.java) }

    private val wearManager by lazy { WearManager.getInstance(app) }

    private fun currentDevice(): DBDeviceBean? = deviceDao.getUserDevice(
        UserSession.getUserId(),
        UserSession.getCurrentDeviceId()
    )

    private fun deviceConfig(): DeviceConfig? {
        val dbDeviceBean = currentDevice()
        // Yields null when no row matches the current user and device ids.
        return if (null != dbDeviceBean)
            PermissionUtils.gson.fromJson(dbDeviceBean.config, DeviceConfig::class.java)
        else null
    }

    /**
     * When there is no device row or no stored reminder, nothing is emitted, so collectors get an
     * empty flow rather than null. isActualData is not read.
     */
    fun loadConfig(isActualData: Boolean) = flow {
        val data = deviceConfig()?.remindSedentary
        if (null != data) emit(data)
    }

    /**
     * Turns the callback API into a suspend call. The isActive check keeps a repeated callback
     * from resuming twice, which would throw; a repeat is only logged.
     */
    private suspend fun pushDeviceConfig(data: RemindSedentary) =
        suspendCancellableCoroutine<Boolean> { conti ->
            wearManager.setSedentaryRemind(data) {
                if (conti.isActive) {
                    conti.resume(it)
                } else {
                    AppLog.warn("RemindSedentary, 回复多次了")
                }
            }
        }

    private fun saveConfigLocally(data: RemindSedentary) {
        val dbDeviceBean = currentDevice()
        // If no matching row exists, the setting is not saved locally and only a warning is
        // logged.
        if (null != dbDeviceBean) {
            val deviceConfig = dbDeviceBean.getDeviceConfig()
            deviceConfig.remindSedentary = data
            dbDeviceBean.config = PermissionUtils.gson.toJson(deviceConfig)
            deviceDao.update(dbDeviceBean)
        } else {
            AppLog.warn("未找到设备:${UserSession.getUserId()}, deviceId=${UserSession.getCurrentDeviceId()}")
        }
    }

    suspend fun saveConfig(data: RemindSedentary, syncServer: Boolean) =
        withContext(Dispatchers.IO) {
            if (syncServer) {//保存到服务器
                val param = RemindSedentaryBody(
                    userId = UserSession.getUserId(),
                    deviceId = UserSession.getCurrentDeviceId()
                ).copy(data)
                api.configSedentary(param)
            }

            saveConfigLocally(data)

            pushDeviceConfig(data)
        }
}
