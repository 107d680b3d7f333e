/*
 * Shows one day of blood-oxygen readings as an hourly scatter chart, with a date bar, an average
 * value and a bottom summary panel. initData binds the bottom panel and observes three view-model
 * streams. Meta fills the summary texts, records go to drawChart, and the no-data flag toggles
 * between the chart and the empty state. Each date change goes through updateDate, and loadData
 * also fetches for selectedDate; both call loadSpoData, which requests the "day" graph for that
 * date. bottomBinding is lateinit and is assigned in initData, so initData must run before
 * initView, bindMeta or showLoading read it.
 */
package com.valrevo.health.spo.fragment

import com.alibaba.android.arouter.launcher.ARouter
import com.valrevo.health.spo.SpoDetailsViewModel
import android.os.Bundle
import app.chart.ChartStyles
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.ScatterData
import com.github.mikephil.charting.data.ScatterDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet
import com.skg.watchV9.R
import com.valrevo.databinding.FragmentSpoBottomBinding
import com.valrevo.databinding.FragmentSpoDayBinding
import com.valrevo.health.spo.bean.SpoRecord
import com.valrevo.health.spo.bean.SpoRespData
import com.valrevo.widget.TMarkerView
import com.valrevo.widget.scatterchart.HollowCircleScatterShapeRenderer
import com.valrevo.widget.scatterchart.LineScatterShapeRenderer
import com.valrevo.widget.scatterchart.RectangleScatterShapeRenderer
import dagger.hilt.android.AndroidEntryPoint
import app.date.DateUtils
import app.ext.setInvisibleIf
import app.ext.setOnSingleClickListener
import app.ext.setVisible
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Spo Day Details Fragment
 */
@AndroidEntryPoint
class SpoDayFragment : Hilt_SpoDayFragment<SpoDetailsViewModel, FragmentSpoDayBinding>() {
    /**
     * Starts at the current moment. updateDate changes it, and loadData and the next-arrow check
     * read it.
     */
    private var selectedDate: Date = Date()
    /**
     * Bound from the same root view as viewBinding in initData, so the bottom panel's views must
     * sit inside this fragment's layout.
     */
    private lateinit var bottomBinding: FragmentSpoBottomBinding

    /**
     * 初始化view
     */
    override fun initView() {
        initChart()
        val binding = viewBinding
        binding.dayText.text = DateUtils.formatWithPattern(selectedDate, "yyyy.MM.dd")
        // Starts disabled because the initial date is today; updateDate recomputes it on every
        // date change.
        binding.nextImg.isEnabled = false
        binding.lastImg.setOnSingleClickListener {
            updateDate(DateUtils.minusRange(selectedDate, "day"))
        }
        binding.nextImg.setOnSingleClickListener {
            // Both days are compared as yyyy-MM-dd strings, so the time of day plays no part; the
            // date only advances while DateUtils.isAfter reports today after the selected day.
            val selectedDay = SimpleDateFormat("yyyy-MM-dd").format(selectedDate)
            if (DateUtils.isAfter(DateUtils.formatTodayDate(), selectedDay, "yyyy-MM-dd")) {
                updateDate(DateUtils.plusRange(selectedDate, "day"))
            }
        }
        //点击跳转异常web页面
        bottomBinding.llSpoAbnormal.setOnSingleClickListener {
            // Opens the internal web route with web_type 0 when the abnormal-readings row is
            // tapped.
            ARouter.getInstance().build("/internal_web/activity")
                .withInt("web_type", 0).navigation()
        }
    }

    /**
     * 初始化数据
     */
    override fun initData(bundle: Bundle?) {
        val binding = viewBinding
        bottomBinding = FragmentSpoBottomBinding.bind(binding.root)
        viewModel?.metaLiveData?.observe(this) { meta ->
            bindMeta(meta)
        }
        viewModel?.recordsLiveData?.observe(this) { records ->
            drawChart(records?.toMutableList())
        }
        viewModel?.noDataLiveData?.observe(this) { noData ->
            showLoading(noData)
        }
        // Begins in the empty state: the chart is cleared and the values are hidden until
        // noDataLiveData reports otherwise.
        showLoading(true)
    }

    override fun loadData() {
        // Uses the same DateUtils.formatDate string as updateDate, so both paths send the view
        // model the same date format.
        val dateValue = DateUtils.formatDate(selectedDate)
        loadSpoData(dateValue)
    }

    fun loadSpoData(date: String) {
        viewModel?.getBloodOxygenGraph(date, "day")
    }

