/*
 * Loads one period of sleep data, turns it into chart, quality and summary values, and publishes
 * them through the LiveData fields for a screen to observe. getSleepGraphData fetches the data
 * from the response source for logged-in users and from fetchSleepData otherwise, and falls back
 * to fetchSleepData on any failure. Both paths end in bindSleepData. For the "day" range,
 * bindSleepData first calls buildChartEntries, which rewrites the record times in place before
 * they are read again. drawBarChart is separate: it is called with records and a chart, and fills
 * the chart with stacked bars.
 */
package com.valrevo.sleep

import android.app.Application
import android.text.TextUtils
import chart.AppStateUtils
import chart.ChartStyler
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarEntry
import com.skg.watchV9.R
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.livedata.SingleLiveEvent
import com.valrevo.sleep.bean.SleepQualityItem
import com.valrevo.state.bean.SleepRecord
import com.valrevo.state.bean.SleepRespData
import com.valrevo.user.UserModel
import com.valrevo.widget.MultistageBarChart
import date.DateUtils
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import log.Logger
import session.LoginSession

class SleepDetailsViewModel @Inject constructor(
    val app: Application,
    private val model: SleepDetailsModel,
    private val userModel: com.valrevo.user.UserModel,
) : BaseViewModel<SleepDetailsModel>(app, model) {

    val entityLiveData = SingleLiveEvent<List<MultistageBarChart.EntityData>>()
    val metaLiveData = SingleLiveEvent<SleepRespData.MetaBean>()
    val recordsLiveData = SingleLiveEvent<List<SleepRecord>>()
    val qualityLiveData = SingleLiveEvent<List<SleepQualityItem>>()
    val emptyLiveData = SingleLiveEvent<Boolean>()

    fun getSleepGraphData(
        date: String,
        range: String
    ) {
        // The second lambda receives the failure. It calls the suspend getLocalSleepGraphData, so
        // it must run inside a coroutine.
        launchRequest(
            true,
            {
                // The logged-in branch keeps the date as a string and unwraps .data. The other
                // branch parses the date first.
                val sleepRespData = if (userModel.isLoggedIn) {
                    model.fetchSleepResponse(
                        LoginSession.startMillis,
                        LoginSession.endMillis,
                        date,
                        range
                    ).data
                } else {
                    model.fetchSleepData(
                        LoginSession.startMillis,
                        LoginSession.endMillis,
                        DateUtils.parseDate(date),
                        range
                    )
                }
                bindSleepData(sleepRespData, range)
            }, {
                Logger.logError(it)
                getLocalSleepGraphData(date, range)
            }
        )
    }

    private suspend fun getLocalSleepGraphData(
        date: String,
        dateType: String
    ) {
        val sleepRespData = model.fetchSleepData(
            LoginSession.startMillis,
            LoginSession.endMillis,
            DateUtils.parseDate(date),
            dateType
        )
        bindSleepData(sleepRespData, dateType)
    }

    private fun bindSleepData(
        respData: SleepRespData?,
        dateType: String
    ) {
        // A null response emits nothing, so observers keep whatever values they last received.
        respData?.let { sleepRespData ->
            if (dateType == "day") {
                // This has to run before the record times are read below, because it replaces each
                // record's start_time and end_time with rebuilt values.
                buildChartEntries(sleepRespData)
                if ((sleepRespData.records?.size
                        ?: 0) > 0
                ) {
                    val firstRecord = sleepRespData.records?.first()
                    // After the rebuild, start_time holds a full date-time, but end_time holds
                    // only "HH:mm:ss". That is why the end below is joined with the record's date
                    // before parsing. A failed parse falls back to the current time.
                    val startDate =
                        DateUtils.parseDateTime(firstRecord?.start_time ?: "", "yyyy-MM-dd HH:mm:ss")
                    val startTime =
                        DateUtils.formatDate(startDate ?: Date(), "HH:mm")
                    val lastRecord = sleepRespData.records?.last()
                    val endDate =
                        DateUtils.parseDateTime(
                            lastRecord?.date + " " + lastRecord?.end_time,
                            "yyyy-MM-dd HH:mm:ss"
                        )
                    val endTime =
                        DateUtils.formatDate(endDate ?: Date(), "HH:mm")
                    // Times from the response are kept. Only blank meta times are filled with the
                    // times derived from the records.
                    if (TextUtils.isEmpty(sleepRespData.meta?.start_time)) {
                        sleepRespData.meta?.start_time = startTime
                    }
                    if (TextUtils.isEmpty(sleepRespData.meta?.end_time)) {
                        sleepRespData.meta?.end_time = endTime
                    }
                }
            } else {
                // For ranges other than "day", no chart entities are built. The raw records are
                // published instead.
                recordsLiveData.value = sleepRespData.records
            }

            // Quality items use fixed ids 1–5. Id 2 takes the day's total minutes for "day" and
            // the average minutes for any other range.
            val ratios = mutableListOf<SleepQualityItem>()
            sleepRespData.ratio?.let {
                ratios.add(
                    SleepQualityItem(
                        1,
                        it.timeToFallAsleep ?: "--:--", it.timeToFallAsleepType
                    )
                )
                val minutes =
                    if (dateType == "day") {
                        sleepRespData.meta?.total_minute
                    } else {
                        sleepRespData.meta?.avg_total_minute
                    }
                ratios.add(SleepQualityItem(2, minutes.toString(), it.totalMinuteType))
                ratios.add(
                    SleepQualityItem(
                        3,
                        it.deepSleepRatio.toString(), it.deepSleepRatioType
                    )
                )
                ratios.add(
                    SleepQualityItem(
                        4,
                        it.lightSleepRatio.toString(), it.lightSleepRatioType
                    )
                )
                // Item 5 is added only when AppStateUtils reports eye-move support, so the list
                // has four or five items.
                if (AppStateUtils.isEyeMoveSupported(app)) {
                    ratios.add(
                        SleepQualityItem(
                            5,
                            it.eyeMoveSleepRatio.toString(), it.eyeMoveSleepRatioType
                        )
                    )
                }
                // The score is copied into meta before meta is published, so observers of
                // metaLiveData see it.
                sleepRespData.meta?.score = it.score
            }
            qualityLiveData.value = ratios
            metaLiveData.value = sleepRespData.meta

            // && binds tighter than ||. The screen is empty when there are no records, or when
            // both totals are zero. For example, three records with total 0 and average 30 give
            // false.
            emptyLiveData.value = sleepRespData.records.isNullOrEmpty()
                    || (sleepRespData.meta?.total_minute ?: 0) == 0
                    && (sleepRespData.meta?.avg_total_minute ?: 0) == 0
        }
    }

    private fun buildChartEntries(sleepRespData: SleepRespData) {
        if ((sleepRespData.records?.size
                ?: 0) > 0
        ) {
            // Rebuild start/end times backwards from the end of the last record
            val lastRecord = sleepRespData.records?.last()
            val endDate = DateUtils.parseDateTime(
                lastRecord?.date + " " + lastRecord?.end_time,
                "yyyy-MM-dd HH:mm:ss"
            )
                ?: Date()
            var offset = 0
            // The size check above means records is non-null here. Walking from the last record
            // back, each record ends where the next one starts. Example: durations [30, 60] with
            // the last ending at 07:00 give 06:00–07:00 and then 05:30–06:00.
            sleepRespData.records!!.indices.reversed().forEach {
                val record = sleepRespData.records!![it]
                val startMinute = offset - record.duration_minutes
                record.start_time = formatShiftedTime(
                    endDate,
                    startMinute,
                    "yyyy-MM-dd HH:mm:ss"
                )
                record.end_time = formatShiftedTime(endDate, offset, "HH:mm:ss")
                offset = startMinute
            }
        }

        // Merge consecutive records that share the same sleep status
        val mergedRecords = mutableListOf<SleepRecord>()
        // The kept entry is the first record of each run, and it is mutated in place, so the
        // objects in sleepRespData.records get the summed minutes. Example: statuses [2, 2, 3]
        // with durations [10, 20, 5] give two entries: status 2 with 30 minutes and status 3 with
        // 5 minutes.
        var previousRecord: SleepRecord? = null
        sleepRespData.records?.forEach {
            if ((previousRecord == null || it.sleep_status != previousRecord?.sleep_status)) {
                mergedRecords.add(it)
                previousRecord = it
            } else {
                previousRecord.apply {
                    if (this != null) {
                        duration_minutes += it.duration_minutes
                        wake_minute += it.wake_minute
                        total_minute += it.total_minute
                        deep_sleep_minute += it.deep_sleep_minute
                        light_sleep_minute += it.light_sleep_minute
                        eye_move_sleep_minute += it.eye_move_sleep_minute
                        end_time = it.end_time
                    }
                }
            }
        }

        val mulList = mutableListOf<MultistageBarChart.EntityData>()
        // Merging keeps every minute, so this equals the sum of the original durations. The same
        // total is passed with every entity.
        val totalMinutes = mergedRecords?.sumOf { it.duration_minutes }?.toFloat()
        mergedRecords?.forEach {
            // Status 4 maps to type 1, which is labelled "REM". Status 1 and unknown statuses
            // share type 0, which uses the clear title. Type 4 gets an empty label.
            val sleepType = when (it.sleep_status) {
                1 -> 0
                2 -> 2
                3 -> 3
                4 -> 1
                5 -> 4
                else -> 0
            }
            val label = when (sleepType) {
                1 -> "REM"
                2 -> app.getString(R.string.sleep_light_title)
                3 -> app.getString(R.string.sleep_deep_title)
                4 -> ""
                else -> app.getString(R.string.sleep_clear_title)
            }
            mulList.add(
                MultistageBarChart.EntityData(
                    sleepType,
                    it.duration_minutes,
                    totalMinutes ?: 0f,
                    label,
                    "${DateUtils.reformatTime(
                        it.start_time ?: "", "yyyy-MM-dd HH:mm:ss"
                    )}-" +
                            DateUtils.reformatTime(
                                it.end_time ?: "", "HH:mm:ss"
                            )
                )
            )
        }
        // This field is set with postValue, while the other fields in bindSleepData are assigned
        // with value.
        entityLiveData.postValue(mulList)
    }

    fun drawBarChart(
        chart: BarChart,
        range: String,
        records: List<SleepRecord>?
    ) {
        val entries = mutableListOf<BarEntry>()
        records?.indices?.forEach { i ->
            val record = records[i]
            // The stack order is deep, light, eye-move, then wake. This order lines up with the
            // colours taken from R.array.sleep_colors.
            val yVals = floatArrayOf(
                record.deep_sleep_minute.toFloat(),
                record.light_sleep_minute.toFloat(),
                record.eye_move_sleep_minute.toFloat(),
                record.wake_minute.toFloat()
            )
            // "week" places bars by list index, so index 0 gives x 1.5. "month" and "year" use the
            // record's day or month plus 0.5. Any other range uses the plain index.
            val x = when (range) {
                "week" -> {
                    i + 1.5f
                }

                "month" -> {
                    record.day + 0.5f
                }

                "year" -> {
                    record.month + 0.5f
                }

                else -> {
                    i.toFloat()
                }
            }
            val barEntry = BarEntry(x, yVals, record)
            // For a stacked BarEntry, y is the sum of the stack values. Records with zero minutes
            // in every stage are therefore left out.
            if (barEntry.y > 0f) {
                entries.add(barEntry)
            }
        }
        val colors = chart.context.resources
            .getIntArray(R.array.sleep_colors)
            .toList()
        ChartStyler.setBarData(chart, entries, colors)
    }

    private fun formatShiftedTime(
        endDate: Date,
        shiftMinutes: Int,
        pattern: String
    ): String {
        var shiftedDate = endDate
        // A zero shift formats endDate unchanged. Otherwise the minutes are added with Calendar in
        // the default time zone, and negative values move earlier. Example: 07:00 shifted by -90
        // gives 05:30, and the shift can cross into the previous day.
        if (shiftMinutes != 0) {
            val calendar = Calendar.getInstance()
            calendar.time = endDate
            calendar.add(Calendar.MINUTE, shiftMinutes)
            shiftedDate = calendar.time
        }
        return DateUtils.formatDate(shiftedDate, pattern)
    }
}
