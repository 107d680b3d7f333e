/*
 * Produces blood-oxygen (SpO2) chart data as a SpoRespData, either straight from the remote API or
 * rebuilt from locally stored daily rows. getLocalSpoGraph splits the given date into calendar
 * parts and seeds zeroed meta. For week, month and year it also seeds one placeholder record per
 * day or month, then loads rows through the DAO. It hands those rows and the shared SpoRespData to
 * one of three aggregators. Each aggregator parses every row's JSON reading list, fills per-slot
 * figures into the matching record in place and sets the overall average, min, max, count and
 * abnormal number on meta.
 */
package com.valrevo.health.spo

import android.text.TextUtils
import app.data.provider.DataFactory
import app.date.DateUtils
import app.log.AppLog
import app.chart.PermissionUtils
import app.network.ApiService
import com.google.gson.reflect.TypeToken
import com.valrevo.database.AppDatabase
import com.valrevo.database.dao.SpoDao
import com.valrevo.database.entities.DBSpoBean
import com.valrevo.health.spo.bean.SpoRecord
import com.valrevo.health.spo.bean.SpoRespData
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import com.valrevo.state.bean.SpoDbItem
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 聚合数据为统一的 SpoRespData 结构
 */
class SpoDetailsModel @Inject constructor(dataRepository: DataFactory) : BaseModel(dataRepository) {

    /**
     * Built on first access through createService, so no service object exists until a graph is
     * requested; later calls reuse the same instance.
     */
    private val api: Lazy<ApiService> = lazy { createService(ApiService::class.java) }

    /**
     * Opens the database and takes its DAO only on first use, and keeps that DAO for the lifetime
     * of this model.
     */
    private val spoDao: Lazy<SpoDao> = lazy { createDatabase(AppDatabase::class.java).spoDao }

    private fun getApi(): ApiService = api.value

    private fun getSpoDao(): SpoDao = spoDao.value

    suspend fun getBloodOxygenGraph(
        userId: Long,
        deviceId: Long,
        date: String,
        range: String,
    ): BaseResponse<SpoRespData> {
        // Moves the network call off the caller's dispatcher; the response is returned as-is
        // without local aggregation.
        return withContext(Dispatchers.IO) {
            getApi().getBloodOxygenGraph(userId, deviceId, date, range)
        }
    }

    suspend fun getLocalSpoGraph(
        userId: Long,
        deviceId: Long,
        date: Date,
        range: String,
    ): SpoRespData {
        // All DAO queries, JSON parsing and aggregation run on the IO dispatcher; the caller gets
        // back one fully filled SpoRespData.
        return withContext(Dispatchers.IO) {
            val calendar = Calendar.getInstance()
            calendar.time = date
            val year = calendar.get(Calendar.YEAR)
            // Calendar.MONTH is zero-based, so March yields 2 and becomes 3 here to match the 1-12
            // months the DAO queries expect.
            val month = calendar.get(Calendar.MONTH) + 1 // 1-12
            val day = calendar.get(Calendar.DAY_OF_MONTH)

            // Meta starts at zeros and is overwritten only when at least one reading is
            // aggregated. With no data the caller gets zeros, and for a range other than the four
            // handled strings it gets an empty record list.
            val meta = SpoRespData.Meta(0, 0, false, false, 0, 0, 0)
            val records = mutableListOf<SpoRecord>()

            val data = SpoRespData(meta, records)

            when (range) {
                "day" -> {
                    val dbDayBean = getSpoDao().getData(userId, deviceId, year, month, day)
                    aggregateDayBean(dbDayBean, data)
                }

                "week" -> {
                    val startStr = DateUtils.formatWeekStartWithDay(calendar.time, 2)
                    val endStr = DateUtils.formatWeekEnd(calendar.time, 2)

                    val dbDayBeans = getSpoDao().getSpoByWeek(
                        userId,
                        deviceId,
                        startStr,
                        endStr
                    )

                    // Seeds one record per day of the week so days without stored rows still
                    // appear as empty slots; aggregateByDate later finds these by their date
                    // string.
                    val weeks = DateUtils.getWeekDays(date)
                    for (ymd in weeks) {
                        val item = SpoRecord()
                        item.date = ymd
                        // These destructured values shadow the outer year, month and day for the
                        // rest of the loop body only.
                        val (year, month, day) = DateUtils.getYmd(ymd)
                        item.year = year
                        item.month = month
                        item.day = day
                        records.add(item)
                    }

                    aggregateByDate(dbDayBeans, data)
                }

                "month" -> {
                    val dbDayBeans =
                        getSpoDao().getSpoByMonth(userId, deviceId, year, month) // 1-12

                    // Same seeding as the week branch but for every day of the month, so a 30-day
                    // month always yields 30 records before aggregation.
                    val days = DateUtils.getDaysInMonth(date)
                    for (ymd in days) {
                        val item = SpoRecord()
                        item.date = ymd
                        val (year, month, day) = DateUtils.getYmd(ymd)
                        item.year = year
                        item.month = month
                        item.day = day
                        records.add(item)
                    }

                    aggregateByDate(dbDayBeans, data)
                }

                "year" -> {
                    val dbDayBeans = getSpoDao().getSpoByYear(userId, deviceId, year)

                    // Twelve month slots dated to the first of each month; formatDateDotted takes
                    // month - 1, the same convention used when rows are matched later.
                    for (month in 1..12) {
                        val item = SpoRecord()
                        item.date = DateUtils.formatDateDotted(year, month - 1, 1)
                        item.year = year
                        item.month = month
                        item.day = 1
                        records.add(item)
                    }

                    aggregateByMonth(dbDayBeans, data)
                }
            }
            return@withContext data
        }
    }

