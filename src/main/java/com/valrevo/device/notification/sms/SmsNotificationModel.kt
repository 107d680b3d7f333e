/*
 * Reads and writes the SMS notification flag kept inside the JSON config of the current user's
 * current device record. Both methods find that record by the user id and current device id held
 * in the session. loadConfig parses the JSON with Gson and emits false when no record is found or
 * parsing yields null. saveConfig changes only the flag, serializes the whole config back and
 * updates the row on the IO dispatcher.
 */
package com.valrevo.device.notification.sms

import android.app.Application
import app.chart.PermissionUtils
import app.data.provider.DataFactory
import app.log.AppLog
import app.user.session.UserSession
import com.valrevo.database.AppDatabase
import com.valrevo.database.dao.DeviceDao
import com.valrevo.database.entities.DBDeviceBean
import com.valrevo.device.bean.DeviceConfig
import com.valrevo.mvvm.base.BaseModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flow

class SmsNotificationModel @Inject constructor(app: Application, dataRepository: DataFactory) :
    BaseModel(dataRepository) {

    /**
     * Created on first use and shared by both methods.
     */
    private val deviceDao: DeviceDao by lazy {
        createDatabase(AppDatabase::class.java).deviceDao
    }

    private fun getDeviceBean(): DBDeviceBean? {
        val currentUserId = UserSession.getUserId()
        val currentDeviceId = UserSession.getCurrentDeviceId()
        return deviceDao.getUserDevice(currentUserId, currentDeviceId)
    }

    /**
     * Unlike saveConfig, this flow does not switch dispatcher itself, so the lookup runs in the
     * collector's context.
     */
    fun loadConfig() = flow {
        val bean = getDeviceBean()
        val config = if (bean != null) {
            PermissionUtils.gson.fromJson(bean.config, DeviceConfig::class.java)
        } else {
            null
        }

        emit(config?.smsNotification ?: false)
    }

    suspend fun saveConfig(enabled: Boolean) {
        withContext(Dispatchers.IO) {
            val bean = getDeviceBean()
            if (bean != null) {
                // Only the SMS flag changes; the rest of the config object is written back as it
                // was obtained here.
                val config = bean.getDeviceConfig()
                config.smsNotification = enabled
                bean.config = PermissionUtils.gson.toJson(config)
                deviceDao.update(bean)
            } else {
                // With no matching record the change is only logged, not stored, so loadConfig
                // keeps emitting false.
                AppLog.warn("未找到设备:${UserSession.getUserId()}, deviceId=${UserSession.getCurrentDeviceId()}")
            }
        }
    }
}
