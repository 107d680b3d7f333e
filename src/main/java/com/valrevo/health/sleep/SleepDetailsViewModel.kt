/*
 * Loads sleep data for a date and range and turns it into observable events for the sleep screen.
 * The data comes from local storage when userModel.canUploadHealthData() is false and from the
 * remote model otherwise, and any failure falls back to the local load. processSleepData is the
 * shared sink. For "day" it first rewrites record times and emits merged stage segments through
 * buildChartEntities. For any other range it publishes the raw records, which drawSleepChart turns
 * into stacked bars. Both paths then emit quality items, meta and an empty flag.
 */
package com.valrevo.health.sleep

import android.app.Application
import android.text.TextUtils
import app.chart.ChartStyles
import app.chart.PermissionUtils
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarEntry
import com.skg.watchV9.R
import com.valrevo.health.sleep.bean.SleepQualityItem
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.livedata.SingleLiveEvent
import com.valrevo.state.bean.SleepRecord
import com.valrevo.state.bean.SleepRespData
import com.valrevo.user.UserModel
import com.valrevo.widget.MultistageBarChart
import app.date.DateUtils
import app.log.AppLog
import app.user.session.UserSession
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

/**
 * The Application is kept so string resources and the wear-mode check can be resolved while
 * building items.
 */
