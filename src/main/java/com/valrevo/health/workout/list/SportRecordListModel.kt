/*
 * Supplies sport records and summaries to a list screen, either from a remote API or from the
 * local database. The remote calls build a parameter map and call the service on the IO
 * dispatcher, returning its response as is. The local calls query the DAO directly. They return
 * either pages of ten records or a summary for the current week, month or year, taken from the
 * device clock. The DAO and the service are each created lazily on first use through the base
 * model's factories.
 */
package com.valrevo.health.workout.list

import com.valrevo.database.AppDatabase
import com.valrevo.database.dao.SportRecordDao
import com.valrevo.database.entities.DBSportRecordBean
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import com.valrevo.sport.bean.SportRecordRespData
import com.valrevo.sport.bean.SportSummaryBean
import com.valrevo.sport.bean.SportSummaryRespData
import app.data.provider.DataFactory
import app.date.DateUtils
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network.ApiService

class SportRecordListModel @Inject constructor(dataRepository: DataFactory) : BaseModel(dataRepository) {

    private val sportRecordDao: SportRecordDao by lazy { createDatabase(AppDatabase::class.java).sportRecordDao }

    private val api: ApiService by lazy { createService(ApiService::class.java) }

    suspend fun requestSportRecords(
        userId: Long,
        deviceId: Long,
        page: Int,
        range: String
    ): BaseResponse<SportRecordRespData> =
        withContext(Dispatchers.IO) {
            val parameters = mutableMapOf<String, Any>()
            parameters["userId"] = userId
            // deviceId is sent only when positive, so zero or a negative id leaves the key out of
            // the map entirely.
            if (deviceId > 0L) parameters["deviceId"] = deviceId
            parameters["pageNum"] = page
            parameters["range"] = range

            return@withContext api.findSportRecordByPage(params = parameters)
        }

    //查询运动摘要
    suspend fun getSportSummary(
        userId: Long,
        deviceId: Long,
        pageNum: Int,
        range: String,
        date: String
    ): BaseResponse<SportSummaryRespData> {
        return withContext(Dispatchers.IO) {
            val parameters = mutableMapOf<String, Any>()
            parameters["userId"] = userId
            // Same device rule as in requestSportRecords, with the extra date key.
            if (deviceId > 0L) parameters["deviceId"] = deviceId
            parameters["pageNum"] = pageNum
            parameters["range"] = range
            parameters["date"] = date
            return@withContext api.getSportSummary(map = parameters)
        }
    }

    //本地分页查询
    suspend fun getLocalPageData(
        userId: Long,
        deviceId: Long,
        pageNum: Int
    ): List<DBSportRecordBean> =
        withContext(Dispatchers.IO) {
            // The last two arguments are a page size of 10 and an offset of (pageNum - 1) * 10, so
            // page 3 reads from offset 20. A pageNum of 0 or below is treated as page 1, with
            // offset 0.
            sportRecordDao.getPageData(userId, deviceId, 10, (if (pageNum > 0) pageNum - 1 else 0) * 10)
        }

    //查询week  month  year  本地
    suspend fun getLocalSportSummary(userId: Long, deviceId: Long, range: String): SportSummaryBean {
        return withContext(Dispatchers.IO) {
            val calendar: Calendar = Calendar.getInstance()
            when (range) {
                "week" -> {
                    val start = DateUtils.formatWeekStartWithDay(calendar.time, 2)
                    val end = DateUtils.formatWeekEnd(calendar.time, 2)
                    sportRecordDao.getSportWeekSummary(userId, deviceId, start, end)
                }
                "month" -> {
                    val year = calendar.get(Calendar.YEAR)
                    //+1
                    val month = calendar.get(Calendar.MONTH) + 1
                    // Calendar.MONTH counts from zero, so March (2) is sent as 3.
                    sportRecordDao.getSportMonthSummary(userId, deviceId, year, month)
                }
                "year" -> {
                    val year = calendar.get(Calendar.YEAR)
                    sportRecordDao.getSportYearSummary(userId, deviceId, year)
                }
                else -> {
                    // Any range other than week or month, including an unknown one, gets the
                    // current year's summary.
                    val year = calendar.get(Calendar.YEAR)
                    sportRecordDao.getSportYearSummary(userId, deviceId, year)
                }
            }
        }
    }
}
