/*
 * Loads the stored configuration for the current user's current device from the local database.
 * loadConfig returns a cold flow, so each collection looks up the device row by the session's user
 * and device ids. It then parses that row's config JSON into DeviceConfig with Gson, and emits
 * null when no row exists.
 */
package com.valrevo.device.notification

import android.app.Application
import com.valrevo.database.AppDatabase
import com.valrevo.database.entities.DBDeviceBean
import com.valrevo.device.bean.DeviceConfig
import com.valrevo.mvvm.base.BaseModel
import app.chart.PermissionUtils
import app.data.provider.DataFactory
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.user.session.UserSession

class NotificationModel @Inject constructor(app: Application, dataRepository: DataFactory) : BaseModel(dataRepository) {

    /**
     * The database and DAO are created on first access only.
     */
    private val deviceDao by lazy { createDatabase(AppDatabase::class.java).deviceDao }

    private fun getCurrentUserDevice(): DBDeviceBean? {
        val userId = UserSession.getUserId()
        val deviceId = UserSession.getCurrentDeviceId()
        return deviceDao.getUserDevice(userId, deviceId)
    }

    fun loadConfig(): Flow<DeviceConfig?> = flow {
        val userDevice = getCurrentUserDevice()
        val config = userDevice?.let { PermissionUtils.gson.fromJson(it.config, DeviceConfig::class.java) }
        emit(config)
    }
}
