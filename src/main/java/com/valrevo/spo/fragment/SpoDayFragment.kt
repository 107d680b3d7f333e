/*
 * Shows one day of blood-oxygen readings as a scatter chart over a 0–24 hour axis, with average,
 * range and count summaries above and below it. initData binds the bottom layout and observes the
 * view model's metadata, record and loading streams. initView sets up the chart and the
 * previous/next day buttons, which call setSelectedDate. lazyLoad and setSelectedDate go through
 * requestData, and the records that come back reach renderChart. initView uses bottomBinding,
 * which initData assigns, so initData has to run first.
 */
package com.valrevo.spo.fragment

import android.graphics.Color
import android.os.Bundle
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.ScatterData
import com.github.mikephil.charting.data.ScatterDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet
import com.skg.watchV9.R
import com.valrevo.databinding.FragmentSpoBottomBinding
import com.valrevo.databinding.FragmentSpoDayBinding
import com.valrevo.spo.SpoDetailsViewModel
import com.valrevo.spo.bean.SpoRecord
import com.valrevo.widget.TMarkerView
import com.valrevo.widget.scatterchart.HollowCircleScatterShapeRenderer
import com.valrevo.widget.scatterchart.LineScatterShapeRenderer
import com.valrevo.widget.scatterchart.RectangleScatterShapeRenderer
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date
import chart.ChartStyler
import date.DateUtils
import ui.setOnSafeClickListener
import app.ext.setVisible
import ui.showLoading

