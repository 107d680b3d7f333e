/*
 * Gives suspend access to women's health data from two sources: a remote service for saving and
 * loading the signed-in user's record, and a local database for per-user records keyed by date.
 * Every call switches to Dispatchers.IO, so callers may invoke these from the main thread.
 */
package com.valrevo.health.womanhealth

import com.valrevo.database.AppDatabase
import com.valrevo.database.entities.DBWomenHealth
import com.valrevo.health.womanhealth.bean.WomenHealData
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network.ApiService
import app.data.provider.DataFactory
import app.user.session.UserSession

class WonmanHealthModel @Inject constructor(dataRepository: DataFactory) : BaseModel(dataRepository) {
    /**
     * Created on first use, so the service is not built until a remote call runs.
     */
    private val api by lazy { createService(ApiService::class.java) }

    suspend fun saveWomenHealth(womenHealData: WomenHealData): BaseResponse<*> = withContext(Dispatchers.IO) {
        return@withContext api.saveWomenHealth(womenHealData)
    }

    suspend fun getWomenHealth(): BaseResponse<WomenHealData> = withContext(Dispatchers.IO) {
        // The user id comes from the session rather than the caller, so this loads only the
        // signed-in user's record.
        return@withContext api.getWomenHealth(UserSession.getUserId())
    }

    // ====== 经期数据库 ======
    private val dao by lazy { createDatabase(AppDatabase::class.java).womenHealthDao }

    suspend fun getData(userId: Long,date: String) = withContext(Dispatchers.IO) {
        dao.getData(userId,date)
    }

    suspend fun getDataList(userId: Long) = withContext(Dispatchers.IO) {
        dao.getDataList(userId)
    }

    suspend fun insert(bean: DBWomenHealth) = withContext(Dispatchers.IO) {
        dao.insert(bean)
    }

    suspend fun update(bean: DBWomenHealth) = withContext(Dispatchers.IO) {
        dao.update(bean)
    }

    suspend fun delete(bean: DBWomenHealth) = withContext(Dispatchers.IO) {
        dao.delete(bean)
    }
}
