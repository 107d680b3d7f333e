/*
 * Pushes locally stored health records to Google Fit and marks each one as sent. One uploader per
 * data kind is built from the repository context and the shared fitness options, and each DAO is
 * opened lazily on first use. syncData runs the five per-kind syncs in a fixed order on the IO
 * dispatcher. Each sync reads the pending records for the current user and device, uploads them
 * one at a time, and on success sets the 2 flag in updateTag and writes the record back. A failure
 * on one record is logged and the loop moves on to the next.
 */
package com.valrevo.datasharing.googlefit

import com.google.android.gms.fitness.FitnessOptions
import com.valrevo.database.AppDatabase
import com.valrevo.database.dao.HeartrateDao
import com.valrevo.database.dao.SleepDao
import com.valrevo.database.dao.SpoDao
import com.valrevo.database.dao.SportRecordDao
import com.valrevo.database.dao.StepsDao
import com.valrevo.mvvm.base.BaseModel
import app.fitness.FitnessRecorder
import app.fitness.HeartRateUploader
import app.fitness.SleepSessionUploader
import app.fitness.SpoUploader
import app.fitness.StepHelper
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.log.AppLog
import app.data.provider.DataFactory
import app.user.session.UserSession

class GoogleFitModel @Inject
constructor(val dataRepository: DataFactory) : BaseModel(dataRepository) {
    val fitnessOptions: FitnessOptions = GoogleFitOptions.fitnessOptions
    lateinit var stepHelper: StepHelper
    lateinit var spo2Helper: SpoUploader
    lateinit var heartRateHelper: HeartRateUploader
    lateinit var sleepHelper: SleepSessionUploader
    lateinit var workoutHelper: FitnessRecorder

    // No database object is created until a sync first reads the matching delegated DAO property
    // below.
    private val stepsDaoLazy = lazy { createDatabase(AppDatabase::class.java).stepsDao }
    private val sleepDaoLazy = lazy { createDatabase(AppDatabase::class.java).sleepDao  }
    private val heartRateDaoLazy = lazy { createDatabase(AppDatabase::class.java).heartrateDao  }
    private val spoDaoLazy = lazy { createDatabase(AppDatabase::class.java).spoDao  }
    private val sportRecordDaoLazy = lazy { createDatabase(AppDatabase::class.java).sportRecordDao  }

    // Property initializers and init run in source order, so fitnessOptions is already set when
    // the helpers are constructed here.
    init {
        val context = dataRepository.context
        stepHelper = StepHelper(context, fitnessOptions)
        spo2Helper = SpoUploader(context, fitnessOptions)
        heartRateHelper = HeartRateUploader(context, fitnessOptions)
        sleepHelper = SleepSessionUploader(context, fitnessOptions)
        workoutHelper = FitnessRecorder(context, fitnessOptions)
    }

    private val heartrateDao: HeartrateDao by heartRateDaoLazy
    private val sleepDao: SleepDao by sleepDaoLazy
    private val spoDao: SpoDao by spoDaoLazy
    private val sportRecordDao: SportRecordDao by sportRecordDaoLazy
    private val stepsDao: StepsDao by stepsDaoLazy

    
    // Order is steps, sleep, heart rate, SpO2, then sport records. Per-record errors are caught
    // inside each sync, so a failed upload does not stop later kinds. An exception from a query or
    // a session lookup is not caught there, so it would end the whole call.
    suspend fun syncData() = withContext(Dispatchers.IO) {
        syncStep()
        syncSleep()
        syncHeartRate()
        syncSpo2()
        syncSportRecord()
    }

    
    suspend fun syncHeartRate() {
        val userId = UserSession.getUserId()
        val deviceId = UserSession.getCurrentDeviceId()
        // A null result ends this sync with nothing done, and an empty list simply skips the loop.
        val data = heartrateDao.getUploadDataForGoogleFit(userId, deviceId) ?: return
        data.forEach {
            // Both the upload and the DAO update sit inside runCatching, so a throw from either is
            // logged and the loop continues with the next record.
            runCatching {
                // OR-ing 2 keeps any flags already set: a tag of 1 becomes 3, and a tag that
                // already holds 2 stays the same.
                if (heartRateHelper.upload(it)) {
                    // flag the record as uploaded to Google Fit
                    it.updateTag = it.updateTag or 2
                    heartrateDao.update(it)
                } else {
                    AppLog.debug("Google Fit, 同步心率失败")
                }
            }.onFailure { AppLog.errorThrowable(it) }
        }
    }

    
    suspend fun syncSleep() {
        val userId = UserSession.getUserId()
        val deviceId = UserSession.getCurrentDeviceId()
        val data = sleepDao.getUploadDataForGoogleFit(userId, deviceId) ?: return
        data.forEach {
            runCatching {
                if (sleepHelper.uploadSleep(it)) {
                    // flag the record as uploaded to Google Fit
                    it.updateTag = it.updateTag or 2
                    sleepDao.update(it)
                } else {
                    AppLog.debug("Google Fit, 同步睡眠失败")
                }
            }.onFailure { AppLog.errorThrowable(it) }
        }
    }

    
    suspend fun syncSportRecord() {
        val userId = UserSession.getUserId()
        val deviceId = UserSession.getCurrentDeviceId()
        // Sport records use their own query and insertRecord instead of an upload call, but
        // otherwise follow the same flow.
        val data = sportRecordDao.getUploadDataAllForGoogleFit(userId, deviceId) ?: return
        data.forEach {
            runCatching {
                if (workoutHelper.insertRecord(it)) {
                    // flag the record as uploaded to Google Fit
                    it.updateTag = it.updateTag or 2
                    sportRecordDao.update(it)
                } else {
                    // The record's formatted time is logged so the workout that failed can be
                    // identified.
                    AppLog.debug("Google Fit, 同步运动记录失败-%s", it.formatTime())
                }
            }.onFailure { AppLog.errorThrowable(it) }
        }
    }

    
    // Same flow as the other syncs, using the SpO2 DAO and uploader.
    suspend fun syncSpo2() {
        val userId = UserSession.getUserId()
        val deviceId = UserSession.getCurrentDeviceId()
        val data = spoDao.getUploadDataForGoogleFit(userId, deviceId) ?: return
        data.forEach {
            runCatching {
                if (spo2Helper.uploadSpo(it)) {
                    // flag the record as uploaded to Google Fit
                    it.updateTag = it.updateTag or 2
                    spoDao.update(it)
                } else {
                    AppLog.debug("Google Fit, 同步血氧失败")
                }
            }.onFailure { AppLog.errorThrowable(it) }
        }
    }

    
    suspend fun syncStep() {
        val userId = UserSession.getUserId()
        val deviceId = UserSession.getCurrentDeviceId()
        val data = stepsDao.getUploadDataForGoogleFit(userId, deviceId) ?: return
        data.forEach {
            runCatching {
                if (stepHelper.upload(it)) {
                    // flag the record as uploaded to Google Fit
                    it.updateTag = it.updateTag or 2
                    stepsDao.update(it)
                } else {
                    AppLog.debug("Google Fit, 同步步数失败")
                }
            }.onFailure { AppLog.errorThrowable(it) }
        }
    }
}
