/*
 * Loads heart-rate data for a date and a range (day, week, month or year) and turns the records
 * into stacked bars for a BarChart. curDate and range together pick the period. Each date change
 * goes through requestData, which posts the result to heartRateData. Data comes from the server
 * when the user may upload health data and from local storage otherwise, and any failure falls
 * back to local data.
 */
package com.valrevo.health.heartrate

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.date.DateUtils
import app.chart.ChartStyles.setBarDataWithColors
import app.log.AppLog
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarEntry
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.sport.bean.HeartRateRecord
import com.valrevo.sport.bean.HeartRateRespData
import com.valrevo.user.UserModel
import java.util.Date
import javax.inject.Inject
import com.skg.watchV9.R

class HeartrateDetailsViewModel @Inject constructor(
    app: Application,
    private val model: HeartrateDetailsModel,
    private val userModel: UserModel,
) : BaseViewModel<HeartrateDetailsModel>(app, model) {


    val heartRateData: MutableLiveData<HeartRateRespData> = MutableLiveData()

    val curDate: MutableLiveData<Date> = MutableLiveData(Date())

    /**
     * One of "day", "week", "month" or "year". It is passed to DateUtils for stepping and to the
     * model for queries, and updateChart reads it for x positions, where any other value gets the
     * day layout.
     */
    private var range = "day"

    fun stepDateNext() {
        val date = DateUtils.plusRange(curDate.value!!, range)
        curDate.value = date
        requestData()
    }

    fun stepDatePrevious() {
        val date = DateUtils.minusRange(curDate.value!!, range)
        curDate.value = date
        requestData()
    }

    fun requestData() {

        val userId = userModel.getUserId()
        val deviceId = userModel.getCurrentDeviceId()
        // The error branch logs the failure and loads local data in a new launch, so the chart
        // still gets data when the server call fails. postValue is used because it may be called
        // from any thread.
        launch(true, {
            val response = if (userModel.canUploadHealthData()) {
                model.getDataFromServer(userId, deviceId, curDate.value!!, range).data
            } else {
                model.getDataFromLocal(userId, deviceId, curDate.value!!, range)
            }
            heartRateData.postValue(response)
        }, { ex ->
            AppLog.errorThrowable(ex)
            launch { val response = model.getDataFromLocal(userId, deviceId, curDate.value!!, range)
            heartRateData.postValue(response) }
        })
    }

    fun setDate(date: Date) {
        curDate.value = date
        requestData()
    }

    /**
     * Only stores the range and makes no request, so callers follow it with requestData or setDate
     * to load data for the new range.
     */
    fun setRange(range: String) {
        this.range = range
    }

    fun updateChart(chart: BarChart, records: List<HeartRateRecord>) {
        val yVals = mutableListOf<BarEntry>()
        records.indices.forEach {
            val model = records[it]
            // Each bar stacks two segments: the first reaches up to minHeartRate and the second
            // spans minHeartRate to heartRate. For a min of 60 and a heartRate of 95, the entry is
            // [60, 35].
            val lowStart = model.minHeartRate
            val highStart = model.heartRate - model.minHeartRate
            // This local range shadows the field, hence this.range below. When heartRate equals a
            // nonzero minimum, a 0.5 segment keeps the bar visible; with no data both segments are
            // 0.
            val range = when {
                highStart > 0 -> highStart.toFloat()
                model.minHeartRate > 0 -> 0.5f
                else -> 0f
            }
            // bars are shifted to the middle of their slot outside the day view
            val x: Float = when (this.range) {
                "week" -> {
                    it + 0.5f
                }
                "month" -> {
                    // Example: a record for day 3 is drawn at x 3.5.
                    model.day + 0.5f
                }
                "year" -> {
                    model.month + 0.5f
                }
                else -> it.toFloat()
            }
            // The record is stored as the entry's data object so it can be read back from the
            // entry.
            val entry = BarEntry(x, floatArrayOf(lowStart.toFloat(), range), model)

            yVals.add(entry)
        }
        // Colors come from the heart_rate_colors array resource and are applied together with the
        // entries by setBarDataWithColors.
        val colors =
            chart.context.resources.getIntArray(R.array.heart_rate_colors).toList()
        setBarDataWithColors(chart, yVals, colors)
    }

}
