/*
 * Supplies step statistics to the detail screens, either from the server API or from the local
 * database, and runs both on the IO dispatcher. The service and the DAO are created lazily on
 * first use. The server path sends the formatted date and the range as they are. The local path
 * maps the range to a DAO query and wraps the rows with StepsRespData.build.
 */
package com.valrevo.health.step

import com.valrevo.database.AppDatabase
import com.valrevo.database.dao.StepsDao
import com.valrevo.database.entities.DBStepsBean
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import com.valrevo.state.bean.StepsRespData
import app.data.provider.DataFactory
import app.date.DateUtils
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network.ApiService

class StepDetailsModel @Inject constructor(dataRepository: DataFactory) : BaseModel(dataRepository) {
    private val service by lazy { createService(
        ApiService::class.java) }
    private val stepsDao by lazy { createDatabase(AppDatabase::class.java).stepsDao }

    /**
     * 根据 range 类型判断获取数据范围
     */
    suspend fun getStepsFromServer(userId: Long, deviceId: Long, date: Date, range: String): BaseResponse<StepsRespData> {
        return withContext(Dispatchers.IO) {
            service.getStepStatistics(userId, deviceId, DateUtils.formatDate(date), range)
        }
    }

    /**
     * Splits the date into year, one-based month and day; Calendar.MONTH counts from zero, so
     * March reads as 2 and is queried as 3.
     */
    suspend fun getStepsFromLocal(userId: Long, deviceId: Long, date: Date, range: String): StepsRespData {
        return withContext(Dispatchers.IO) {
            val calendar = Calendar.getInstance()
            calendar.time = date
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH) + 1
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            // Week queries use start and end bounds around the date instead of its parts; any
            // range other than the four names falls back to the day query.
            val data: List<DBStepsBean> = when (range) {
                "day" -> stepsDao.getStepsByDay(userId, deviceId, year, month, day)
                "week" -> {
                    // week bounds with 2 as the first day of the week
                    val startDate = DateUtils.formatWeekStartWithDay(calendar.time, 2)
                    val endDate = DateUtils.formatWeekEnd(calendar.time, 2)
                    stepsDao.getStepsByWeek( userId, deviceId, startDate, endDate)
                }
                "month" -> stepsDao.getStepsByMonth(userId, deviceId, year, month)
                "year" -> stepsDao.getStepsByYear(userId, deviceId, year)
                else -> stepsDao.getStepsByDay(userId, deviceId, year, month, day)
            }
            StepsRespData.build(data, range, date)
        }
    }




}
