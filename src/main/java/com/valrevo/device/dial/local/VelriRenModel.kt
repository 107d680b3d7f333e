/*
 * Supplies the local dial list: getLocalDials reads one user's dials for a device type from the
 * DAO on Dispatchers.IO, so callers can invoke it from the main thread. The ApiService and DAO are
 * created lazily on first use.
 */
package com.valrevo.device.dial.local

import app.data.provider.DataFactory
import app.network.ApiService
import com.valrevo.database.AppDatabase
import com.valrevo.database.dao.DialDao
import com.valrevo.database.entities.DBDialBean
import com.valrevo.mvvm.base.BaseModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VelriRenModel @Inject constructor(dataRepository: DataFactory): BaseModel(dataRepository) {
    val service: ApiService by lazy { createService(ApiService::class.java) }
    private val dialDao: DialDao by lazy { createDatabase(AppDatabase::class.java).dialDao }

    suspend fun getLocalDials(userId: Long, deviceType: String): List<DBDialBean> {
        return withContext(Dispatchers.IO) {
            dialDao.userDials(userId, deviceType)
        }
    }
}