    fun initChart() {
        val chart = viewBinding.spoChart
        ChartStyles.styleScatterChart(chart)
        chart.setNoDataText("")
        chart.setDrawMarkers(true)
        val markerView = object : TMarkerView(requireContext()) {
            override fun getFirstMarkerText(entry: Entry?): String {
                // entry.data carries the per-hour aggregate built in drawChart; any other payload
                // yields empty text.
                if (entry == null || entry.data !is SpoRecord) {
                    return ""
                }
                val record = entry.data as SpoRecord
                val minuteOffset = record.minute_offset
                // Same test as the range case in drawChart. For example, preMinuteOffset 485 and
                // minute_offset 530 give "08:05-08:50".
                return if (record.count > 1 && record.max > record.min) {
                    // time span from the first to the last record of the hour
                    String.format(
                        "%02d:%02d-%02d:%02d",
                        record.preMinuteOffset / 60, record.preMinuteOffset % 60,
                        record.minute_offset / 60, record.minute_offset % 60
                    )
                } else {
                    // For single or flat hours this shows the last reading's time, e.g. offset 545
                    // gives "09:05".
                    String.format("%02d:%02d", minuteOffset / 60, minuteOffset % 60)
                }
            }

            override fun getSecoudMarkerText(entry: Entry?): String {
                if (entry == null || entry.data !is SpoRecord) {
                    return ""
                }
                val record = entry.data as SpoRecord
                // A range hour shows its spread, e.g. min 92 and max 98 give "92-98%".
                return if (record.count > 1 && record.max > record.min) {
                    "${record.min}-${record.max}%"
                } else {
                    // drawChart sets avg and value to the same hourly average, so the fallback
                    // applies only when that average is 0.
                    val value = if (record.avg == 0) record.value else record.avg
                    "$value%"
                }
            }
        }
        chart.marker = markerView.apply {
            setMarkerLineColor(R.color.spo_marker_line)
            setMarkerColor(R.color.chart_marker_color)
            setMarkerPopupColor(R.color.chart_marker_popup)
            setMarkerTextColor(R.color.chart_marker_text)
            setTopPadding(R.dimen.dp_5)
            setChartView(chart)
        }
        chart.xAxis.apply {
            // Five forced labels across 0–24 land on 0, 6, 12, 18 and 24.
            setLabelCount(5, true)
            valueFormatter = IAxisValueFormatter { value, axis ->
                formatHourLabel(value, axis)
            }
            axisMinimum = 0f
            // The x values are the hour buckets 0–23 from drawChart; the extra unit leaves room
            // after the last hour.
            axisMaximum = 24f
            textColor = requireContext().getColor(R.color.chart_axis_text_color)
            gridColor = requireContext().getColor(R.color.chart_grid_color)
            axisLineColor = requireContext().getColor(R.color.chart_grid_color)
        }
        chart.axisRight.apply {
            textColor = requireContext().getColor(R.color.chart_axis_text_color)
            gridColor = requireContext().getColor(R.color.chart_grid_color)
            axisLineColor = requireContext().getColor(R.color.chart_grid_color)
            setLabelCount(5)
            axisMinimum = 0f
            // Every data set in drawChart is plotted against this axis, and the rectangle renderer
            // reads its maximum.
            axisMaximum = 110f
        }
    }

    private fun formatHourLabel(value: Float, axis: AxisBase): String {
        // The value is printed as the hour and the minutes are always 00, e.g. 6f gives "06:00";
        // %02.0f rounds fractional values.
        return String.format("%02.0f:%02.0f", value, 0.toFloat())
    }

    fun updateDate(date: Date) {
        selectedDate = date
        // With no view, only the date is stored; a later loadData picks it up.
        if (view == null) return
        val binding = viewBinding
        val dateValue = DateUtils.formatDate(date)
        binding.dayText.text = dateValue

        val selectedDay = DateUtils.formatWithPattern(selectedDate, "yyyy-MM-dd")
        // Re-enables the next arrow only while the new day is before today.
        binding.nextImg.isEnabled = DateUtils.isAfter(DateUtils.formatTodayDate(), selectedDay, "yyyy-MM-dd")

        loadSpoData(dateValue)
    }

    private fun bindMeta(meta: SpoRespData.Meta?) {
        // A null meta leaves the previous texts on screen.
        if (meta == null) return
        val binding = viewBinding
        binding.avgSpoTxt.text = "${meta.avg_value}%"
        bottomBinding.rangeText.text = "${meta.min_value}% - ${meta.max_value}%"
        bottomBinding.measureText.text = String.format(getString(R.string.spo_measure_count), meta.count)
        bottomBinding.measureAbnormalText.text = String.format(getString(R.string.spo_measure_count), meta.abnormal_num)
    }

