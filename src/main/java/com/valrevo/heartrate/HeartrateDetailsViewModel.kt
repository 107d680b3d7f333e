/*
 * Keeps a selected date and a range string for a heart-rate screen, loads matching heart-rate data
 * into LiveData, and turns records into stacked bar entries for a chart. moveToNext,
 * moveToPrevious and setCurDate each change curDate and then call requestData, which reads curDate
 * and range when it builds its fetch. setRange only stores the range, so requestData must be
 * called again before data for that range appears.
 */
package com.valrevo.heartrate

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarEntry
import com.skg.watchV9.R
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.sport.bean.HeartRateRecord
import com.valrevo.sport.bean.HeartRateRespData
import com.valrevo.user.UserModel
import java.util.Date
import javax.inject.Inject
import dates.DateUtils
import logging.Logger
import charts.BarChartUtil

class HeartrateDetailsViewModel @Inject constructor(app: Application, private val model: HeartrateDetailsModel, private val userModel: UserModel) : BaseViewModel<HeartrateDetailsModel>(app, model) {
    val heartRateData = MutableLiveData<HeartRateRespData>()
    private var range = "day"
    val curDate : MutableLiveData<Date> = MutableLiveData(Date())

    fun moveToNext() {
        curDate.value = DateUtils.nextDate(curDate.value!!, range)
        requestData()
    }

    fun moveToPrevious() {
        curDate.value = DateUtils.previousDate(curDate.value!!, range)
        requestData()
    }

    fun requestData() {
        val userId = userModel.userId
        val deviceId = userModel.deviceId
        // Logged-in users get the response's data; otherwise, and in the failure handler after
        // logging, fetchHeartRate is used.
        launch(blockUI = true,{
            heartRateData.postValue(
                if(!userModel.isLoggedIn()) model.fetchHeartRate(userId, deviceId, curDate.value!!, range)
                else model.fetchHeartRateResponse(userId, deviceId, curDate.value!!, range).data
            )
        },{
            Logger.error(it)
            heartRateData.postValue(model.fetchHeartRate(userId, deviceId, curDate.value!!, range))
        })
    }

    fun setCurDate(date: Date) {
        curDate.value = date
        requestData()
    }

    fun setChartData(chart: BarChart, records: List<HeartRateRecord>) {

        val entries = mutableListOf<BarEntry>()

        // Example: heartRate 80 with minimum 60 gives [60, 20]; heartRate 60 with minimum 60 gives
        // [60, 0.5], so a thin bar still shows; minimum 0 with no span gives [0, 0].
        records.indices.forEach { i ->
            // Stacked bar: the minimum as the base, the span up to the heart rate on top
            val values = records[i].let { heartrate ->
                (heartrate.heartRate - heartrate.minHeartRate).let { d ->
                    if(d > 0) d.toFloat() else if (heartrate.minHeartRate > 0) 0.5f else 0f
                }.let { difference ->
                    floatArrayOf(heartrate.minHeartRate.toFloat(), difference)
                }
            }

            // Week bars sit at index plus 0.5, month and year bars at the record's day or month
            // plus 0.5, and day or any other range uses the plain index.
            val x = when(range) {
                "week" -> i.toFloat() + 0.5f
                "month" -> records[i].day.toFloat() + 0.5f
                "year" -> records[i].month.toFloat() + 0.5f
                else -> i.toFloat()
            }

            // The record is attached as the entry's data.
            entries.add(BarEntry(x, values, records[i]))
        }
       val colors = chart.context.resources.getIntArray(R.array.heart_rate_colors)

        BarChartUtil.setBarData(chart, entries, colors.toList())
    }

    fun setRange(range: String) {
        this.range = range
    }
}
