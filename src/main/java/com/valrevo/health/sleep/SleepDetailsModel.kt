/*
 * Builds the sleep chart data for a user and device, either fetched from the server through
 * ApiService or assembled from nightly rows stored locally. getLocalSleepGraphData reads the
 * device's capability config and decides whether awake minutes count toward the span before
 * wake-up. For a day, week, month or year range it then queries SleepDao, lays out empty chart
 * slots and hands the rows to one of the fill methods. Those methods write per-slot values into
 * records and averages into meta, then pass averaged stage minutes and bedtimes to fillRatio,
 * which scores them through SleepScoreCalculator. All work goes into one SleepRespData created up
 * front, which every fill method changes in place.
 */
package com.valrevo.health.sleep

import android.text.TextUtils
import app.network.ApiService
import com.google.gson.reflect.TypeToken
import com.valrevo.database.AppDatabase
import com.valrevo.database.dao.DeviceDao
import com.valrevo.database.dao.SleepDao
import com.valrevo.database.entities.DBSleepBean
import com.valrevo.device.bean.Capability
import com.valrevo.device.bean.DeviceConfig
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.bean.BaseResponse
import com.valrevo.state.bean.SleepRecord
import com.valrevo.state.bean.SleepRespData
import com.valrevo.state.bean.SleepRespData.MetaBean
import com.valrevo.state.bean.SleepRespData.Ratio
import app.data.provider.DataFactory
import app.date.DateUtils
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.log.AppLog
import app.sleep.di.SleepScoreCalculator
import app.chart.PermissionUtils

/**
 * Extends BaseModel with the injected DataFactory, whose context the wear-mode checks below read;
 * a null context makes those checks false.
 */
