/*
 * Reads one day's stored health records for a user and device: steps, heart rate, sleep, blood
 * oxygen and stress, plus a list of recent sport records. Each suspend method switches to the IO
 * dispatcher, queries one DAO and returns the result unchanged, so a null result reaches the
 * caller as is. The DAOs come from BaseModel's createDatabase and are built only when first used.
 */
package com.valrevo.state

import app.data.provider.DataFactory
import com.valrevo.database.AppDatabase
import com.valrevo.database.dao.HeartrateDao
import com.valrevo.database.dao.SleepDao
import com.valrevo.database.dao.SpoDao
import com.valrevo.database.dao.SportRecordDao
import com.valrevo.database.dao.StepsDao
import com.valrevo.database.dao.StressDao
import com.valrevo.database.entities.DBHeartBean
import com.valrevo.database.entities.DBSleepBean
import com.valrevo.database.entities.DBSpoBean
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.database.entities.DBStepsBean
import com.valrevo.database.entities.DBStressBean
import com.valrevo.mvvm.base.BaseModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StateModel@Inject constructor(
    dataRepository: DataFactory
) : BaseModel(dataRepository) {

    /**
     * Each DAO property calls createDatabase on its first access, then keeps that DAO for the life
     * of this model.
     */
    private val stepsDao:StepsDao by lazy { createDatabase(AppDatabase::class.java).stepsDao }
    private val heartRateDao:HeartrateDao by lazy { createDatabase(AppDatabase::class.java).heartrateDao }
    private val sleepDao:SleepDao by lazy { createDatabase(AppDatabase::class.java).sleepDao }
    private val spoDao:SpoDao by lazy { createDatabase(AppDatabase::class.java).spoDao }
    private val stressDao:StressDao by lazy { createDatabase(AppDatabase::class.java).stressDao }
    private val sportRecordDao:SportRecordDao by lazy { createDatabase(AppDatabase::class.java).sportRecordDao }

    suspend fun getStepsInfo(userId: Long, deviceId: Long, year: Int, month: Int, day: Int): DBStepsBean? {
        // Dispatchers.IO keeps the blocking query off the caller's thread, and the DAO's first
        // access also runs on that thread.
        return withContext(Dispatchers.IO) {
            stepsDao.getData(userId, deviceId, year, month, day)
        }
    }


    suspend fun getHeartrate(userId: Long, deviceId: Long, year: Int, month: Int, day: Int): DBHeartBean? {
        return withContext(Dispatchers.IO) {
            // This lookup uses getTodayData, but it still receives the requested year, month and
            // day.
            heartRateDao.getTodayData(userId, deviceId, year, month, day)
        }
    }

    suspend fun getSleep(userId: Long, deviceId: Long, year: Int, month: Int, day: Int): DBSleepBean? {
        return withContext(Dispatchers.IO) {
            sleepDao.getData(userId, deviceId, year, month, day)
        }
    }

    suspend fun getSpo(userId: Long, deviceId: Long, year: Int, month: Int, day: Int): DBSpoBean? {
        return withContext(Dispatchers.IO) {
            spoDao.getData(userId, deviceId, year, month, day)
        }
    }

    suspend fun getStress(userId: Long, deviceId: Long, year: Int, month: Int, day: Int): DBStressBean? {
        return withContext(Dispatchers.IO) {
            stressDao.getData(userId, deviceId, year, month, day)
        }
    }

    /**
     * deviceId comes after the date here, unlike in the other methods, so callers must keep this
     * order; limit goes straight to getLastData.
     */
    suspend fun getLastSportRecord(
        userId: Long, year: Int,
        month: Int, day: Int, deviceId: Long, limit: Int): List<DBSportRecordBean> {
        return withContext(Dispatchers.IO) {
            sportRecordDao.getLastData(userId, year, month, day, deviceId, limit)
        }
    }

}
