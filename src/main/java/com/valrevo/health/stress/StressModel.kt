/*
 * Builds stress chart data for one user and device, either from the local stress table through
 * StressDao or from the server through ApiService. getLocalStressGraph reads the date, picks a
 * query by range and, for week, month and year, first adds one empty placeholder record per slot.
 * It then hands the rows to a fill helper, which parses each row's JSON records string with Gson,
 * writes averages into the matching records and counts points per level band. fillMetaStats turns
 * those counts into percentages using percentOf. Each helper makes its own StressLevelCount, so no
 * counting state is shared between calls.
 */
package com.valrevo.health.stress

import android.text.TextUtils
import app.chart.PermissionUtils
import app.data.provider.DataFactory
import app.date.DateUtils
import app.log.AppLog
import app.network.ApiService
import utils.StringUtils
import com.google.gson.reflect.TypeToken
import com.valrevo.database.AppDatabase
import com.valrevo.database.dao.StressDao
import com.valrevo.database.entities.DBStressBean
import com.valrevo.health.stress.bean.GetStressGraphRequest
import com.valrevo.health.stress.bean.StressLevelCount
import com.valrevo.health.stress.bean.StressRecord
import com.valrevo.health.stress.bean.StressRespData
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import com.valrevo.state.bean.StressDbItem
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StressModel @Inject constructor(dataRepository: DataFactory) :
    BaseModel(dataRepository) {

    /**
     * Created on first use through BaseModel's createService; only getStressGraph uses it.
     */
    private val service by lazy { createService(ApiService::class.java) }

    /**
     * Resolved lazily, so the database is first opened when a local query runs.
     */
    private val stressDao: StressDao by lazy { createDatabase(AppDatabase::class.java).stressDao }


    /**
     * Gson needs a TypeToken subclass to keep the generic List<StressDbItem?> type at runtime;
     * each fill helper parses with its own token class.
     */
    private class DailyRecordsTypeToken : TypeToken<List<StressDbItem?>?>()

    private class BeanRecordsTypeToken : TypeToken<List<StressDbItem?>?>()

    private class MonthRecordsTypeToken : TypeToken<List<StressDbItem?>?>()

    /**
     * Raises exactly one counter for values 1..99: 80..99 high, 60..79 medium, 30..59 normal and
     * 1..29 relax. Zero, negatives and 100 or more raise none, but callers still add them to their
     * totals, so their share ends up in the remainder handled by fillMetaStats.
     */
    fun countLevel(value: Int, counts: StressLevelCount) {
        if (80 <= value && value <= 99) {
            counts.hightCount++
        } else if (60 <= value && value <= 79) {
            counts.mediumCount++
        } else if (30 <= value && value <= 59) {
            counts.normalCount++
        } else if (1 <= value && value <= 29) {
            counts.relexCount++
        }
    }

    suspend fun getLocalStressGraph(
        userId: Long, deviceId: Long, date: Date, range: String
    ): StressRespData {
        // All DAO reads run on the IO dispatcher, and the finished data is the value of
        // withContext.
        return withContext(Dispatchers.IO) {
            // 解析 date，取 year/month/day
            val cal = Calendar.getInstance()
            cal.time = date
            val requestYear = cal.get(Calendar.YEAR)
            // Calendar.MONTH is zero-based while the table stores one-based months, so March gives
            // 2 + 1 = 3.
            val requestMonth = cal.get(Calendar.MONTH) + 1
            val requestDay = cal.get(Calendar.DAY_OF_MONTH)

            // Meta stays all zeros when no points are found, and a range other than the four
            // handled returns this empty result.
            val meta = StressRespData.Meta(0, 0, 0, 0, 0)
            val records = mutableListOf<StressRecord>()
            val data = StressRespData(meta, records)

            when (range) {
                "day" -> {
                    val dbItem = stressDao.getData(userId, deviceId, requestYear, requestMonth, requestDay)
                    // The day range adds one record per stored point instead of placeholders, so
                    // records stay empty when there is no row for that day.
                    fillDayRecords(dbItem, data)
                }

                "week" -> {
                    // 查询传入日期所在周的数据，每日一条
                    val start = DateUtils.formatWeekStartWithDay(cal.time, Calendar.MONDAY)
                    val end = DateUtils.formatWeekEnd(cal.time, Calendar.MONDAY)
                    // Week bounds use Monday as the first day, and the DAO returns the stored
                    // daily rows inside them.
                    val list = stressDao.getStressByWeek(userId, deviceId, start, end)
                    // 先为本周每一天补空 record
                    val weekDays = DateUtils.getWeekDays(date)
                    // Placeholders make days without data still appear in the chart;
                    // fillDailyRecords later finds each one by date and writes its avg.
                    weekDays.forEach { d ->
                        val ymdTriple = DateUtils.getYmd(d)
                        records.add(StressRecord().apply {
                            this.date = d
                            year = ymdTriple.first
                            month = ymdTriple.second
                            day = ymdTriple.third
                        })
                    }
                    fillDailyRecords(list, data)
                }

                "month" -> {
                    // 以传入日期所在月为维度，每日一条（含空行）
                    val list = stressDao.getStressByMonth(userId, deviceId, requestYear, requestMonth)
                    // Uses the same placeholder pattern as the week branch, with one record per
                    // day of the requested month.
                    val days = DateUtils.getDaysInMonth(date)
                    days.forEach { d ->
                        val ymdTriple = DateUtils.getYmd(d)
                        records.add(StressRecord().apply {
                            this.date = d
                            year = ymdTriple.first
                            month = ymdTriple.second
                            day = ymdTriple.third
                        })
                    }
                    fillDailyRecords(list, data)
                }

                "year" -> {
                    // 当年 1~12 月逐月放入数据
                    val list = stressDao.getStressByYear(userId, deviceId, requestYear)
                    (1..12).forEach { m ->
                        records.add(StressRecord().apply {
                            // formatDateDotted takes a zero-based month, hence m - 1.
                            this.date = DateUtils.formatDateDotted(requestYear, m - 1, 1)
                            // These monthly placeholders are later matched by their month field,
                            // not by date, in fillYearRecords.
                            year = requestYear
                            month = m
                            day = 1
                        })
                    }
                    fillYearRecords(list, data)
                }
            }
            // The helpers filled data's meta and records in place, so returning data returns the
            // finished chart.
            data
        }
    }

    suspend fun getStressGraph(
        userId: Long,
        deviceId: Long,
        date: String,
        range: String
    ): BaseResponse<StressRespData> {
        return withContext(Dispatchers.IO) {
            // No local data is used here; the date string and range go to the server exactly as
            // passed in.
            val request = GetStressGraphRequest(
                userId,
                deviceId,
                date,
                range
            )
            service.getStressGraph(request)
        }
    }

    /**
     * standardCount is the number of points in the range and standardAvg is the mean the caller
     * has already computed.
     */
    private fun fillMetaStats(
        meta: StressRespData.Meta,
        stressTotalObj: StressLevelCount,
        standardCount: Int,
    standardAvg: Int
    ) {
        meta.apply {
            avg_value = standardAvg
            //将4个放到同一个map数据中，方便处理比较
            val map = mutableMapOf<String, Int>().apply {
                put("relax", percentOf(stressTotalObj.relexCount, standardCount))
                put("normal", percentOf(stressTotalObj.normalCount, standardCount))
                put("medium", percentOf(stressTotalObj.mediumCount, standardCount))
                put("tooHigh", percentOf(stressTotalObj.hightCount, standardCount))
            }
            //找出百分比最大的键，相同时默认 "normal"
            var maxValue = map["normal"] ?: 0
            // Only a strictly larger percentage replaces the current maximum, so a tie with normal
            // keeps normal. With relax 40, normal 20 and medium 40, relax wins because it comes
            // first.
            var maxKey = "normal"
            for ((key, value) in map) {
                if (value > maxValue) {
                    maxValue = value
                    maxKey = key
                }
            }
            // 计算余数，补到百分比最大的键上
            var remainder = 100 - (map["relax"] ?: 0) - (map["normal"] ?: 0) -
                    (map["medium"] ?: 0) - (map["tooHigh"] ?: 0)
            // With counts 1, 1, 1 and 0 of 3 points, each share is 33, so the sum is 99 and normal
            // gets the remainder of 1, giving 34. Only a positive remainder is added, so rounding
            // that pushes the sum above 100 is left as it is.
            if (remainder > 0) {
                map[maxKey] = (map[maxKey] ?: 0) + remainder
            }
            relax = map["relax"] ?: 0
            normal = map["normal"] ?: 0
            medium = map["medium"] ?: 0
            tooHigh = map["tooHigh"] ?: 0
        }
    }

    /**
     * The quotient is rounded half-even to two decimals before being multiplied by 100, so 1 of 3
     * gives 0.33 and then 33, and 2 of 3 gives 67. A total of zero returns 0 instead of dividing.
     */
    fun percentOf(count: Int, total: Int): Int {
        if (total == 0) return 0
        return BigDecimal(count).divide(
            BigDecimal(total),
            2,
            RoundingMode.HALF_EVEN
        ).multiply(BigDecimal("100")).toInt()
    }

    /**
     * 按天聚合：
     * 解析 records JSON，累计所有点统计 avg 与所处水平区间（relax / normal / medium/ tooHigh）分类
     */
    private fun fillDailyRecords(
        list: List<DBStressBean>?, data: StressRespData
    ) {
        if (list.isNullOrEmpty())  // 无数据时保留已填充的占位 records
            return

        // 统计各个分区数量，如放松、正常、需要关注、等
        val stressLevelCount = StressLevelCount()
        var allCount = 0
        var allValues = 0
        list.forEach {
            // Rows store one-based months while formatDateDotted takes zero-based ones, hence the
            // minus one.
            val sDate = DateUtils.formatDateDotted(it.year, it.month - 1, it.day)
            // Looks up the placeholder added by the week or month branch for the same calendar
            // day.
            var stressRecord = data.records.find { r ->
                StringUtils.isSameDate(r.date, sDate)
            }
            if (stressRecord == null) {
                stressRecord = StressRecord()
                stressRecord.date = sDate
            }
            stressRecord.date = sDate
            stressRecord.year = it.year
            stressRecord.month = it.month
            stressRecord.day = it.day
            if (!TextUtils.isEmpty(it.records)) {
                try {
                    // The parsed list is stored on the entity itself. If parsing fails, the error
                    // is logged and recordList keeps whatever value the entity already held.
                    it.recordList = PermissionUtils.gson
                        .fromJson(it.records, DailyRecordsTypeToken().type)
                } catch (ex: Exception) {
                    AppLog.errorThrowable(ex)
                }
            }
            // 如果数据库中有数据点明细则统计 avg 与各个范围的数量：过高[80,99]|偏高[60,79]|正常[30,59]|放松[1,29]
            if (it.recordList != null) {
                var countDay = 0
                var valueDay = 0
                // 计算当天的 avg
                it.recordList!!.forEach { item ->
                    countDay++
                    valueDay += item.value
                    countLevel(item.value,stressLevelCount)
                }
                if (countDay > 0) {
                    // Integer division truncates, so values 30 and 45 give an avg of 37.
                    stressRecord.avg = valueDay / countDay
                }
                allCount += countDay
                allValues += valueDay
            }
        }
        if (allCount > 0){
            // This mean is weighted by points, not by days. One day with two points summing to 100
            // and another with one point of 80 give 180 / 3 = 60.
            val average = allValues / allCount
            // 汇总所有点的均值与各等级百分比
            fillMetaStats(
                data.meta,
                stressLevelCount,allCount,average
            )
        }
    }

    /**
     * 单日：每个数据点生成一条 record，并统计均值与各等级百分比
     */
    private fun fillDayRecords(bean: DBStressBean?, data: StressRespData) {
        bean?.apply {
            if (!TextUtils.isEmpty(records)) {
                try {
                    recordList = PermissionUtils.gson.fromJson(
                        records, BeanRecordsTypeToken().type
                    )
                } catch (ex: Exception) {
                    AppLog.errorThrowable(ex)
                }
            }

            // 如果数据库中有数据点明细则统计 avg 与各个范围的数量：过高[80,99]|偏高[60,79]|正常[30,59]|放松[1,29]
            if (!recordList.isNullOrEmpty()) {
                var valueNums = 0
                // The non-empty check above guarantees total is at least one, so the later
                // division is safe.
                val total = recordList!!.size
                // 统计各个分区数量，如放松、正常、需要关注、等
                val stressLevelCount = StressLevelCount()
                recordList!!.forEach {
                    valueNums += it.value
                    countLevel(it.value,stressLevelCount)
                    val record = StressRecord()
                    record.date = DateUtils.formatDate(it.utc_seconds)
                    record.time = DateUtils.formatTime(it.utc_seconds)
                    val triple = DateUtils.getTimeOfDayFromSeconds(it.utc_seconds)
                    // 按时、分计算当天的分钟偏移
                    record.minute_offset =
                        triple.first * 60 + triple.second
                    record.year = bean.year
                    record.month = bean.month
                    record.day = bean.day
                    record.value = it.value
                    data.records.add(record)
                }

                if (total > 0) {
                    // Truncated mean of all points of the day, which fillMetaStats stores as
                    // avg_value.
                    val average = valueNums / total
                    // 汇总所有点的均值与各等级百分比
                    fillMetaStats(
                        data.meta,
                        stressLevelCount,total,average
                    )
                }
            }
        }
    }

    /**
     * 按月（全年）聚合：
     *  1) 先把从数据库查询出来的记录按 month 分组。
     *  2) 同一个月的所有 recordList 合并计算该月的 avg，并统计各等级数量。
     *  3) 用 month 定位 data 中对应的 record。
     */
    private fun fillYearRecords(list: List<DBStressBean>?, data: StressRespData) {
        if (list.isNullOrEmpty()) return
        val stressLevelCount = StressLevelCount()

        // 先按月份分组
        val grouped = list.groupBy { it.month }
        // 用于计算全年平均的累计器
        var allCount = 0    // 全年所有点数
        var allValues = 0   // 全年所有点 value 累加

        // groupBy keeps the order in which months first appear, and every row of one month is
        // pooled into a single average.
        grouped.forEach { (month, monthBeans) ->
            // 该月的 date：从 bean 本身拼（按月第一天）
            val year = monthBeans.first().year
            val beanMonth = monthBeans.first().month
            val monthDate = DateUtils.formatDateDotted(year, beanMonth - 1, 1)
            // Finds the placeholder for this month number that the year branch created earlier.
            var stressRecord = data.records.find { it.month == month }
            if (stressRecord == null) {
                stressRecord = StressRecord()
                stressRecord.date = monthDate
                stressRecord.year = year
                stressRecord.month = beanMonth
                stressRecord.day = 1
            }

            var countMonth = 0
            var valueMonth = 0
            // 拼该月所有 bean 的 recordList
            monthBeans.forEach { bean ->
                if (!TextUtils.isEmpty(bean.records)) {
                    try {
                        bean.recordList = PermissionUtils.gson.fromJson(
                            bean.records, MonthRecordsTypeToken().type
                        )
                    } catch (ex: Exception) {
                        AppLog.errorThrowable(ex)
                    }
                }
                // Rows with no parsed list add nothing to the month's or the year's counts.
                val recordList = bean.recordList ?: return@forEach
                recordList.forEach { item ->
                    countMonth++
                    valueMonth += item.value
                    countLevel(item.value,stressLevelCount)
                }
            }
            if (countMonth > 0) {
                // Pooled truncated mean of the month: two rows holding values 50 and 61 give 111 /
                // 2 = 55.
                stressRecord.avg = valueMonth / countMonth
            }
            // 累计到全年
            allValues += valueMonth
            allCount += countMonth
        }
        if (allCount >0){
            // The yearly mean is likewise weighted by points across all months, not by the monthly
            // averages.
            val average = allValues / allCount
            // 汇总所有点的均值与各等级百分比
            fillMetaStats(
                data.meta,
                stressLevelCount,allCount,average
            )
        }
    }
}