class SleepDetailsModel @Inject constructor(private val repository: DataFactory) : BaseModel(
    repository
) {

    /**
     * Created on first access, so the service is only built when a remote call is made.
     */
    val apiService: ApiService by lazy {
        createService(ApiService::class.java)
    }

    /**
     * Both DAOs come from createDatabase with the same AppDatabase class and are built lazily, on
     * the first local query that needs them.
     */
    val sleepDao: SleepDao by lazy {
        createDatabase(AppDatabase::class.java).sleepDao
    }

    val deviceDao: DeviceDao by lazy {
        createDatabase(AppDatabase::class.java).deviceDao
    }

    /**
     * True when either wear-mode check passes for the repository context; with no context both
     * lets yield null, which is not equal to true, so the result is false.
     */
    fun hasSleepPermission(): Boolean {
        if (repository.context?.let { PermissionUtils.isWearModeExcludeAwake(it) } == true ||
            repository.context?.let { PermissionUtils.isWearModeDeviceScore(it) } == true
        ) {
            return true
        }
        return false
    }

    /**
     * Runs on the IO dispatcher and returns a SleepRespData whose meta, records and ratio are set
     * before any branch runs; a range other than the four handled strings returns them empty.
     * Months are one-based throughout, from Calendar.MONTH plus one.
     */
    suspend fun getLocalSleepGraphData(
        userId: Long,
        deviceId: Long,
        date: Date,
        range: String
    ): SleepRespData {
        return withContext(Dispatchers.IO) {
            val cal = Calendar.getInstance()
            cal.time = date
            val nowYear = cal[Calendar.YEAR]
            val nowMonth = cal[Calendar.MONTH] + 1
            val nowDay = cal[Calendar.DAY_OF_MONTH]
            val metaBean = MetaBean()
            val recordList: MutableList<SleepRecord> = ArrayList()
            val ratio = Ratio()

            val sleepRespData = SleepRespData()
            sleepRespData.meta = metaBean
            sleepRespData.records = recordList
            sleepRespData.ratio = ratio

            // The device row's config is JSON parsed into DeviceConfig; a missing row or config
            // leaves capability null.
            val dbDeviceBean = deviceDao.getUserDevice(userId, deviceId)
            var capability: Capability? = null
            if (dbDeviceBean != null && dbDeviceBean.config != null) {
                val deviceConfig =
                    PermissionUtils.gson.fromJson(dbDeviceBean.config, DeviceConfig::class.java)
                capability = deviceConfig?.capability
            }
            // Without a device setting, the wear mode decides whether awake time is excluded
            val sleepTimeExcludeAwake = capability?.sleepTimeExcludeAwake ?: hasSleepPermission()

            when (range) {
                "day" -> {
                    val sleepData = sleepDao.getData(userId, deviceId, nowYear, nowMonth, nowDay)
                    fillDayRecord(sleepData, sleepRespData, sleepTimeExcludeAwake)
                }

                "week" -> {
                    // Week bounds start on Monday; rows with zero total minutes are dropped, so
                    // they neither fill a slot nor count in the averages.
                    val week = DateUtils.formatWeekStartWithDay(cal.time, Calendar.MONDAY)
                    val week_end = DateUtils.formatWeekEnd(cal.time, Calendar.MONDAY)
                    val weekData = sleepDao.getDataByWeek(
                        userId,
                        deviceId, week, week_end
                    )?.filter { it.total_minute > 0 }
                    // One empty record per day of the week is added first so the chart has a slot
                    // for every day; fillDailyRecords then finds slots by date and fills those
                    // that have data.
                    val weekDates = DateUtils.getWeekDays(date)
                    weekDates.forEach {
                        val record = SleepRecord()
                        record.date = it
                        val (y, m, d) = DateUtils.getYmd(it)
                        record.year = y
                        record.month = m
                        record.day = d
                        recordList.add(record)
                    }
                    fillDailyRecords(weekData, sleepRespData, sleepTimeExcludeAwake)
                }

                "year" -> {
                    val yearData = sleepDao.getDataByYear(userId, deviceId, nowYear)
                        ?.filter { it.total_minute > 0 }
                    // Twelve monthly slots are added, dated the first of each month;
                    // fillMonthlyRecords later matches them by month number.
                    for (i in 1..12) {
                        val sleepRecord = SleepRecord()
                        // `formatDateDotted` takes a zero-based month, hence `i - 1`, the same as `month
                        // - 1` elsewhere.
                        sleepRecord.date = DateUtils.formatDateDotted(nowYear, i - 1, 1)
                        sleepRecord.year = nowYear
                        sleepRecord.month = i
                        sleepRecord.day = 1
                        recordList.add(sleepRecord)
                    }
                    fillMonthlyRecords(yearData, sleepRespData, sleepTimeExcludeAwake)
                }

                "month" -> {
                    val monthData = sleepDao.getDataByMonth(userId, deviceId, nowYear, nowMonth)
                        ?.filter { it.total_minute > 0 }
                    // Same slot scheme as the week branch, one record per day of the month.
                    val nodes = DateUtils.getDaysInMonth(date)
                    nodes.forEach {
                        val sleepRecord = SleepRecord()
                        sleepRecord.date = it
                        val (y, m, d) = DateUtils.getYmd(it)
                        sleepRecord.year = y
                        sleepRecord.month = m
                        sleepRecord.day = d
                        recordList.add(sleepRecord)
                    }
                    fillDailyRecords(monthData, sleepRespData, sleepTimeExcludeAwake)
                }
            }

            sleepRespData
        }
    }

    /**
     * Remote counterpart of getLocalSleepGraphData: the date goes to the server as a string and
     * the response is returned as is, on the IO dispatcher.
     */
    suspend fun getSleepGraphData(
        userId: Long, deviceId: Long,
        date: String, range: String
    ): BaseResponse<SleepRespData> {
        return withContext(Dispatchers.IO) {
            apiService.getSlumberGraph(userId, deviceId, date, range)
        }
    }

    /**
     * Fills the given Ratio with a score, three stage ratios each with a category, a bedtime with
     * its category, and a category for totalMinute. With a null ratio the values are computed and
     * then dropped.
     */
    fun fillRatio(
        totalMinute: Int,
        lightSleepMinute: Int,
        deepSleepMinute: Int,
        eyeSleepMinute: Int,
        wakeMinute: Int,
        bedtime: String?,
        bedList: MutableList<String>?,
        ratio: Ratio?
    ) {
        val sleepScoreCalculator = SleepScoreCalculator
        // 1. 计算总分
        val score = sleepScoreCalculator.calculateSleepScoreTotal(
            totalMinute,
            lightSleepMinute,
            deepSleepMinute,
            eyeSleepMinute
        )

        // 2. 计算三个占比
        val result = sleepScoreCalculator.getSleepRatioMap(
            totalMinute,
            lightSleepMinute,
            deepSleepMinute,
            eyeSleepMinute,
            1
        )
        // Keys missing from the ratio map fall back to 0 rather than failing.
        val respLightSleepRatio = result["lightSleepRatio"] ?: 0
        val respDeepSleepRatio = result["deepSleepRatio"] ?: 0
        val respEyeMoveSleepRatio = result["eyeMoveSleepRatio"] ?: 0

        val lightTyp = sleepScoreCalculator.getOxyLayCategory(respLightSleepRatio)
        val deepTyp = sleepScoreCalculator.getHeartRateCategory(respDeepSleepRatio)
        val remTyp = sleepScoreCalculator.getOxygenCategory(respEyeMoveSleepRatio)

        // A single bedtime string is reduced to zero-padded hours and minutes, so parts 23 and 5
        // give 23:05; a non-empty bedList then replaces it with the average from
        // calculateAverageSleepTime, so the list wins when both are given.
        var resultBedtime: String? = null
        bedtime?.let {
            if (it.isNotEmpty()) {
                val (h, m) = DateUtils.getTimeParts(it)
                resultBedtime = String.format("%02d:%02d", h, m)
            }
        }
        bedList?.let {
            if (it.isNotEmpty()) {
                resultBedtime = sleepScoreCalculator.calculateAverageSleepTime(it)
            }
        }

        // resultBedtime stays null when neither input has a value, and that null is what
        // getCategory receives.
        val bedTyp = sleepScoreCalculator.getCategory(resultBedtime)

        // getWakeTimeCategory is given totalMinute, and its result is stored as totalMinuteType.
        val wakeTyp = sleepScoreCalculator.getWakeTimeCategory(totalMinute)

        ratio?.apply {
            this.score = score

            deepSleepRatio = respDeepSleepRatio
            deepSleepRatioType = deepTyp

            lightSleepRatio = respLightSleepRatio
            lightSleepRatioType = lightTyp

            eyeMoveSleepRatio = respEyeMoveSleepRatio
            eyeMoveSleepRatioType = remTyp

            this.totalMinuteType = wakeTyp
            timeToFallAsleep = resultBedtime
            timeToFallAsleepType = bedTyp
        }
    }

    /**
     * Returns the sleep start as a yyyy-MM-dd HH:mm:ss string by stepping back from the end time
     * given as year, month, day, hour and minute. When sleepTime excludes awake time, the awake
     * minutes are added back so the start covers the whole span: 420 sleep and 30 awake minutes
     * step back 450.
     */
    fun formatSleepTime(
        sleepTime: Int,
        wakeTime: Int,
        year: Int,
        month: Int,
        day: Int,
        hour: Int,
        minute: Int,
        sleepTimeExcludeAwake: Boolean
    ): String {
        var sleepTimeTemp = sleepTime
        if (sleepTimeExcludeAwake) {
            sleepTimeTemp += wakeTime
        }
        return DateUtils.formatDateTimeMinusMinutes(
            sleepTimeTemp,
            year,
            month,
            day,
            hour,
            minute,
            "yyyy-MM-dd HH:mm:ss"
        )
    }

    /**
     * Fills per-day slots and range averages from nightly rows; a null or empty list leaves
     * sleepRespData unchanged.
     */
    fun fillDailyRecords(sleeps: List<DBSleepBean>?, sleepRespData: SleepRespData, sleepTimeExcludeAwake: Boolean) {
        sleeps?.run {
            if (isNotEmpty()) {
                var totalMinute = 0
                var lightSleepMinute = 0
                var deepSleepMinute = 0
                var eyeMoveMinute = 0
                var bedList: MutableList<String>? = null
                for (sleepBean in this) {
                    // month - 1 because formatDateDotted takes a zero-based month. Slots are
                    // matched by whether their date contains this string, so the slot dates and
                    // this format must agree.
                    val date = DateUtils.formatDateDotted(sleepBean.year, sleepBean.month - 1, sleepBean.day)
                    var record: SleepRecord? = sleepRespData.records?.find { it.date?.contains(date) == true }
                    record ?: run {
                        record = SleepRecord()
                        record?.date = date
                    }
                    record?.year = sleepBean.year
                    record?.month = sleepBean.month
                    record?.day = sleepBean.day
                    record?.total_minute = sleepBean.total_minute
                    record?.wake_minute = sleepBean.wake_minute
                    record?.deep_sleep_minute = sleepBean.deep_sleep_minute
                    record?.light_sleep_minute = sleepBean.light_sleep_minute
                    record?.eye_move_sleep_minute = sleepBean.eye_move_sleep_minute

                    totalMinute += sleepBean.total_minute
                    lightSleepMinute += sleepBean.light_sleep_minute
                    deepSleepMinute += sleepBean.deep_sleep_minute
                    eyeMoveMinute += sleepBean.eye_move_sleep_minute

                    val startTime = formatSleepTime(
                        sleepBean.total_minute, sleepBean.wake_minute,
                        sleepBean.year, sleepBean.month, sleepBean.day,
                        sleepBean.end_time_hour, sleepBean.end_time_minute, sleepTimeExcludeAwake
                    )
                    // bedList collects each night's computed start time, which fillRatio averages
                    // into the bedtime.
                    if (bedList == null) {
                        bedList = mutableListOf()
                    }
                    bedList?.add(startTime)
                }

                // Integer averages over the number of nights: totals 420, 480 and 390 give 1290 /
                // 3 = 430. size is at least 1 here because the list was checked to be non-empty.
                val avgTotalMinute = totalMinute / size
                sleepRespData.meta?.avg_total_minute = avgTotalMinute

                fillRatio(
                    avgTotalMinute, lightSleepMinute / size, deepSleepMinute / size,
                    eyeMoveMinute / size, 0, null, bedList,
                    sleepRespData.ratio
                )

                // With the device-score wear mode and exactly one night, the stored device score
                // replaces the calculated one; with more nights the score calculated from the
                // averages stays.
                if (repository.context?.let { PermissionUtils.isWearModeDeviceScore(it) } == true && size == 1) {
                    sleepRespData.ratio?.apply {
                        score = sleeps[0].sleep_score
                    }
                }
            }
        }
    }

    /**
     * Year view: groups nightly rows by month, writes each month's per-night averages into the
     * matching monthly slot, then computes year-wide averages.
     */
    fun fillMonthlyRecords(
        yearData: List<DBSleepBean>?, sleepRespData: SleepRespData,
        sleepTimeExcludeAwake: Boolean
    ) {
        yearData?.run {
            if (isNotEmpty()) {
                val groupedSleepData =
                    groupBy { it.month }
                var totalMinute = 0
                var lightSleepMinute = 0
                var deepSleepMinute = 0
                var eyeMoveMinute = 0
                var bedList: MutableList<String>? = null
                for (entry in groupedSleepData) {
                    val year = entry.value.first().year
                    val month = entry.value.first().month
                    val date = DateUtils.formatDateDotted(year, month - 1, 1)
                    // Slots are matched by month number, which relies on the year branch having
                    // created slots with one-based months.
                    var record: SleepRecord? = sleepRespData.records?.find { it.month == entry.key }
                    record ?: run {
                        record = SleepRecord()
                        record?.date = date
                    }
                    record?.year = year
                    record?.month = month
                    record?.day = 1

                    // groupBy never yields an empty group, so size is the month's night count; the
                    // fallback of 1 only guards the divisions below.
                    val size = if (entry.value.isNotEmpty()) entry.value.size else 1
                    var lightSleepMinuteTemp = 0
                    var deepSleepMinuteTemp = 0
                    var wakeMinute = 0
                    var totalMinuteTemp = 0
                    var eyeMoveMinuteTemp = 0

                    for (sleepBean in entry.value) {
                        wakeMinute += sleepBean.wake_minute
                        totalMinuteTemp += sleepBean.total_minute
                        deepSleepMinuteTemp += sleepBean.deep_sleep_minute
                        lightSleepMinuteTemp += sleepBean.light_sleep_minute
                        eyeMoveMinuteTemp += sleepBean.eye_move_sleep_minute

                        val startTime = formatSleepTime(
                            sleepBean.total_minute,
                            sleepBean.wake_minute,
                            sleepBean.year,
                            sleepBean.month,
                            sleepBean.day,
                            sleepBean.end_time_hour,
                            sleepBean.end_time_minute,
                            sleepTimeExcludeAwake
                        )
                        if (bedList == null) {
                            bedList = mutableListOf()
                        }
                        bedList?.add(startTime)
                    }

                    // Each slot gets the month's per-night average, so 10 nights totaling 4200
                    // minutes give 420.
                    record?.light_sleep_minute = lightSleepMinuteTemp / size
                    record?.deep_sleep_minute = deepSleepMinuteTemp / size
                    record?.wake_minute = wakeMinute / size
                    record?.eye_move_sleep_minute = eyeMoveMinuteTemp / size
                    record?.total_minute = totalMinuteTemp / size

                    totalMinute += totalMinuteTemp
                    lightSleepMinute += lightSleepMinuteTemp
                    deepSleepMinute += deepSleepMinuteTemp
                    eyeMoveMinute += eyeMoveMinuteTemp
                }

                // Outside the loop, size is the number of nights in yearData, not the number of
                // months, so these are per-night averages over the whole year: 20 nights totaling
                // 8400 minutes give 420.
                val avgTotalMinute = totalMinute / size
                sleepRespData.meta?.avg_total_minute = avgTotalMinute

                fillRatio(
                    avgTotalMinute, lightSleepMinute / size, deepSleepMinute / size,
                    eyeMoveMinute / size, 0, null, bedList,
                    sleepRespData.ratio
                )

                // Same single-night score override as fillDailyRecords; since size counts nights,
                // it applies only when the year holds exactly one night.
                if (repository.context?.let { PermissionUtils.isWearModeDeviceScore(it) } == true && size == 1) {
                    sleepRespData.ratio?.apply {
                        score = yearData[0].sleep_score
                    }
                }
            }
        }
    }

    /**
     * Day view: expands one night's row into timed stage segments and fills meta and ratio from
     * it; a null row leaves sleepRespData empty.
     */
    fun fillDayRecord(sleeps: DBSleepBean?, sleepRespData: SleepRespData, sleepTimeExcludeAwake: Boolean) {
        sleeps?.run {
            // records holds the night's stage segments as JSON; a parse failure is logged and
            // recordList keeps the value it had, so the segment loop below may add nothing.
            if (!TextUtils.isEmpty(records)) {
                try {
                    val type = object : TypeToken<List<SleepRecord>>() {}.type
                    val parsedRecords: MutableList<SleepRecord> =
                        PermissionUtils.gson.fromJson(records, type)
                    recordList = parsedRecords
                } catch (e: Exception) {
                    AppLog.errorThrowable(e)
                }
            }

            val totalMinute = total_minute
            val startTime = formatSleepTime(
                totalMinute, wake_minute, year, month, day,
                end_time_hour, end_time_minute, sleepTimeExcludeAwake
            )
            val endTime = String.format("%02d:%02d:00", end_time_hour, end_time_minute)

            sleepRespData.meta?.apply {
                total_minute = totalMinute
                wake_minute = this@run.wake_minute
                light_sleep_minute = this@run.light_sleep_minute
                deep_sleep_minute = this@run.deep_sleep_minute
                eye_move_sleep_minute = this@run.eye_move_sleep_minute
            }

            // `minute` is the distance in minutes from sleep start back to the end time. With
            // `sleepTimeExcludeAwake` set it includes awake minutes, matching `startTime`.
            var minute = totalMinute
            if (sleepTimeExcludeAwake) {
                minute += wake_minute
            }
            // Segments are laid out backwards from the end time
            var used = 0
            // Each segment's start is minute - used minutes before the end time, and used grows by
            // each duration, so segments follow one another from the sleep start. With minute 450
            // and durations 30 then 60, the first runs from 450 to 420 minutes before the end and
            // the second from 420 to 360.
            recordList?.forEach { r ->
                val sleepRecord = SleepRecord()
                sleepRecord.sleep_status = r.sleep_status
                sleepRecord.duration_minutes = r.duration_minutes
                sleepRecord.year = year
                sleepRecord.month = month
                sleepRecord.day = day
                // Segment dates use the zero-padded yyyy-MM-dd form built from the row's own year,
                // month and day.
                sleepRecord.date = String.format(
                    "%04d-%02d-%02d",
                    sleepRecord.year, sleepRecord.month, sleepRecord.day
                )
                val segmentStart = DateUtils.formatDateTimeMinusMinutes(
                    minute - used, year, month, day, end_time_hour,
                    end_time_minute, "yyyy-MM-dd HH:mm:ss"
                )
                used += r.duration_minutes
                // The end is formatted as time of day only, while the start carries the full date
                // and time.
                val segmentEnd = DateUtils.formatDateTimeMinusMinutes(
                    minute - used, year, month, day, end_time_hour,
                    end_time_minute, "HH:mm:ss"
                )
                sleepRecord.start_time = segmentStart
                sleepRecord.end_time = segmentEnd
                sleepRespData.records?.add(sleepRecord)
            }

            // A single night is passed without averaging, with startTime as the bedtime and no
            // list.
            fillRatio(
                totalMinute, light_sleep_minute, deep_sleep_minute,
                eye_move_sleep_minute, 0, startTime, null,
                ratio = sleepRespData.ratio
            )
            // Unlike the multi-night fill methods, the stored device score overrides the
            // calculated one whenever the device-score wear mode is on, with no check on the
            // number of nights.
            if (repository.context?.let { PermissionUtils.isWearModeDeviceScore(it) } == true) {
                sleepRespData.ratio?.apply {
                    score = sleep_score
                }
            }
        }
    }

}