    // --- DAY: records 是 List<SpoDbItem> -> 每条记录及 minute_offset
    private fun aggregateDayBean(
        bean: DBSpoBean?,
        data: SpoRespData
    ) {
        // No stored row for the day leaves records empty and meta at zeros.
        if (bean == null) return

        // Rows keep their readings as a JSON string; if parsing throws, the error is logged and
        // recordList keeps whatever value it already had.
        if (!TextUtils.isEmpty(bean.records)) {
            try {
                val listType = object : TypeToken<List<SpoDbItem>>() {}.type
                bean.recordList = PermissionUtils.gson.fromJson(bean.records, listType)
            } catch (e: Exception) {
                AppLog.errorThrowable(e)
            }
        }

        val spoItems = bean.recordList
        // A day with no readings returns before meta is touched, so it stays zeroed.
        if (spoItems.isNullOrEmpty()) return

        val count: Int = spoItems.size
        var sum: Int = 0
        var min: Int = 0
        var max: Int = 0
        var abnormalCount: Int = 0
        for (spoItem in spoItems) {
            val item = SpoRecord()
            item.date = DateUtils.formatDate(spoItem.utc_seconds)
            item.time = DateUtils.formatTime(spoItem.utc_seconds)
            val (h, m) = DateUtils.getTimeOfDayFromSeconds(spoItem.utc_seconds)
            // Minutes since midnight for plotting, e.g. a reading at 08:30 gives 8 * 60 + 30 =
            // 510.
            item.minute_offset = h * 60 + m
            item.year = bean.year
            item.month = bean.month
            item.day = bean.day

            // In day view each reading is its own point, so value, min and max are the same
            // number.
            item.value = spoItem.spo2_val
            item.min_value = spoItem.spo2_val
            item.max_value = spoItem.spo2_val
            data.records.add(item)

            sum += item.value
            // 0 serves as the "not yet set" marker, so the first reading seeds min; max below uses
            // the same pattern.
            if (min == 0) {
                min = item.value
            } else {
                if (min > item.value) {
                    min = item.value
                }
            }
            if (max == 0) {
                max = item.value
            } else {
                if (max < item.value) {
                    max = item.value
                }
            }

            // Each reading below 90 adds one to the abnormal count, e.g. readings 95, 88 and 89
            // give 2.
            if (item.value < 90) {
                abnormalCount++
            }
        }

        if (count > 0) {
            // Integer division truncates: readings 97 and 98 sum to 195 and average 97.
            val avg = sum / count
            data.meta.avg_value = avg
            data.meta.max_value = max
            data.meta.min_value = min
            data.meta.count = count
            data.meta.abnormal_num = abnormalCount
        }
    }

