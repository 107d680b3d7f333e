/*
 * Reads and updates the current user's current device record in the local database. Both calls
 * switch to the IO dispatcher, so callers can invoke them from the main thread.
 */
package com.valrevo.device.about

import app.data.provider.DataFactory
import app.user.session.UserSession
import com.valrevo.database.AppDatabase
import com.valrevo.database.dao.DeviceDao
import com.valrevo.database.entities.DBDeviceBean
import com.valrevo.mvvm.base.BaseModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AboutModel @Inject constructor(dataRepository: DataFactory) : BaseModel(dataRepository) {


    /**
     * Lazy, so the database is created on first access rather than at injection.
     */
    private val deviceDaoLazy = lazy { createDatabase(AppDatabase::class.java).deviceDao }
    private val deviceDao: DeviceDao get() = deviceDaoLazy.value

    /**
     * The record is looked up by the session's user id and current device id; the result is null
     * when no such row exists.
     */
    suspend fun getDeviceInfo(): DBDeviceBean? {

        return withContext(Dispatchers.IO) {
            deviceDao.getUserDevice(UserSession.getUserId(), UserSession.getCurrentDeviceId())
        }
    }

    /**
     * Writes back the whole record, including any fields changed in memory.
     */
    suspend fun updateDeviceInfo(device: DBDeviceBean) {
        withContext(Dispatchers.IO) {
            deviceDao.update(device)
        }
    }
}
