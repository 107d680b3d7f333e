/*
 * Loads the step records used for the calorie details view, either from the local steps table
 * through StepsDao or from the server through ApiService, for one date and one range. Both suspend
 * functions switch to Dispatchers.IO, so callers can invoke them from the main thread. The local
 * path turns the date into calendar fields and picks a DAO query by range, then wraps the rows in
 * StepsRespData. The server path sends the formatted date and the range unchanged and returns the
 * raw response.
 */
package com.valrevo.health.calorie

import com.valrevo.database.AppDatabase
import com.valrevo.database.dao.StepsDao
import com.valrevo.database.entities.DBStepsBean
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import com.valrevo.state.bean.StepsRespData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network.ApiService
import app.data.provider.DataFactory
import app.date.DateUtils
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

class CalorieDetailsModel @Inject constructor(dataRepository: DataFactory) : BaseModel(dataRepository) {
    /**
     * Created on first use, so the constructor does no network or database setup.
     */
    private val service by lazy { createService(ApiService::class.java) }
    private val stepsDao: StepsDao by lazy { createDatabase(AppDatabase::class.java).stepsDao }
    suspend fun getCaloriesFromLocal(
        userId: Long,
        deviceId: Long,
        curDate: Date,
        range: String
    ): StepsRespData {
        return withContext(Dispatchers.IO) {
            // A fresh Calendar in the default time zone, so the year, month and day come from
            // device-local time.
            val  calendar = Calendar.getInstance()
            calendar.time = curDate
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH) + 1  // 月份从0开始，需要加1
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            // Any range other than week, month or year falls back to the day query, so "quarter"
            // returns a single day's rows.
            var stepsResp: List<DBStepsBean> = when(range){
                "day" -> stepsDao.getStepsByDay(userId, deviceId, year, month, day)
                "week" -> {
                    // Week bounds are computed with Monday as the first day, so a Sunday date
                    // falls in the week that began six days earlier.
                    val weekStart = DateUtils.formatWeekStartWithDay(calendar.time, Calendar.MONDAY)
                    val weekEnd = DateUtils.formatWeekEnd(calendar.time, Calendar.MONDAY)
                    stepsDao.getStepsByWeek(userId, deviceId, weekStart, weekEnd)
                }
                "month" -> stepsDao.getStepsByMonth(userId, deviceId, year, month)
                "year" -> stepsDao.getStepsByYear(userId, deviceId, year)
                else -> stepsDao.getStepsByDay(userId, deviceId, year, month, day)
            }
            // The original range and date go into the result with the rows, so it can be laid out
            // for that period.
            StepsRespData.build(stepsResp, range, curDate)
        }
    }
    suspend fun getCaloriesFromServer(
        userId: Long,
        deviceId: Long,
        curDate: Date,
        range: String
    ): BaseResponse<StepsRespData> {
        return withContext(Dispatchers.IO) {
            // Only the date is formatted here; the range string is sent to the server exactly as
            // given.
            val dateStr = DateUtils.formatDate(curDate)
            service.getStepStatistics(userId, deviceId, dateStr, range)
        }
    }
}
