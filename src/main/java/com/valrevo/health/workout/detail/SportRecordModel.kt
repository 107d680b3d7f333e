/*
 * Loads a sport record either from the local database by id or from the remote API by sport id.
 * Each call switches to the IO dispatcher, so callers need not leave the main thread themselves.
 */
package com.valrevo.health.workout.detail

import app.data.provider.DataFactory
import app.network.ApiService
import com.valrevo.database.AppDatabase
import com.valrevo.database.dao.SportRecordDao
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SportRecordModel @Inject constructor(dataRepository: DataFactory) :
    BaseModel(dataRepository) {

    /**
     * Created on first access, so no service is built unless getSportRecordDetailed runs.
     */
    private val api by lazy {
        createService(
            ApiService::class.java
        )
    }


    /**
     * Likewise lazy: the database is opened only when getSportRecord first needs the DAO.
     */
    private val sportRecordDao by lazy {
        createDatabase(AppDatabase::class.java).sportRecordDao
    }





    suspend fun getSportRecord(id: Long): DBSportRecordBean? = withContext(Dispatchers.IO) {
        sportRecordDao.getData(id)
    }

    suspend fun getSportRecordDetailed(sportId: Long): BaseResponse<DBSportRecordBean> =
        withContext(Dispatchers.IO) {
            api.getSportRecordDetailed(sportId)
        }
}
