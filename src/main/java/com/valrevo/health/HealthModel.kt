/*
 * Keeps per-day health records (steps, sleep, heart rate, blood oxygen, stress and sport sessions)
 * in the local Room database and pushes them to the server through ApiService. Each save method
 * upserts one row, keyed by user, device and date (or exact start time for sport), and sets
 * updateTag to 128 when it overwrites an existing row. Each upload method reads rows from its DAO,
 * converts each to a request body, posts it, and on success sets bit 1 of updateTag before writing
 * the row back. uploadData runs the six uploads in a fixed sequence, and each one logs its own
 * exceptions rather than throwing.
 */
package com.valrevo.health

import android.app.Application
import com.google.gson.reflect.TypeToken
import com.valrevo.database.AppDatabase
import com.valrevo.database.dao.DeviceDao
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
import com.valrevo.main.bean.HeartRateBody
import com.valrevo.main.bean.HomeRespData
import com.valrevo.main.bean.SaveStressRequest
import com.valrevo.main.bean.SleepBody
import com.valrevo.main.bean.SpoBody
import com.valrevo.main.bean.SportRecordBody
import com.valrevo.main.bean.StepsBody
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import com.valrevo.state.bean.SpoDbItem
import app.date.DateUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.log.AppLog
import app.network.ApiService
import app.data.provider.DataFactory
import app.user.session.UserSession
import sport.SportRecordPreprocessor
import app.chart.PermissionUtils
import java.util.Date
import javax.inject.Inject

/**
 * The DAOs and the API service are lazy, so no database or Retrofit-style service is created until
 * the first call that needs it.
 */