    // --- WEEK/MONTH: 每日数据 List<DBSpoBean> ---
    private fun aggregateByDate(
        list: List<DBSpoBean>?,
        data: SpoRespData
    ) {
        if (list.isNullOrEmpty()) {
            return
        }

        var count = 0
        var sum = 0
        var min = 0
        var max = 0
        var abnormalCount = 0
        for (bean in list) {
            // Month is passed as month - 1, the same way as the other formatDateDotted calls, so the
            // string matches the placeholder dates built for the same day.
            val date = DateUtils.formatDateDotted(bean.year, bean.month - 1, bean.day) // 1-12
            // Looks up the placeholder seeded in getLocalSpoGraph by its formatted date string, so
            // both sides must be built with the same month - 1 convention to match.
            var item = data.records.find { it.date == date }
            if (item == null) {
                item = SpoRecord()
                item.date = date
            }

            item.date = date
            item.year = bean.year
            item.month = bean.month
            item.day = bean.day

            if (!TextUtils.isEmpty(bean.records)) {
                try {
                    val listType = object : TypeToken<List<SpoDbItem>>() {}.type
                    bean.recordList = PermissionUtils.gson.fromJson(bean.records, listType)
                } catch (e: Exception) {
                    AppLog.errorThrowable(e)
                }
            }

            val spoItems = bean.recordList

            var currentDaySum = 0
            var currentDayCount = 0
            var currentDayMin = 0
            var currentDayMax = 0
            if (spoItems != null) {
                for (spoItem in spoItems) {
                    currentDayCount++
                    currentDaySum += spoItem.spo2_val

                    if (currentDayMin == 0) {
                        currentDayMin = spoItem.spo2_val
                    } else {
                        if (currentDayMin > spoItem.spo2_val) {
                            currentDayMin = spoItem.spo2_val
                        }
                    }
                    if (currentDayMax == 0) {
                        currentDayMax = spoItem.spo2_val
                    } else {
                        if (currentDayMax < spoItem.spo2_val) {
                            currentDayMax = spoItem.spo2_val
                        }
                    }

                    if (spoItem.spo2_val < 90) {
                        abnormalCount++
                    }
                }
            }

            // A day's average is written only when it has readings, while max, min and count are
            // written regardless and stay 0 for an empty day.
            if (currentDayCount > 0) {
                val currentDayAvg = currentDaySum / currentDayCount
                item.avg = currentDayAvg
            }
            item.max = currentDayMax
            item.min = currentDayMin
            item.count = currentDayCount

            count += currentDayCount
            sum += currentDaySum
            // Only days with readings (daily min above 0) may lower the overall min, so empty days
            // never pull it to 0.
            if (currentDayMin > 0 && (min == 0 || min > currentDayMin)) {
                min = currentDayMin
            }
            if (max == 0 || max < currentDayMax) {
                max = currentDayMax
            }
        }

        // The overall average is weighted by reading count, not taken over the daily averages. For
        // example, a day with 96 and 94 and a day with 98 give 288 / 3 = 96.
        if (count > 0) {
            val avg = sum / count
            data.meta.avg_value = avg
            data.meta.max_value = max
            data.meta.min_value = min
            data.meta.count = count
            data.meta.abnormal_num = abnormalCount
        }
    }

    // --- YEAR: 按月分组汇总每日数据 ---
    private fun aggregateByMonth(
        list: List<DBSpoBean>?,
        data: SpoRespData
    ) {
        if (list.isNullOrEmpty()) {
            return
        }

        // Rows are bucketed by their 1-12 month field; year and date for each bucket come from its
        // first row.
        val grouped = list.groupBy { it.month }

        var abnormalCount = 0

        var count = 0
        var sum = 0
        var min = 0
        var max = 0
        for ((groupMonth, dayList) in grouped) {
            val year = dayList.first().year
            val month = dayList.first().month
            val date = DateUtils.formatDateDotted(year, month - 1, 1) // 1-12

            // Matches the twelve seeded month records by month number rather than by date string.
            var item = data.records.find { it.month == groupMonth }
            if (item == null) {
                item = SpoRecord()
                item.date = date
                item.year = year
                item.month = month
                item.day = 1
            }

            var currentMonthSum = 0
            var currentMonthCount = 0
            var currentMonthMin = 0
            var currentMonthMax = 0
            for (bean in dayList) {
                if (!TextUtils.isEmpty(bean.records)) {
                    try {
                        val listType = object : TypeToken<List<SpoDbItem>>() {}.type
                        bean.recordList = PermissionUtils.gson.fromJson(bean.records, listType)
                    } catch (e: Exception) {
                        AppLog.errorThrowable(e)
                    }
                }

                val spoItems = bean.recordList
                // Days whose readings are missing or failed to parse are skipped without affecting
                // the month's figures.
                if (spoItems.isNullOrEmpty()) continue

                for (spoItem in spoItems) {
                    currentMonthCount++
                    currentMonthSum += spoItem.spo2_val

                    if (currentMonthMin == 0) {
                        currentMonthMin = spoItem.spo2_val
                    } else {
                        if (currentMonthMin > spoItem.spo2_val) {
                            currentMonthMin = spoItem.spo2_val
                        }
                    }
                    if (currentMonthMax == 0) {
                        currentMonthMax = spoItem.spo2_val
                    } else {
                        if (currentMonthMax < spoItem.spo2_val) {
                            currentMonthMax = spoItem.spo2_val
                        }
                    }

                    if (spoItem.spo2_val < 90) {
                        // The abnormal counter is shared across all months, so meta.abnormal_num
                        // is the yearly total.
                        abnormalCount++
                    }
                }
            }
            if (currentMonthCount > 0) {
                val currentMonthAvg = currentMonthSum / currentMonthCount
                item.avg = currentMonthAvg
            }
            item.max = currentMonthMax
            item.min = currentMonthMin
            item.count = currentMonthCount

            count += currentMonthCount
            sum += currentMonthSum
            // As in aggregateByDate, a month without readings keeps min at 0 and is excluded from
            // the yearly minimum.
            if (currentMonthMin > 0 && (min == 0 || min > currentMonthMin)) {
                min = currentMonthMin
            }
            if (max == 0 || max < currentMonthMax) {
                max = currentMonthMax
            }
        }

        if (count > 0) {
            // Yearly average over every reading in every month, with the same truncating integer
            // division.
            val avg = sum / count
            data.meta.avg_value = avg
            data.meta.max_value = max
            data.meta.min_value = min
            data.meta.count = count
            data.meta.abnormal_num = abnormalCount
        }
    }
}