    fun drawChart(records: MutableList<SpoRecord>?) {
        // Sorting makes the first and last record of each hour the earliest and latest ones, which
        // fixes preMinuteOffset and minute_offset below.
        records?.sortBy { it.minute_offset }
        val singles = mutableListOf<Entry>()
        val flats = mutableListOf<Entry>()
        val ranges = mutableListOf<Entry>()

        if (!records.isNullOrEmpty()) {
            // Integer division buckets minute offsets into hours, e.g. 0–59 go to 0 and 540–599 go
            // to 9.
            val grouped = records.groupBy { it.minute_offset / 60 }
            val sortedGroups = grouped.entries.sortedBy { it.key }
            for ((hour, list) in sortedGroups) {
                // Integer average of value, truncated, e.g. 95, 96 and 96 give 287 / 3 = 95.
                val avg = list.sumOf { it.value } / list.size
                // The hourly range comes from each record's max_value and min_value, not from
                // value.
                val maxValue = list.maxOf { it.max_value }
                val minValue = list.minOf { it.min_value }
                val count = list.size
                val record = SpoRecord().apply {
                    min = minValue
                    max = maxValue
                    this.avg = avg
                    this.count = count
                    value = avg
                    preMinuteOffset = list.first().minute_offset
                    minute_offset = list.last().minute_offset
                }
                // Each point sits at its hour on x and its average on y, and carries the aggregate
                // for the marker texts.
                val entry = Entry(hour.toFloat(), avg.toFloat(), record)
                // One reading gives a hollow circle, several equal readings a line, and several
                // with a spread a rectangle; any other case falls through to singles.
                if (count == 1) {
                    singles.add(entry)
                    continue
                }
                if (count > 1 && minValue == maxValue) {
                    flats.add(entry)
                    continue
                }
                if (count > 1 && maxValue > minValue) {
                    ranges.add(entry)
                    continue
                }
                singles.add(entry)
            }
        }

        val binding = viewBinding
        val strokeWidth = binding.spoChart.context.resources.getDimension(R.dimen.dp_1)
        val singleSet = ScatterDataSet(singles, "").apply {
            axisDependency = YAxis.AxisDependency.RIGHT
            shapeRenderer = HollowCircleScatterShapeRenderer(strokeWidth)
            color = binding.spoChart.context.getColor(R.color.spo_marker_line)
            // A highlight color of 0 is fully transparent, so selecting a point draws no visible
            // highlight lines.
            highLightColor = 0
        }
        val flatSet = ScatterDataSet(flats, "").apply {
            axisDependency = YAxis.AxisDependency.RIGHT
            shapeRenderer = LineScatterShapeRenderer(strokeWidth)
            color = binding.spoChart.context.getColor(R.color.spo_marker_line)
            highLightColor = 0
        }
        val rangeSet = ScatterDataSet(ranges, "").apply {
            axisDependency = YAxis.AxisDependency.RIGHT
            // Receives the right axis maximum, 110 as set in initChart.
            shapeRenderer = RectangleScatterShapeRenderer(binding.spoChart.axisRight.mAxisMaximum)
            color = binding.spoChart.context.getColor(R.color.spo_chart_line)
            highLightColor = 0
        }
        singleSet.scatterShapeSize = binding.spoChart.context.resources.getDimension(R.dimen.dp_6)
        flatSet.scatterShapeSize = binding.spoChart.context.resources.getDimension(R.dimen.dp_5)
        rangeSet.scatterShapeSize = binding.spoChart.context.resources.getDimension(R.dimen.dp_5)

        // The sets are added in the order singles, flats, ranges, and this list is the order
        // ScatterData holds them in.
        val dataSets = ArrayList<IScatterDataSet>().apply {
            add(singleSet)
            add(flatSet)
            add(rangeSet)
        }
        val scatterData = ScatterData(dataSets).apply {
            setDrawValues(false)
        }
        // Data is replaced on each call, so empty lists leave an empty chart rather than the
        // previous day's points.
        binding.spoChart.data = scatterData
        binding.spoChart.invalidate()
    }

    override fun inflateBinding() = FragmentSpoDayBinding.inflate(layoutInflater)

    override fun showLoading(show: Boolean?) {
        val binding = viewBinding
        if (show == true) {
            // Clearing removes the previous day's points so they are not shown behind the empty
            // state.
            binding.spoChart.clear()
        }
        // Invisible rather than gone, so the chart keeps its space; show must not be null here.
        binding.spoChart.setInvisibleIf(show!!)
        binding.avgSpoTitleTxt.setVisible(!show)
        binding.avgSpoTxt.setVisible(!show)
        bottomBinding.bottomLayout.setVisible(!show)
        bottomBinding.llSpoAbnormal.setVisible(!show)
        binding.ivNoData.setVisible(show)
        binding.tvNoData.setVisible(show)
    }

}