class HealthModel @Inject constructor(
    app: Application,
    dataRepository: DataFactory
) : BaseModel(dataRepository) {
    /**
     * Each DAO delegate calls createDatabase on its own first access and then keeps the DAO it
     * got.
     */
    private val stepsDao: StepsDao by lazy {
        createDatabase(AppDatabase::class.java).stepsDao
    }
    private val sleepDao: SleepDao by lazy {
        createDatabase(AppDatabase::class.java).sleepDao
    }
    private val heartDao: HeartrateDao by lazy {
        createDatabase(AppDatabase::class.java).heartrateDao
    }
    private val spoDao: SpoDao by lazy {
        createDatabase(AppDatabase::class.java).spoDao
    }
    private val stressDao: StressDao by lazy {
        createDatabase(AppDatabase::class.java).stressDao
    }
    private val sportRecordDao: SportRecordDao by lazy {
        createDatabase(AppDatabase::class.java).sportRecordDao
    }
    private val deviceDao: DeviceDao by lazy {
        createDatabase(AppDatabase::class.java).deviceDao
    }
    /**
     * These accessors expose the private lazy members to code in the same module, such as helpers
     * that receive this model as a parameter.
     */
    internal fun deviceDaoOf(): DeviceDao = deviceDao
    internal fun serviceOf(): ApiService = service
    private val service: ApiService by lazy {
        createService(ApiService::class.java)
    }

    /**
     * Runs on the IO dispatcher and returns null early when the DAO yields no list; otherwise the
     * result is not meaningful to callers.
     */
    suspend fun uploadSleepData(userId: Long, deviceId: Long) = withContext(Dispatchers.IO) {
        try {
            // The outer try only guards this query and the loop itself; per-row failures are
            // caught below so one bad row does not stop the rest.
            val uploadList = sleepDao.getUploadData(userId, deviceId) ?: return@withContext null
            for (item in uploadList) {
                try {
                    val body = sleepBeanToBody(item)
                    var success = true
                    // A day with no sleep records is not sent, but success stays true, so the row
                    // is still marked as uploaded.
                    if (!body.records.isNullOrEmpty()) {
                        val list = arrayListOf(body)
                        val response = service.saveSlumberSync(list)
                        success = response.isSuccess
                    }
                    if (success) {
                        // Sets bit 1 and keeps the other bits: 128 or 1 gives 129, and 0 or 1
                        // gives 1.
                        item.updateTag = item.updateTag or 1
                        sleepDao.update(item)
                    }
                    // Spaces consecutive requests by 200 ms; it is skipped when the row threw,
                    // because the catch jumps past it.
                    delay(200)
                } catch (e: Exception) {
                    AppLog.errorThrowable(e)
                }
            }
        } catch (e: Exception) {
            AppLog.errorThrowable(e)
        }
    }

    /**
     * Uses the device stored in the session for the current user.
     */
    suspend fun uploadCurrentUserData() {
        uploadUserData(UserSession.getCurrentDeviceId())
    }

    /**
     * Reads the user id from the session and delegates to uploadData.
     */
    suspend fun uploadUserData(deviceId: Long) {
        val userId = UserSession.getUserId()
        uploadData(userId, deviceId)
    }

    /**
     * Returns null when the user has no row for this device; otherwise it returns what
     * deviceDao.update returns.
     */
    suspend fun cleanRequestTodayFlag(deviceId: Long): Int? = withContext(Dispatchers.IO) {
        val userId = UserSession.getUserId()
        val deviceBean = deviceDao.getUserDevice(userId, deviceId)
        if (deviceBean == null) {
            return@withContext null
        }
        // Zeroing todayDataTime clears the stored time of the last today-data request for this
        // device.
        deviceBean.todayDataTime = 0
        deviceDao.update(deviceBean)
    }

    /**
     * Passes the model itself to requestHomeData and runs the request on the IO dispatcher.
     */
    suspend fun getHomeData(userId: Long, deviceId: Long): BaseResponse<HomeRespData> = withContext(Dispatchers.IO) {
        requestHomeData(userId, deviceId, this@HealthModel)
    }

    /**
     * Upsert keyed by user, device, year, month and day: an existing row is overwritten in place,
     * otherwise a new row is inserted with the caller's updateTag.
     */
    suspend fun saveStepsData(data: DBStepsBean): Unit = withContext(Dispatchers.IO) {
        val stepData = stepsDao.getData(data.userId, data.device_id, data.year, data.month, data.day)
        if (null != stepData) {
            // Copying the stored id makes update target the existing row, and updateTag 128 leaves
            // bit 1 clear, so a row that was uploaded is no longer marked as such.
            data.id = stepData.id
            data.updateTag = 128
            stepsDao.update(data)
        } else {
            stepsDao.insert(data)
        }
    }

    /**
     * Same flow as uploadSleepData, but for step rows posted through saveStep.
     */
    suspend fun uploadSteps(userId: Long, deviceId: Long) = withContext(Dispatchers.IO) {
        try {
            val uploadList = stepsDao.getUploadData(userId, deviceId) ?: return@withContext null
            for (item in uploadList) {
                try {
                    val body = stepsBeanToBody(item)
                    var success = true
                    if (!body.records.isNullOrEmpty()) {
                        val list = arrayListOf(body)
                        val response = service.saveStep(list)
                        success = response.isSuccess
                    }
                    if (success) {
                        item.updateTag = item.updateTag or 1
                        stepsDao.update(item)
                    }
                    delay(200)
                } catch (e: Exception) {
                    AppLog.errorThrowable(e)
                }
            }
        } catch (e: Exception) {
            AppLog.errorThrowable(e)
        }
    }

    /**
     * Same upsert rule as saveStepsData, applied to the stress table.
     */
    suspend fun saveStressData(data: DBStressBean): Unit = withContext(Dispatchers.IO) {
        val stressData = stressDao.getData(data.userId, data.device_id, data.year, data.month, data.day)
        if (null != stressData) {
            data.id = stressData.id
            data.updateTag = 128
            stressDao.update(data)
        } else {
            stressDao.insert(data)
        }
    }

    /**
     * Same flow as uploadSleepData, but for stress rows posted through saveStress.
     */
    suspend fun uploadStressData(userId: Long, deviceId: Long) = withContext(Dispatchers.IO) {
        try {
            val uploadList = stressDao.getUploadData(userId, deviceId) ?: return@withContext null
            for (item in uploadList) {
                try {
                    val body = stressBeanToRequest(item)
                    var success = true
                    if (!body.records.isNullOrEmpty()) {
                        val list = arrayListOf(body)
                        val response = service.saveStress(list)
                        success = response.isSuccess
                    }
                    if (success) {
                        item.updateTag = item.updateTag or 1
                        stressDao.update(item)
                    }
                    delay(200)
                } catch (e: Exception) {
                    AppLog.errorThrowable(e)
                }
            }
        } catch (e: Exception) {
            AppLog.errorThrowable(e)
        }
    }

    /**
     * Same upsert rule, but the heart DAO looks up the day through getTodayData and the entity
     * uses deviceId rather than device_id.
     */
    suspend fun saveHeartData(data: DBHeartBean): Unit = withContext(Dispatchers.IO) {
        val heartData = heartDao.getTodayData(data.userId, data.deviceId, data.year, data.month, data.day)
        if (null != heartData) {
            data.id = heartData.id
            data.updateTag = 128
            heartDao.update(data)
        } else {
            heartDao.insert(data)
        }
    }

    /**
     * Same flow as uploadSleepData; the heart DAO's query for pending rows is getUnloadData.
     */
    suspend fun uploadHeartRates(userId: Long, deviceId: Long) = withContext(Dispatchers.IO) {
        try {
            val uploadList = heartDao.getUnloadData(userId, deviceId) ?: return@withContext null
            for (item in uploadList) {
                try {
                    val body = heartBeanToBody(item)
                    var success = true
                    if (!body.records.isNullOrEmpty()) {
                        val list = arrayListOf(body)
                        val response = service.saveHeartRatesSync(list)
                        success = response.isSuccess
                    }
                    if (success) {
                        item.updateTag = item.updateTag or 1
                        heartDao.update(item)
                    }
                    delay(200)
                } catch (e: Exception) {
                    AppLog.errorThrowable(e)
                }
            }
        } catch (e: Exception) {
            AppLog.errorThrowable(e)
        }
    }

    /**
     * Appends one reading to today's blood-oxygen row, where records holds a JSON array of
     * SpoDbItem; the date comes from the device clock at call time.
     */
    suspend fun saveSpo2Value(userId: Long, deviceId: Long, value: Int): Unit = withContext(Dispatchers.IO) {
        val now = Date()
        // DateUtils returns a triple read here as year, month and day.
        val ymd = DateUtils.getYearMonthDay(now)
        val year = ymd.first
        val month = ymd.second
        val day = ymd.third
        val spoData = spoDao.getData(userId, deviceId, year, month, day)
        if (null != spoData) {
            var spoDbItems: ArrayList<SpoDbItem>? = null
            val data = spoData.records
            // A null or empty records string skips parsing, and a parse error is only logged; in
            // both cases spoDbItems stays null.
            if (null != data && data.isNotEmpty()) {
                try {
                    spoDbItems = PermissionUtils.gson.fromJson(spoData.records, object : TypeToken<ArrayList<SpoDbItem>>() {}.type)
                } catch (e: Exception) {
                    AppLog.errorThrowable(e)
                }
            }
            // When nothing was parsed, the new reading starts a fresh list, so the rewritten JSON
            // holds only that reading.
            val spoDbItemsTmp = spoDbItems ?: arrayListOf()
            // The timestamp is stored in whole seconds: a Date of 5,999 ms gives 5, because
            // integer division drops the remainder.
            spoDbItemsTmp.add(SpoDbItem(now.getTime() / 1000, value))
            spoData.records = PermissionUtils.gson.toJson(spoDbItemsTmp)
            spoData.updateTag = 128
            spoDao.update(spoData)
        } else {
            // A new row starts with id 0, which Room-style inserts commonly treat as a request for
            // a generated key.
            val spoBean = DBSpoBean(0, userId, deviceId, year, month, day)
            val spoDbItemsTmp = arrayListOf<SpoDbItem>()
            spoDbItemsTmp.add(SpoDbItem(now.getTime() / 1000, value))
            spoBean.records = PermissionUtils.gson.toJson(spoDbItemsTmp)
            // New rows get updateTag 0, while rows updated above get 128; neither has bit 1 set.
            spoBean.updateTag = 0
            spoDao.insert(spoBean)
        }
    }

    /**
     * Same upsert rule as saveStepsData, for a whole blood-oxygen row built by the caller.
     */
    suspend fun saveSpo2Data(data: DBSpoBean): Unit = withContext(Dispatchers.IO) {
        val spoData = spoDao.getData(data.userId, data.device_id, data.year, data.month, data.day)
        if (null != spoData) {
            data.id = spoData.id
            data.updateTag = 128
            spoDao.update(data)
        } else {
            spoDao.insert(data)
        }
    }

    suspend fun uploadSpoData(userId: Long, deviceId: Long) = withContext(Dispatchers.IO) {
        try {
            val uploadList = spoDao.getUploadData(userId, deviceId) ?: return@withContext null
            for (item in uploadList) {
                try {
                    val body = spoBeanToBody(item)
                    var success = true
                    if (!body.records.isNullOrEmpty()) {
                        val list = arrayListOf(body)
                        val response = service.saveBloodOxygen(list)
                        success = response.isSuccess
                    }
                    if (success) {
                        item.updateTag = item.updateTag or 1
                        spoDao.update(item)
                    }
                    delay(200)
                } catch (e: Exception) {
                    AppLog.errorThrowable(e)
                }
            }
        } catch (e: Exception) {
            AppLog.errorThrowable(e)
        }
    }

    /**
     * Sport sessions are keyed down to the second of their start time, so two sessions on one day
     * are kept as separate rows.
     */
    suspend fun saveSportRecordData(data: DBSportRecordBean) = withContext(Dispatchers.IO) {
        val sportRecordData = sportRecordDao.getData(data.userId, data.device_id, data.year, data.month, data.day, data.hour, data.minute, data.second)
        if (null != sportRecordData) {
            data.id = sportRecordData.id
            data.updateTag = 128
            // On update, avg_hr of exactly -1 keeps the stored heart-rate figures: incoming -1
            // with stored 92 and 150 writes 92 and 150.
            if (data.avg_hr == -1) {
                data.avg_hr = sportRecordData.avg_hr
                data.max_hr = sportRecordData.max_hr
            }
            sportRecordDao.update(data)
        } else {
            // On insert, any negative avg_hr sets both avg_hr and max_hr to 0, since there is no
            // stored value to keep.
            if (data.avg_hr < 0) {
                data.avg_hr = 0
                data.max_hr = 0
            }
            sportRecordDao.insert(data)
        }
    }

    /**
     * Unlike the other uploads, every row is sent whatever its contents, and the row is marked
     * only when the server reports success.
     */
    suspend fun uploadSportRecords(userId: Long, deviceId: Long) = withContext(Dispatchers.IO) {
        try {
            val uploadList = sportRecordDao.getUploadDataAll(userId, deviceId) ?: return@withContext null
            for (item in uploadList) {
                // The preprocessor runs outside the inner try, so an exception here is caught by
                // the outer try and ends the loop for all remaining rows.
                SportRecordPreprocessor.process(item)
                try {
                    val body = sportBeanToBody(item)
                    // Each request carries a one-item list holding one body.
                    val list = arrayListOf(body)
                    val response = service.saveSportRecord(list)
                    if (response.isSuccess) {
                        item.updateTag = item.updateTag or 1
                        sportRecordDao.update(item)
                    }
                    delay(200)
                } catch (e: Exception) {
                    AppLog.errorThrowable(e)
                }
            }
        } catch (e: Exception) {
            AppLog.errorThrowable(e)
        }
    }

    suspend fun saveSleepData(data: DBSleepBean): Unit = withContext(Dispatchers.IO) {
        val sleepData = sleepDao.getData(data.userId, data.device_id, data.year, data.month, data.day)
        if (null != sleepData) {
            data.id = sleepData.id
            data.updateTag = 128
            sleepDao.update(data)
        } else {
            sleepDao.insert(data)
        }
    }

    /**
     * The six uploads run in sequence, each waiting for the previous one; since each catches its
     * own errors, a failure in one type does not block the others.
     */
    suspend fun uploadData(userId: Long, deviceId: Long) {
        uploadSteps(userId, deviceId)
        uploadSportRecords(userId, deviceId)
        uploadSleepData(userId, deviceId)
        uploadHeartRates(userId, deviceId)
        uploadSpoData(userId, deviceId)
        uploadStressData(userId, deviceId)
    }

    /**
     * Copies the identifying fields into the request meta and parses the stored JSON string into
     * stress records.
     */
    private fun stressBeanToRequest(data: DBStressBean): SaveStressRequest {
        val body = SaveStressRequest()
        val meta = SaveStressRequest.Meta()
        meta.user_id = data.userId
        meta.device_id = data.device_id
        meta.year = data.year
        meta.month = data.month
        meta.day = data.day
        body.meta = meta
        try {
            // On a parse error the records field keeps its default value from SaveStressRequest,
            // and the failure is only logged.
            body.records = PermissionUtils.gson.fromJson(data.records, object : TypeToken<MutableList<SaveStressRequest.Record?>?>() {}.type)
        } catch (e: Exception) {
            AppLog.errorThrowable(e)
        }
        return body
    }

    /**
     * Copies the day's heart-rate summary, including zone minutes and zone thresholds, into the
     * meta and parses the stored JSON list of records.
     */
    private fun heartBeanToBody(data: DBHeartBean): HeartRateBody {
        val body = HeartRateBody()
        val meta = HeartRateBody.Meta()
        meta.device_id = data.deviceId
        meta.user_id = data.userId
        meta.year = data.year
        meta.month = data.month
        meta.day = data.day
        meta.minute_offset = data.minute_offset
        meta.silent_heart_rate = data.silent_heart_rate
        meta.limit_minutes = data.limit_minutes
        meta.anaerobic_minutes = data.anaerobic_minutes
        meta.aerobic_minutes = data.aerobic_minutes
        meta.burn_fat_minutes = data.burn_fat_minutes
        meta.warm_up_minutes = data.warm_up_minutes
        meta.limit_threshold = data.limit_threshold
        meta.anaerobic_threshold = data.anaerobic_threshold
        meta.aerobic_threshold = data.aerobic_threshold
        meta.burn_fat_threshold = data.burn_fat_threshold
        meta.warm_up_threshold = data.warm_up_threshold
        body.meta = meta
        try {
            body.records = PermissionUtils.gson.fromJson(data.records, object : TypeToken<MutableList<HeartRateBody.Record?>?>() {}.type)
        } catch (e: Exception) {
            AppLog.errorThrowable(e)
        }
        return body
    }

    /**
     * The meta gets the device and date only; records come from the stored JSON string, with parse
     * errors logged.
     */
    private fun spoBeanToBody(data: DBSpoBean): SpoBody {
        val body = SpoBody()
        val meta = SpoBody.Meta()
        meta.device_id = data.device_id
        meta.year = data.year
        meta.month = data.month
        meta.day = data.day
        body.meta = meta
        try {
            body.records = PermissionUtils.gson.fromJson(data.records, object : TypeToken<MutableList<SpoBody.Record?>?>() {}.type)
        } catch (e: Exception) {
            AppLog.errorThrowable(e)
        }
        return body
    }

    /**
     * Passes the model itself to buildSleepBody on the IO dispatcher; the caller is already on IO,
     * so this switch has no further effect.
     */
    private suspend fun sleepBeanToBody(data: DBSleepBean): SleepBody = withContext(Dispatchers.IO) {
        buildSleepBody(data, this@HealthModel)
    }

    /**
     * The database entity itself, after preprocessing, is sent as the only record, so the server
     * receives its fields as they stand.
     */
    private fun sportBeanToBody(data: DBSportRecordBean): SportRecordBody {
        val body = SportRecordBody()
        val meta = SportRecordBody.Meta()
        meta.device_id = data.device_id
        body.meta = meta
        body.records = arrayListOf(data)
        return body
    }

    /**
     * Maps the daily step totals into the meta and parses the per-record detail from the
     * stepdetailed JSON string.
     */
    private fun stepsBeanToBody(data: DBStepsBean): StepsBody {
        val body = StepsBody()
        val meta = StepsBody.Meta()
        meta.user_id = data.userId
        meta.device_id = data.device_id
        meta.year = data.year
        meta.month = data.month
        meta.day = data.day
        // The entity's time field is sent as minute_offset.
        meta.minute_offset = data.time
        meta.total_step = data.step
        meta.total_cal = data.cal
        meta.total_distance = data.distance
        meta.total_active_time = data.duration
        meta.total_stand = data.standNum
        body.meta = meta
        try {
            // On a parse error the records keep their StepsBody default; if they end up null or
            // empty, uploadSteps marks the row without sending it.
            body.records = PermissionUtils.gson.fromJson(data.stepdetailed, object : TypeToken<MutableList<StepsBody.Record?>?>() {}.type)
        } catch (e: Exception) {
            AppLog.errorThrowable(e)
        }
        return body
    }
}
