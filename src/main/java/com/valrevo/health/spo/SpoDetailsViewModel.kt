/*
 * Loads blood-oxygen graph data for a date and range, from the local store when the user may not
 * upload health data or from the remote call otherwise, and falls back to the local store when
 * loading fails. publishData fans one SpoRespData out to three single-shot live events: the meta,
 * the records and a no-data flag. drawScatterChart turns those records into three scatter data
 * sets for the chart, and picks a marker shape by how many samples each record holds and how they
 * spread.
 */
package com.valrevo.health.spo

import android.annotation.SuppressLint
import android.app.Application
import android.graphics.Color
import androidx.annotation.DimenRes
import app.date.DateUtils
import app.log.AppLog
import app.user.session.UserSession
import com.github.mikephil.charting.charts.ScatterChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.ScatterData
import com.github.mikephil.charting.data.ScatterDataSet
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet
import com.skg.watchV9.R
import com.valrevo.health.spo.bean.SpoRecord
import com.valrevo.health.spo.bean.SpoRespData
import com.valrevo.mvvm.base.BaseViewModel
import com.valrevo.mvvm.base.livedata.SingleLiveEvent
import com.valrevo.user.UserModel
import com.valrevo.widget.scatterchart.HollowCircleScatterShapeRenderer
import com.valrevo.widget.scatterchart.LineScatterShapeRenderer
import com.valrevo.widget.scatterchart.RectangleScatterShapeRenderer
import javax.inject.Inject

/**
 * 血氧详情页面-ViewModel
 */
class SpoDetailsViewModel @Inject constructor(application: Application, model: SpoDetailsModel, private val userModel: UserModel)
    : BaseViewModel<SpoDetailsModel>(application, model) {

    private val spoModel = model

    /**
     * These three events are always posted together by publishData, meta first and the no-data
     * flag last.
     */
    val metaLiveData = SingleLiveEvent<SpoRespData.Meta>()
    val recordsLiveData = SingleLiveEvent<List<SpoRecord>>()
    val noDataLiveData = SingleLiveEvent<Boolean>()

    fun getBloodOxygenGraph(date: String, range: String) {
        launch(true, {
            val userId = UserSession.getUserId()
            val deviceId = UserSession.getCurrentDeviceId()

            // The local path parses the date string first, while the remote path passes the raw
            // string through.
            val spoGraph = if (!userModel.canUploadHealthData()) {
                spoModel.getLocalSpoGraph(userId, deviceId, DateUtils.parseDate(date), range)
            } else {
                spoModel.getBloodOxygenGraph(userId, deviceId, date, range).getData()
            }

            // A null result posts nothing, so observers keep whatever they last received.
            spoGraph?.let {
                publishData(spoGraph)
            }
        }, {
            // The error handler starts a separate coroutine that reads the local store for the
            // same date and range.
            AppLog.errorThrowable(it)
            launch { getLocalSpoGraph(date, range) }
        })
    }

    private suspend fun getLocalSpoGraph(date: String, range: String) {
        val spoGraph = spoModel.getLocalSpoGraph(UserSession.getUserId(),
            UserSession.getCurrentDeviceId(), DateUtils.parseDate(date), range)

        publishData(spoGraph)
    }

    private fun publishData(spoGraph: SpoRespData) {
        metaLiveData.postValue(spoGraph.meta)
        recordsLiveData.postValue(spoGraph.records)

        val spoAvg = spoGraph.meta.avg_value
        // Either check alone marks the page empty, e.g. an average of 95 with an empty records
        // list still gives true.
        val noData = spoAvg == 0 || spoGraph.records.isNullOrEmpty()
        noDataLiveData.postValue(noData)
    }

    /**
     * 处理散点图数据填充与样式
     */
    @SuppressLint("SupportAnnotationUsage")
    fun drawScatterChart(
        chart: ScatterChart,
        list: List<SpoRecord>?,
        range: String,
        @DimenRes hollowSizeResId: Int,
        @DimenRes lineSizeResId: Int,
        @DimenRes rectSizeResId: Int
    ) {
        val hollow = mutableListOf<Entry>()
        val line = mutableListOf<Entry>()
        val rect = mutableListOf<Entry>()
        // The x value puts each point in its slot: a day uses the minute offset, month day 3
        // becomes 3.5, year month 3 becomes 3.5, and week index 0 becomes 1.5, which centres each
        // point in its bar. Any other range uses the plain index.
        list?.forEachIndexed { index, record ->
            val x = when (range) {
                "day" -> record.minute_offset.toFloat()
                "month" -> record.day.plus(0.5f)
                "year" -> record.month.plus(0.5f)
                "week" -> index.plus(1.5f)
                else -> index.toFloat()
            }
            // Day ranges plot the raw value and the others plot the average; points with y of 0
            // are skipped as gaps.
            val y = (if (range == "day") record.value else record.avg).toFloat()
            if (y == 0f) return@forEachIndexed
            val entry = Entry(x, y, record)
            // One sample gives a hollow circle. Several equal samples (min == max) give a line,
            // and a real spread gives a rectangle. Records that fit none of these, such as count
            // 0, are kept only for the day range.
            if (record.count == 1) {
                hollow.add(entry)
            } else if (record.count > 1 && record.min == record.max) {
                line.add(entry)
            } else if (record.count > 1 && record.max > record.min) {
                rect.add(entry)
            } else if (range == "day") {
                hollow.add(entry)
            }
        }
        // All three sets use the right axis and a transparent highlight, so tapping a point draws
        // no visible highlight.
        val hollowSet = ScatterDataSet(hollow, "").apply {
            axisDependency = YAxis.AxisDependency.RIGHT
            shapeRenderer =
                HollowCircleScatterShapeRenderer(chart.context.resources.getDimension(R.dimen.dp_1))
            color =
                chart.context.getColor(R.color.spo_marker_line)
            highLightColor = Color.TRANSPARENT
        }
        val lineSet = ScatterDataSet(line, "").apply {
            axisDependency = YAxis.AxisDependency.RIGHT
            shapeRenderer =
                LineScatterShapeRenderer(chart.context.resources.getDimension(R.dimen.dp_1))
            color =
                chart.context.getColor(R.color.spo_marker_line)
            highLightColor = Color.TRANSPARENT
        }
        val rectSet = ScatterDataSet(rect, "").apply {
            axisDependency = YAxis.AxisDependency.RIGHT
            // The rectangle renderer takes the right axis maximum at this moment, so that maximum
            // must be set before this method is called.
            shapeRenderer =
                RectangleScatterShapeRenderer(chart.axisRight.axisMaximum)
            color =
                chart.context.getColor(R.color.spo_chart_line)
            highLightColor = Color.TRANSPARENT
        }

        // Marker sizes come from caller-supplied dimension resources, so each screen can size its
        // own markers.
        hollowSet.scatterShapeSize = chart.context.resources.getDimension(hollowSizeResId)
        lineSet.scatterShapeSize = chart.context.resources.getDimension(lineSizeResId)
        rectSet.scatterShapeSize = chart.context.resources.getDimension(rectSizeResId)

        // Sets are drawn in list order, which puts rectangles over lines and hollow circles.
        val scatterData = ScatterData(arrayListOf<IScatterDataSet>(hollowSet, lineSet, rectSet))
        scatterData.setDrawValues(false)
        chart.data = scatterData

        // This forces a redraw with the newly assigned data.
        chart.invalidate()
    }

}
