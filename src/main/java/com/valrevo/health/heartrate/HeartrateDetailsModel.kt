/*
 * Builds heart-rate chart data for one user and device over a day, week, month or year, either
 * from local database rows or from a server call. getDataFromLocal picks a DAO query by the range
 * string and, for week, month and year, first fills the result with one empty slot per day or
 * month. It then passes the rows to one of three summarizers. Each summarizer decodes a row's JSON
 * records string into its recordList and writes into the same result: per-slot values and the meta
 * totals for average, minimum, maximum and silent heart rate. getDataFromServer bypasses the
 * database and returns the API response as received.
 */
package com.valrevo.health.heartrate

import android.text.TextUtils
import app.chart.PermissionUtils
import app.data.provider.DataFactory
import app.date.DateUtils
import app.log.AppLog
import app.network.ApiService
import com.google.gson.reflect.TypeToken
import com.valrevo.database.AppDatabase
import com.valrevo.database.dao.HeartrateDao
import com.valrevo.database.entities.DBHeartBean
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import com.valrevo.sport.bean.HeartRateRecord
import com.valrevo.sport.bean.HeartRateRespData
import com.valrevo.state.bean.HeartRateDbItem
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HeartrateDetailsModel @Inject constructor(dataRepository: DataFactory) : BaseModel(dataRepository) {

    /**
     * Both the API service and the DAO are created lazily, so neither is built until a method
     * first needs it.
     */
    private val service: ApiService by lazy { createService(ApiService::class.java) }
    private val heartrateDao: HeartrateDao by lazy {
        createDatabase(AppDatabase::class.java).heartrateDao
    }

    suspend fun getDataFromLocal(
        userId: Long,
        deviceId: Long,
        date: Date,
        range: String
    ): HeartRateRespData {
        // The DAO queries and the JSON decoding block, so the whole body runs on the IO
        // dispatcher.
        return withContext(Dispatchers.IO) {
            val calendar = Calendar.getInstance()
            calendar.time = date
            val year = calendar[Calendar.YEAR]
            // Calendar months are zero-based, so one is added to match the 1-based months used by
            // the DAO queries and stored on the beans. For example, March yields 2 and is passed
            // as 3.
            val month = calendar[Calendar.MONTH] + 1
            val day = calendar[Calendar.DAY_OF_MONTH]

            // meta and records are set before summarizing because the summarizers write through
            // safe calls. A null here would make them skip every write silently.
            val result = HeartRateRespData().apply {
                meta = HeartRateRespData.Meta()
                records = arrayListOf()
            }
            // A range string that matches no branch returns the empty result built above.
            when (range) {
                "day" -> {
                    // Day view uses only the first row returned. No slots are pre-filled, so the
                    // records hold one entry per reading.
                    heartrateDao.getDataByDay(userId, deviceId, year, month, day)?.let {
                        if (it.isNotEmpty() == true) {
                            summarizeDailyBean(it.first(), result)
                        }
                    }
                }
                "week" -> {
                    val weekStart = DateUtils.formatWeekStartWithDay(calendar.time, 2)
                    val weekEnd = DateUtils.formatWeekEnd(calendar.time, 2)
                    // The week query is bounded by the two formatted dates, while the slots below
                    // come from getWeekDays on the original date.
                    val list = heartrateDao.getDataByWeek(userId, deviceId, weekStart, weekEnd)

                    // Every day gets a slot even when it has no row. summarizeDailyBeans later
                    // finds these slots by matching the start of their date strings.
                    DateUtils.getWeekDays(date).forEach {
                        val record = HeartRateRecord()
                        record.date = it
                        val ymd = DateUtils.getYmd(it)
                        record.year = ymd.first
                        record.month = ymd.second
                        record.day = ymd.third
                        result.records?.add(record)
                    }
                    summarizeDailyBeans(list, result)
                }
                "month" -> {
                    val list = heartrateDao.getDataByMonth(userId, deviceId, year, month)

                    // Same pre-filling as the week branch, with one slot per day of the month.
                    DateUtils.getDaysInMonth(date).forEach {
                        val record = HeartRateRecord()
                        record.date = it
                        val ymd = DateUtils.getYmd(it)
                        record.year = ymd.first
                        record.month = ymd.second
                        record.day = ymd.third
                        result.records?.add(record)
                    }
                    summarizeDailyBeans(list, result)
                }
                "year" -> {
                    val list = heartrateDao.getDataByYear(userId, deviceId, year)

                    // One slot per month, dated the first, with month stored 1-based. formatDateDotted is
                    // given i - 1.
                    for (i in 1..12) {
                        val record = HeartRateRecord()
                        record.date = DateUtils.formatDateDotted(year, i - 1, 1)
                        record.year = year
                        record.month = i
                        record.day = 1
                        result.records?.add(record)
                    }
                    // summarizeMonthlyBeans matches rows to these slots by the 1-based month
                    // number set above.
                    summarizeMonthlyBeans(list, result)
                }
            }
            return@withContext result
        }
    }

    suspend fun getDataFromServer(
        userId: Long,
        deviceId: Long,
        date: Date,
        range: String
    ): BaseResponse<HeartRateRespData> {
        return withContext(Dispatchers.IO) {
            // The date is formatted with DateUtils.formatDate, and the range is forwarded
            // unchanged.
            service.getHeartRatesGraph(userId, deviceId, DateUtils.formatDate(date), range)
        }
    }

    /**
     * Offsets in recordList are cumulative from the bean's minute_offset. For example, a start of
     * 0 with offsets 5, 10 and 5 yields minute offsets 5, 15 and 20.
     */
    private fun summarizeDailyBean(bean: DBHeartBean?, result: HeartRateRespData) {
        bean?.let {
            try {
                if (!TextUtils.isEmpty(it.records)) {
                    it.recordList =
                            PermissionUtils.gson.fromJson<MutableList<HeartRateDbItem>>(
                                    it.records,
                                    object : TypeToken<List<HeartRateDbItem>>() {}.type
                            )
                }
            } catch (e: Exception) {
                // A decode failure is only logged, and summarizing continues with whatever
                // recordList already holds.
                AppLog.errorThrowable(e)
            }

            var minuteOffset = bean.minute_offset
            var sum = 0
            var max = 0
            var min = 0
            bean.recordList?.forEach {
                val item = HeartRateRecord()
                item.year = bean.year
                item.month = bean.month
                item.day = bean.day
                // formatDateDotted is given month - 1, the same zero-based month convention that Calendar
                // uses.
                item.date = DateUtils.formatDateDotted(bean.year, bean.month - 1, bean.day)
                minuteOffset += it.offset
                item.minuteOffset = minuteOffset
                item.heartRate = it.data
                result.records?.add(item)

                sum += it.data
                // Zero means "not yet set" for min and max. A reading of 0 still enters the sum,
                // but the next reading replaces it as the minimum.
                if (min == 0) min = it.data else min = minOf(min, it.data)
                if (max == 0) max = it.data else max = maxOf(max, it.data)
            }
            // When there are no readings, the divisor falls back to 1, giving an average of 0
            // instead of a division by zero. The division is integer, so readings of 70 and 71
            // average to 70.
            val actualSize = if (bean.recordList?.isNotEmpty() == true) bean.recordList!!.size else 1
            val average = sum / actualSize

            result.meta?.let {
                it.year = bean.year
                it.month = bean.month
                it.day = bean.day
                it.avg = average
                it.min = min
                it.max = max
                it.silentHeartRate = bean.silent_heart_rate
            }
        }
    }

    /**
     * Each row's maximum goes to the slot's heartRate and its minimum to minHeartRate. The meta
     * average is taken over all readings together, so days with more readings weigh more. For
     * example, a day with readings summing to 140 over 2 readings and a day with a single 80 give
     * 220 / 3 = 73.
     */
    private fun summarizeDailyBeans(list: List<DBHeartBean>?, result: HeartRateRespData) {
        if (list.isNullOrEmpty()) {
            return
        }
        var silentHrSum = 0
        var hrSum = 0
        var itemCount = 0
        var hrMin = 0
        var hrMax = 0
        for (bean in list) {
            val date = DateUtils.formatDateDotted(bean.year, bean.month - 1, bean.day)
            // If no slot matches, a new record is built and filled, but it is not added to
            // result.records.
            val item = result.records?.firstOrNull { it.date?.startsWith(date) == true }
                    ?: HeartRateRecord().apply {
                this.date = date
            }
            item.year = bean.year
            item.month = bean.month
            item.day = bean.day

            silentHrSum += bean.silent_heart_rate
            var sum = 0
            var min = 0
            var max = 0
            try {
                if (!TextUtils.isEmpty(bean.records)) {
                    bean.recordList =
                            PermissionUtils.gson.fromJson<MutableList<HeartRateDbItem>>(
                                    bean.records,
                                    object : TypeToken<List<HeartRateDbItem>>() {}.type
                            )
                }
            } catch (e: Exception) {
                AppLog.errorThrowable(e)
            }
            bean.recordList?.forEach {
                sum += it.data
                if (min == 0) min = it.data else min = minOf(min, it.data)
                if (max == 0) max = it.data else max = maxOf(max, it.data)
            }
            val actualSize = if (bean.recordList?.isNotEmpty() == true) bean.recordList!!.size else 1
            val average = sum / actualSize

            item.heartRate = max
            item.minHeartRate = min

            hrSum += sum
            itemCount += bean.recordList?.size ?: 0
            // Days whose minimum stayed 0, such as days with no readings, are left out of the
            // overall minimum.
            if (min > 0 && (hrMin == 0 || hrMin > min)) {
                hrMin = min
            }
            if (hrMax == 0 || hrMax < max) {
                hrMax = max
            }
        }
        var hrAverage = 0
        if (list.isNotEmpty() && itemCount > 0) {
            hrAverage = hrSum / itemCount
        }
        // The silent heart rate is averaged over every row, including rows with no readings. The
        // early return guarantees list is non-empty here.
        val silentHr = if (list.isNotEmpty()) silentHrSum / list.size else 0
        result.meta?.let {
            it.avg = hrAverage
            it.min = hrMin
            it.max = hrMax
            it.silentHeartRate = silentHr
        }
    }

    /**
     * Same summary as summarizeDailyBeans, but rows are first grouped per month. Each month slot
     * gets the maximum and minimum over all of that month's readings.
     */
    private fun summarizeMonthlyBeans(list: List<DBHeartBean>?, result: HeartRateRespData) {
        if (list.isNullOrEmpty()) {
            return
        }
        // group the daily rows by month, keeping their order
        val map = LinkedHashMap<Int, ArrayList<DBHeartBean>>()
        list.forEach {
            // The grouping key is the month alone; the rows come from a query for a single year.
            val owner = map.getOrPut(it.month) {
                arrayListOf()
            }
            owner.add(it)
        }
        var hrAverage = 0
        var hr = 0
        var hrCount = 0
        var hrMin = 0
        var hrMax = 0
        var silentHrSum = 0
        map.forEach {
            val year = it.value.first().year
            val month = it.value.first().month
            val date = DateUtils.formatDateDotted(year, month - 1, 1)
            // The slot is matched by month number, so it relies on the 1..12 slots pre-filled by
            // the year branch.
            val item = result.records?.firstOrNull { record ->
                record.month == it.key
            } ?: HeartRateRecord().apply {
                this.date = date
            }
            item.year = year
            item.month = month
            item.day = 1
            var sum = 0
            var size = 0
            var min = 0
            var max = 0
            it.value.forEach {
                // The silent rate is summed once per daily row and later divided by list.size,
                // giving a per-day mean across the whole year.
                silentHrSum += it.silent_heart_rate
                try {
                    if (!TextUtils.isEmpty(it.records)) {
                        it.recordList =
                                PermissionUtils.gson.fromJson<MutableList<HeartRateDbItem>>(
                                        it.records,
                                        object : TypeToken<List<HeartRateDbItem>>() {}.type
                                )
                    }
                } catch (e: Exception) {
                    AppLog.errorThrowable(e)
                }
                it.recordList?.forEach {
                    sum += it.data
                    if (min == 0) min = it.data else min = minOf(min, it.data)
                    if (max == 0) max = it.data else max = maxOf(max, it.data)
                }
                size += it.recordList?.size ?: 0
            }
            hr = sum / (if (size > 0) size else 1)
            item.heartRate = max
            item.minHeartRate = min

            // hrAverage holds the running sum of readings here and becomes a mean only after the
            // loop.
            hrAverage += sum
            hrCount += size
            if (min > 0 && (hrMin == 0 || hrMin > min)) {
                hrMin = min
            }
            if (hrMax == 0 || hrMax < max) {
                hrMax = max
            }
        }
        // The result is a mean over all readings, not a mean of monthly means. For example,
        // January with 300 readings summing to 21000 and February with 100 readings summing to
        // 8000 give 29000 / 400 = 72.
        if (hrCount > 0) {
            hrAverage /= if (hrCount > 0) hrCount else 1
        }
        val silentHr = if (list.isNotEmpty()) silentHrSum / list.size else 0
        result.meta?.let {
            it.avg = hrAverage
            it.min = hrMin
            it.max = hrMax
            it.silentHeartRate = silentHr
        }
    }
}