class SleepDetailsViewModel @Inject constructor(
    val app: Application,
    private val model: SleepDetailsModel,
    private val userModel: UserModel
) : BaseViewModel<SleepDetailsModel>(app, model) {

    /**
     * Filled only for the "day" range, from merged records, by buildChartEntities.
     */
    val chartData = SingleLiveEvent<List<MultistageBarChart.EntityData>>()
    val meta = SingleLiveEvent<SleepRespData.MetaBean>()
    /**
     * Filled only for ranges other than "day"; the day view gets chartData instead.
     */
    val records = SingleLiveEvent<List<SleepRecord>>()
    val qualityItems = SingleLiveEvent<List<SleepQualityItem>>()
    /**
     * True when there are no records, or when both the day total and the average total are zero or
     * missing.
     */
    val emptyState = SingleLiveEvent<Boolean>()

    /**
     * Formats a given date, optionally adjusting it by a certain number of minutes.
     *
     * @param date The original date to format.
     * @param minutes The number of minutes to add to or subtract from the original date.
     * @param pattern The desired date pattern to format the date.
     * @return The formatted date as a string.
     */
    private fun formatTime(date: Date, minutes: Int, pattern: String): String {
        var timeToFormat = date

        // A zero offset formats the date as is and skips building a Calendar.
        if (minutes != 0) {
            val calendar = Calendar.getInstance().apply {
                time = date
                add(Calendar.MINUTE, minutes)
            }
            timeToFormat = calendar.time
        }

        return DateUtils.formatWithPattern(timeToFormat, pattern)
    }

    /**
     * Local-only path, used as the fallback when the combined load in getSleepGraphData throws.
     */
    private suspend fun getLocalSleepGraphData(date: String, timeUnit: String) {
        val parsedDate = DateUtils.parseDate(date)
        val userId = UserSession.getUserId()
        val deviceId = UserSession.getCurrentDeviceId()
        val respData = model.getLocalSleepGraphData(userId, deviceId, parsedDate, timeUnit)
        processSleepData(respData, timeUnit)
    }

    /**
     * The local branch parses the date string before querying, while the remote branch passes the
     * raw string together with the range.
     */
    fun getSleepGraphData(date: String, range: String) {
        launch(true, block =  {
            val respData = if (!userModel.canUploadHealthData()) {
                // Load data from the locally stored records
                val parsedDate = DateUtils.parseDate(date)
                val userId = UserSession.getUserId()
                val deviceId = UserSession.getCurrentDeviceId()
                model.getLocalSleepGraphData(userId, deviceId, parsedDate, range)
            } else {
                val userId = UserSession.getUserId()
                val deviceId = UserSession.getCurrentDeviceId()
                model.getSleepGraphData(userId, deviceId, date, range).data
            }
            processSleepData(respData, range)
        }, error = {
            AppLog.errorThrowable(it)
            launch { getLocalSleepGraphData(date, range) }
        })
    }

    /**
     * Each entry is stacked in the order deep, light, eye-move, wake, and that order must match
     * the order of the sleep_colors array. The sleepEntity is attached as the entry's data.
     */
    fun drawSleepChart(chart: BarChart, range: String, list: List<SleepRecord>?) {
        val datas = mutableListOf<BarEntry>()
        list?.forEachIndexed { index, sleepEntity ->
            val data = floatArrayOf(
                sleepEntity.deep_sleep_minute.toFloat(),
                sleepEntity.light_sleep_minute.toFloat(),
                sleepEntity.eye_move_sleep_minute.toFloat(),
                sleepEntity.wake_minute.toFloat()
            )
            // Bars sit between integer ticks. For "week", index 0 gives x 1.5; for "month", day 12
            // gives 12.5; for "year", month 3 gives 3.5; any other range uses the bare index.
            val xValue = when (range) {
                "week" -> index + 1.5f

                "month" -> sleepEntity.day + 0.5f
                "year" -> sleepEntity.month + 0.5f
                else -> index.toFloat()
            }
            val barEntry = BarEntry(xValue, data, sleepEntity)
            // A stacked BarEntry's y is the sum of its values, so records with no minutes in any
            // stage are dropped.
            if (barEntry.y > 0) {
                datas.add(barEntry)
            }
        }
        val array = chart.context.resources.getIntArray(R.array.sleep_colors).toList()
        ChartStyles.setBarDataWithColors(chart, datas, array)
    }

    /**
     * A null response publishes nothing, not even emptyState.
     */
    private fun processSleepData(respData: SleepRespData?, timeUnit: String) {
        respData?.let {
            if (timeUnit == "day") {
                // Must run before the lines below. It rewrites the first record's start_time to a
                // full "yyyy-MM-dd HH:mm:ss" value and each end_time to "HH:mm:ss", which is why
                // the end is rebuilt from date plus end_time.
                buildChartEntities(respData)
                if (respData.records?.size ?: 0 > 0) {
                    val start = respData.records?.first()?.start_time.orEmpty()
                    val start_calendar = DateUtils.parseDateWithFormat(start, "yyyy-MM-dd HH:mm:ss")
                    val start_time =
                        DateUtils.formatWithPattern(start_calendar ?: Date(), "HH:mm")
                    val end =
                        respData.records?.last().let { record ->
                            record?.date + " " + record?.end_time
                        }
                    val end_calendar = DateUtils.parseDateWithFormat(end, "yyyy-MM-dd HH:mm:ss")
                    val end_time =
                        DateUtils.formatWithPattern(end_calendar ?: Date(), "HH:mm")
                    // Server-provided meta times are kept; the computed ones fill only blanks.
                    if (TextUtils.isEmpty(respData.meta?.start_time)) {
                        respData.meta?.start_time = start_time
                    }
                    if (TextUtils.isEmpty(respData.meta?.end_time)) {
                        respData.meta?.end_time = end_time
                    }
                }
            } else {
                records.value = it.records
            }
            val list = mutableListOf<SleepQualityItem>()
            it.ratio?.let { ratio ->
                list.add(
                    SleepQualityItem(
                        SleepQualityItem.Type.SleepLatency,
                        ratio.timeToFallAsleep ?: "--:--",
                        ratio.timeToFallAsleepType
                    )
                )
                list.add(
                    SleepQualityItem(
                        SleepQualityItem.Type.SleepDuration,
                        (if (timeUnit == "day") it.meta?.total_minute else it.meta?.avg_total_minute).toString(),
                        ratio.totalMinuteType
                    )
                )
                list.add(
                    SleepQualityItem(
                        SleepQualityItem.Type.DeepSleepRatio,
                        ratio.deepSleepRatio.toString(),
                        ratio.deepSleepRatioType
                    )
                )
                list.add(
                    SleepQualityItem(
                        SleepQualityItem.Type.LightSleepRatio,
                        ratio.lightSleepRatio.toString(),
                        ratio.lightSleepRatioType
                    )
                )
                // The eye-move ratio item is added only when PermissionUtils.isWearModeOy reports
                // true for the app.
                if (PermissionUtils.isWearModeOy(app)) {
                    list.add(
                        SleepQualityItem(
                            SleepQualityItem.Type.EyeMoveRatio,
                            ratio.eyeMoveSleepRatio.toString(),
                            ratio.eyeMoveSleepRatioType
                        )
                    )
                }
                // The score is copied into meta before meta is emitted below, so observers of meta
                // see it.
                it.meta?.score = ratio.score
            }
            qualityItems.value = list
            meta.value = it.meta
            // && binds tighter than ||, so non-empty records with both totals at zero still count
            // as empty.
            emptyState.value =
                it.records.isNullOrEmpty() || (it.meta?.total_minute ?: 0) == 0 && (it.meta?.avg_total_minute ?: 0) == 0
        }
    }

    /**
     * Works in place on respData.records. Times are recomputed, and then runs are merged into the
     * first record of each run.
     */
    private fun buildChartEntities(respData: SleepRespData) {
        if ((respData.records?.size ?: 0) > 0) {
            // The last record's date plus end_time is the anchor, and the new times are counted
            // back from it.
            val end = respData.records?.last().let { record -> record?.date + " " + record?.end_time }
            val end_calendar = DateUtils.parseDateWithFormat(end, "yyyy-MM-dd HH:mm:ss") ?: Date()
            // Rebuild the start and end times backwards from the end of the last record
            var min = 0
            // Walks from the last record backwards, with min holding the offset already consumed.
            // For example, with durations [30, 60] and an anchor at 07:00, the last record gets
            // 06:00–07:00 and min becomes -60. The first record then gets 05:30–06:00.
            for (i in respData.records?.size!! - 1 downTo 0) {
                respData.records!![i].let { record ->
                    record.start_time =
                        formatTime(end_calendar, min - record.duration_minutes, "yyyy-MM-dd HH:mm:ss")
                    record.end_time =
                        formatTime(end_calendar, min, "HH:mm:ss")
                    min -= record.duration_minutes
                }
            }
        }
        // Merge consecutive records that share the same sleep status
        val records = respData.records?.let {
            val records = mutableListOf<SleepRecord>()
            var lastEntry: SleepRecord? = null
            it.forEach { record ->
                lastEntry?.let { last ->
                    if (record.sleep_status == last.sleep_status) {
                        // The first record of each run is mutated, so the merged totals also show
                        // up in respData.records, which processSleepData reads afterwards.
                        last.duration_minutes += record.duration_minutes
                        last.wake_minute += record.wake_minute
                        last.total_minute += record.total_minute
                        last.deep_sleep_minute += record.deep_sleep_minute
                        last.light_sleep_minute += record.light_sleep_minute
                        last.eye_move_sleep_minute += record.eye_move_sleep_minute
                        last.end_time = record.end_time
                    } else {
                        lastEntry = record
                        records.add(record)
                    }
                } ?: run {
                    lastEntry = record
                    records.add(record)
                }
            }
            records
        }
        val list = mutableListOf<MultistageBarChart.EntityData>()
        // Merging does not change the total, so this equals the sum of the original durations.
        // Every segment receives it as the full width.
        var sumDuration = records?.sumOf {  it.duration_minutes }?.toFloat()
        records?.forEach { record ->
            val sleepColor = when (record.sleep_status) {
                /**
                 * Maps sleep_status to a color index: status 4 becomes index 1 and status 2
                 * becomes index 2. Unknown statuses fall back to index 0, the same as status 1.
                 */
                1 -> 0
                2 -> 2
                3 -> 3
                4 -> 1
                5 -> 4
                else -> 0
            }
            // Index 1 is labelled with the literal "REM", and index 4 has an empty label.
            val statusName = when (sleepColor) {
                0 -> app.getString(R.string.sleep_clear_title)
                1 -> {"REM"}
                2 -> app.getString(R.string.sleep_light_title)
                3 -> app.getString(R.string.sleep_deep_title)
                4 -> {""}
                else -> app.getString(R.string.sleep_clear_title)
            }
            // The start is parsed as a full date-time and the end as a bare time, matching the
            // formats written by the backward walk above.
            val startTime = DateUtils.formatToTime(record.start_time.orEmpty(), "yyyy-MM-dd HH:mm:ss") + "-" + DateUtils.formatToTime(record.end_time.orEmpty(), "HH:mm:ss")
            val data = MultistageBarChart.EntityData(
                sleepColor,
                record.duration_minutes.toFloat(),
                sumDuration ?: 0f,
                statusName,
                startTime
            )
            list.add(data)
        }
        // Posted rather than set, unlike the other events, which processSleepData sets directly.
        chartData.postValue(list)
    }

}