@AndroidEntryPoint
class SpoDayFragment : BaseMeasureFragment<FragmentSpoDayBinding, SpoDetailsViewModel>() {
    /**
     * Starts at the current moment. The day buttons move it, and it is the date sent with each
     * request.
     */
    private var selectedDate: Date = Date()
    /**
     * Bound in initData from the fragment's own root view. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bottomBinding: FragmentSpoBottomBinding

    override fun inflateBinding(): FragmentSpoDayBinding =
        FragmentSpoDayBinding.inflate(layoutInflater)

    override fun initView() {
        initChart()
        viewBinding.dateTxt.text = DateUtils.formatDate(selectedDate, "yyyy.MM.dd")

        viewBinding.lastImg.setOnSafeClickListener {
            // Going back has no lower limit; each tap moves one day earlier.
            setSelectedDate(DateUtils.getPreviousDay(selectedDate, "day"))
        }

        viewBinding.nextImg.setOnSafeClickListener {
            // Next is gated by DateUtils.isBefore, which compares the selected day with today in
            // the same yyyy-MM-dd pattern, so the date does not advance past today.
            val currentDate = SimpleDateFormat("yyyy-MM-dd").format(selectedDate)
            if (DateUtils.isBefore(currentDate, DateUtils.getToday(), "yyyy-MM-dd")) {
                setSelectedDate(DateUtils.getNextDay(selectedDate, "day"))
            }
        }
        bottomBinding.llSpoAbnormal.setOnSafeClickListener { }
    }

    override fun initData(bundle: Bundle?) {
        bottomBinding = FragmentSpoBottomBinding.bind(viewBinding.root)
        viewModel?.metaData()?.observe(this) {
            // Null metadata is ignored, so the previous summary text stays on screen.
            it ?: return@observe
            viewBinding.avgSpoTxt.text = "${it.getAvg_value()}%"
            bottomBinding.spoRangeTxt.text = "${it.getMin_value()}% - ${it.getMax_value()}%"
            bottomBinding.measureCountTxt.text = String.format(getString(R.string.spo_measure_count), it.getCount())
            bottomBinding.abnormalCountTxt.text = String.format(getString(R.string.spo_measure_count), it.getAbnormal_num())
        }
        viewModel?.recordsData()?.observe(this) {
            renderChart(it)
        }
        viewModel?.loadingData()?.observe(this) {
            setLoadingState(it)
        }
        // Starts in the loading state, so the chart is empty and the summaries are hidden until
        // loadingData emits.
        setLoadingState(true)
    }

    override fun lazyLoad() {
        requestData(DateUtils.formatDate(selectedDate))
    }

    fun setSelectedDate(date: Date) {
        selectedDate = date
        // If no view is bound, only the date is stored, and lazyLoad later requests data for it.
        if (isViewBound()) {
            val dateStr = DateUtils.formatDate(date)
            viewBinding.dateTxt.text = dateStr
            requestData(dateStr)
        }
    }

    fun initChart() {
        viewBinding.spoChart.run {
            ChartStyler.style(this)
            setNoDataText("")
            setDrawMarkers(true)
            val markerView: TMarkerView = object : TMarkerView(requireContext()) {}
            markerView.setMarkerLineColor(R.color.spo_marker_line)
            markerView.setMarkerColor(R.color.chart_marker_color)
            markerView.setMarkerPopupColor(R.color.chart_marker_popup)
            markerView.setMarkerTextColor(R.color.chart_marker_text)
            markerView.setTopPadding(R.dimen.dp_5)
            markerView.setChartView(this)
            marker = markerView

            xAxis.run {
                // With force set to true, the five labels fall evenly across 0–24, at 0, 6, 12, 18
                // and 24.
                setLabelCount(5, true)
                // Treats the x value as an hour with the minutes fixed at zero. For example, 6f
                // becomes "06:00".
                valueFormatter = IAxisValueFormatter { value, _ ->
                    "%02.0f:%02.0f".format(value, 0f)
                }
                axisMinimum = 0f
                axisMaximum = 24f
                textColor = requireContext().getColor(R.color.chart_axis_text_color)
                gridColor = requireContext().getColor(R.color.chart_grid_color)
                axisLineColor = requireContext().getColor(R.color.chart_grid_color)
            }

            axisRight.run {
                textColor = requireContext().getColor(R.color.chart_axis_text_color)
                gridColor = requireContext().getColor(R.color.chart_grid_color)
                axisLineColor = requireContext().getColor(R.color.chart_grid_color)
                labelCount = 5
                axisMinimum = 0f
                // All three data sets in renderChart plot against this right axis. Its 0–110 range
                // is also passed to the rectangle renderer.
                axisMaximum = 110f
            }
        }
    }

    fun requestData(date: String) {
        viewModel?.fetchData(date, "day")
    }

    fun setLoadingState(isLoading: Boolean?) {
        // The chart is cleared only when loading starts. Once loading ends, renderChart fills it
        // again.
        if (isLoading == true) {
            viewBinding.spoChart.clear()
        }
        viewBinding.spoChart.showLoading(isLoading!!)
        viewBinding.avgSpoTitleTxt.setVisible(!isLoading)
        viewBinding.avgSpoTxt.setVisible(!isLoading)
        bottomBinding.bottomLayout.setVisible(!isLoading)
        bottomBinding.llSpoAbnormal.setVisible(!isLoading)
        // The no-data views take the opposite visibility to the summaries and the bottom layout.
        viewBinding.ivNoData.setVisible(isLoading)
        viewBinding.tvNoData.setVisible(isLoading)
    }

    fun renderChart(list: MutableList<SpoRecord>?) {
        // Sorting by minute offset puts each hour group in time order. That way first() and last()
        // below give the group's earliest and latest offsets.
        list?.sortBy { record -> record.getMinute_offset() }

        val singlePoint = ArrayList<Entry>()
        var equalPoint = ArrayList<Entry>()
        var rangePoint = ArrayList<Entry>()
        list?.takeIf { it.isNotEmpty() }?.apply {
            // One point per hour, summarising all records of that hour
            val groupedList = groupBy { record -> record.getMinute_offset() / 60 }
            groupedList.entries.sortedBy { entry -> entry.key }.forEach { (hour, groupList) ->
                val avg = groupList.sumOf { record -> record.getValue() } / groupList.size
                val max = groupList.maxOf { record -> record.getMax_value() }
                val min = groupList.minOf { record -> record.getMin_value() }
                val count = groupList.size
                val record = SpoRecord().apply {
                    this.min = min
                    this.max = max
                    this.avg = avg
                    this.count = count
                    this.value = avg
                    this.preMinuteOffset = groupList.first().getMinute_offset()
                    this.minute_offset = groupList.last().getMinute_offset()
                }
                // x is the hour bucket and y is the hourly average. The summary record travels
                // with the entry as its data.
                val entry = Entry(hour.toFloat(), avg.toFloat(), record)
                // Picks the shape for the hour. A single record gets a hollow circle. Several
                // records with equal min and max get a line. Several records with max greater than
                // min get a rectangle. For example, three records with min 95 and max 98 go to
                // rangePoint. Any other case, such as max below min, falls back to the
                // single-point set.
                when {
                    count == 1 -> {
                        singlePoint.add(entry)
                    }
                    count > 1 && min == max -> {
                        equalPoint.add(entry)
                    }
                    count > 1 && max > min -> {
                        rangePoint.add(entry)
                    }

                    else -> {
                        singlePoint.add(entry)
                    }
                }
            }
        }

        // All three sets are built even when their lists are empty, so the chart always gets three
        // data sets.
        val singleSet = ScatterDataSet(singlePoint, "")
        val dependency = YAxis.AxisDependency.RIGHT
        singleSet.axisDependency = dependency
        val radius = viewBinding.spoChart.context.resources.getDimension(R.dimen.dp_1)
        singleSet.shapeRenderer = HollowCircleScatterShapeRenderer(radius)
        singleSet.color = viewBinding.spoChart.context.getColor(R.color.spo_marker_line)
        // A transparent highlight colour keeps the data set from drawing its own highlight.
        // Selection feedback is left to the marker.
        singleSet.highLightColor = Color.TRANSPARENT

        val equalSet = ScatterDataSet(equalPoint, "").apply {
            axisDependency = dependency
            shapeRenderer = LineScatterShapeRenderer(radius)
            color = viewBinding.spoChart.context.getColor(R.color.spo_marker_line)
            highLightColor = Color.TRANSPARENT
        }

        val rangeSet = ScatterDataSet(rangePoint, "").apply {
            axisDependency = dependency
            // Reads the right axis maximum already set on the chart, 110 from initChart, when the
            // set is built.
            shapeRenderer = RectangleScatterShapeRenderer(viewBinding.spoChart.axisRight.mAxisMaximum)
            color = viewBinding.spoChart.context.getColor(R.color.spo_chart_line)
            highLightColor = Color.TRANSPARENT
        }

        singleSet.scatterShapeSize = viewBinding.spoChart.context.resources.getDimension(R.dimen.dp_6)
        equalSet.scatterShapeSize = viewBinding.spoChart.context.resources.getDimension(R.dimen.dp_5)
        rangeSet.scatterShapeSize = viewBinding.spoChart.context.resources.getDimension(R.dimen.dp_5)

        // Sets are drawn in list order, so rectangles are painted over circles and lines that
        // share an hour.
        val dataSets = ArrayList<IScatterDataSet>()
        dataSets.add(singleSet)
        dataSets.add(equalSet)
        dataSets.add(rangeSet)
        val data = ScatterData(dataSets)
        data.setDrawValues(false)
        viewBinding.spoChart.data = data
        // Forces a redraw with the new data.
        viewBinding.spoChart.invalidate()
    }
}
