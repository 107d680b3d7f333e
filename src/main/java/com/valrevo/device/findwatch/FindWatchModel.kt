/*
 * Reads the signed-in user's current device row from the app database on the IO dispatcher.
 */
package com.valrevo.device.findwatch

import app.data.provider.DataFactory
import app.user.session.UserSession
import com.valrevo.database.AppDatabase
import com.valrevo.database.dao.DeviceDao
import com.valrevo.database.entities.DBDeviceBean
import com.valrevo.mvvm.base.BaseModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FindWatchModel @Inject constructor(dataRepository: DataFactory) : BaseModel(dataRepository) {
    /**
     * The createDatabase call runs only on the first access, so it happens on the first
     * getDeviceInfo call.
     */
    private val deviceDaoLazy: DeviceDao by lazy { createDatabase(AppDatabase::class.java).deviceDao }
    suspend fun getDeviceInfo(): DBDeviceBean? = withContext(Dispatchers.IO){
        // The lookup matches both session ids together. The nullable result means callers must
        // handle the case where no row is found.
        deviceDaoLazy.getUserDevice(
            UserSession.getUserId(),
            UserSession.getCurrentDeviceId()
        )
    }
}
