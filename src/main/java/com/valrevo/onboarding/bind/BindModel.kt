/*
 * Wraps the device-binding server calls and the local device table behind suspend functions, each
 * of which moves its work to Dispatchers.IO so callers can invoke them from the main thread. The
 * API service and the device DAO are both built lazily through the base class factories, so
 * neither exists until a method first needs it. Server methods return the raw BaseResponse for the
 * caller to inspect, while the DAO methods return rows or counts. getBoundDevice reads the user
 * from UserSession, whereas every other method takes the user id as a parameter.
 */
package com.valrevo.onboarding.bind

import com.valrevo.database.AppDatabase
import com.valrevo.database.dao.DeviceDao
import com.valrevo.database.entities.DBDeviceBean
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import com.valrevo.onboarding.bean.DeviceBind
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network.ApiService
import app.data.provider.DataFactory
import app.user.session.UserSession

class BindModel @Inject constructor(
    dataRepository: DataFactory,
) : BaseModel(dataRepository) {
    /**
     * Built on first use, so constructing the model does not create the API client.
     */
    private val service by lazy { createService(ApiService::class.java) }
    /**
     * Opens the database on first use, so constructing the model does not touch storage.
     */
    private val deviceDao: DeviceDao by lazy { createDatabase(AppDatabase::class.java).deviceDao }

    suspend fun getBoundDevice(mac: String): DBDeviceBean? {
        return withContext(Dispatchers.IO) {
            // The user id comes from the current session at call time, so a lookup made after the
            // session changes uses the new user.
            deviceDao.getBoundDevice(UserSession.getUserId(), mac)
        }
    }

    suspend fun bindDevice(
        userId: Long,
        mac: String,
        name: String?,
        type: String,
        sn: String?
    ): BaseResponse<DeviceBind> {
        return withContext(Dispatchers.IO) {
            service.bindDevice(userId, mac, name, type, sn)
        }
    }

    suspend fun deleteUserDevice(userId: Long, deviceId: Long): Int {
        return withContext(Dispatchers.IO) {
            deviceDao.deleteDevice(userId, deviceId)
        }
    }

    suspend fun getBindHelpByErrorType(errorType: Int): BaseResponse<String> {
        return withContext(Dispatchers.IO) {
            service.getDeviceBindExceptionPage(errorType)
        }
    }

    suspend fun getLastGuestDeviceId(): Long {
        return withContext(Dispatchers.IO) {
            val lastGuestDevice = deviceDao.getLastGuestDevice()
            // With no stored guest device this yields 0L.
            lastGuestDevice?.deviceId ?: 0L
        }
    }

    suspend fun updateDeviceInfo(
        userId: Long,
        deviceId: Long,
        name: String?,
        sn: String?,
        mode: String?,
        firmwareVersion: String?
    ): BaseResponse<Void> {
        return withContext(Dispatchers.IO) {
            // Only the fields that were given are sent
            val map = HashMap<String, Any>().also {
                // userId and deviceId are always sent; for example, name "Watch" with the other
                // fields null sends three keys: userId, deviceId and name.
                it["userId"] = userId
                it["deviceId"] = deviceId
                if (name != null) {
                    it["name"] = name
                }
                if (sn != null) {
                    it["sn"] = sn
                }
                if (mode != null) {
                    it["mode"] = mode
                }
                if (firmwareVersion != null) {
                    it["firmwareVersion"] = firmwareVersion
                }
            }
            service.updateDeviceInfo(map)
        }
    }

    suspend fun unbind(userId: Long, deviceId: Long): BaseResponse<Void> {
        return withContext(Dispatchers.IO) {
            // Only the server is called here; the local row is removed separately through
            // deleteUserDevice.
            service.unboundDevice(userId, deviceId)
        }
    }
}
