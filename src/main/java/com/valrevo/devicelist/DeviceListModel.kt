/*
 * Supplies the device list's data from the app database, with the API service and device DAO
 * created lazily on first use.
 */
package com.valrevo.devicelist

import androidx.lifecycle.LiveData
import com.valrevo.database.AppDatabase
import com.valrevo.database.dao.DeviceDao
import com.valrevo.database.entities.DBDeviceBean
import com.valrevo.mvvm.base.BaseModel
import javax.inject.Inject
import app.network.ApiService
import app.data.provider.DataFactory

class DeviceListModel @Inject constructor(dataRepository: DataFactory) : BaseModel(dataRepository) {

    private val service = lazy { createService(ApiService::class.java) }

    private val deviceDao = lazy { createDatabase(AppDatabase::class.java).deviceDao }

    fun getDeviceDao(): DeviceDao {
        return deviceDao.value
    }

    /**
     * The database is created on the first call here or to getDeviceDao, not when the model is
     * built.
     */
    fun observeUserDevices(userId: Long): LiveData<List<DBDeviceBean>> {
        return getDeviceDao().observeUserDevices(userId)
    }
}
