/*
 * Shows stress readings for one date range (day, week, month or year) as a bar chart, a four-slice
 * pie of level percentages and an average label. The range string arrives in the fragment
 * arguments and initData copies it onto the view model. The click handlers, the marker text, the
 * axis setup and the bar layout all switch on that string. initView wires navigation and builds
 * the chart, initData subscribes to four LiveData streams, and loadData asks the view model for
 * data. The observers then redraw the date label, the summary, the pie and the bars.
 */
package com.valrevo.health.stress.fragment

import android.graphics.Color
import android.os.Bundle
import app.chart.ChartStyles
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.skg.watchV9.R
import com.valrevo.databinding.FragmentStressBinding
import com.valrevo.health.stress.StressViewModel
import com.valrevo.health.stress.bean.StressRecord
import com.valrevo.health.stress.bean.StressRespData
import com.valrevo.widget.TMarkerView
import dagger.hilt.android.AndroidEntryPoint
import app.date.DateUtils
import app.ext.setInvisibleIf
import app.ext.setOnSingleClickListener
import app.ext.setVisible
import com.alibaba.android.arouter.launcher.ARouter
import app.health.stress.describeStressLevel
import app.health.stress.stressLevelColor
import java.util.Calendar
import java.util.Collections
import java.util.Date

@AndroidEntryPoint
class StressFragment : Hilt_StressFragment<StressViewModel, FragmentStressBinding>() {

    companion object {

        private const val DATE_RANGE = "date_range"
        /**
         * Stores the range under DATE_RANGE. initData reads it back and hands it to the view
         * model.
         */
        fun newInstance(range: String) = StressFragment().apply {
            arguments = Bundle().apply {
                putString(DATE_RANGE, range)
            }
        }
    }

    override fun inflateBinding(): FragmentStressBinding {
        return FragmentStressBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Going back is never checked. Only forward moves are limited.
        viewBinding.ibLast.setOnSingleClickListener {
            viewModel?.shiftDateBackward()
        }
        // Moves forward only when DateUtils.isAfter reports today after the current date. Both
        // dates are formatted with the range's pattern, so week compares whole days, month
        // compares year-month and year compares only the year.
        viewBinding.ibNext.setOnSingleClickListener {
            // 在前进日期前检查是否超过今天
            val dateFormat = when (viewModel?.dateRange) {
                "day" -> "yyyy-MM-dd"
                "week" -> "yyyy-MM-dd"
                "month" -> "yyyy-MM"
                "year" -> "yyyy"
                else -> "yyyy-MM-dd"
            }
            // With no current date yet, the click does nothing.
            val currentDate = viewModel?.curDate?.value ?: return@setOnSingleClickListener
            val currentDateStr = DateUtils.formatWithPattern(currentDate, dateFormat)

            if (DateUtils.isAfter(DateUtils.formatTodayDate(), currentDateStr, dateFormat)) {
                viewModel?.shiftDateForward()
            }
        }
        viewBinding.ivStressRem.setOnSingleClickListener {
            // Opens the stress explanation screen through its ARouter path, using this fragment's
            // context.
            ARouter.getInstance().build("/stress_explain/activity").navigation(context)
        }
        // 初始化图表
        initChart()
    }
    override fun initData(bundle: Bundle?) {
        // If the argument is missing, the view model keeps whatever dateRange it already had.
        arguments?.getString(DATE_RANGE)?.let {
            viewModel?.dateRange = it
        }
        // 订阅 LiveData
        viewModel?.curDate?.observe(this) { date ->
            updateDateLabel(date)
        }

        viewModel?.metaLiveData?.observe(this) { meta ->
            showStressMeta(meta)
        }

        viewModel?.recordsLiveData?.observe(this) { list ->
            updateChartData(list)
        }
        viewModel?.noDataLiveData?.observe(this) {
            setNoDataVisible(it!!)
        }
        // The screen starts in the no-data state and stays there until noDataLiveData posts false.
        setNoDataVisible(true)
    }

    override fun loadData() {
        viewModel?.requestData()
    }

    private fun showStressMeta(meta: StressRespData.Meta?) {
        // A null summary leaves the previous label, value, percentages and pie as they were.
        if (meta == null) return
        // Unknown ranges fall back to the day label here. setNoDataVisible uses empty text for the
        // same case.
        viewBinding.stressValueLabel.text = when (viewModel?.dateRange) {
            "day" -> getString(R.string.stress_day_avg_value)
            "week" -> getString(R.string.stress_week_avg_value)
            "month" -> getString(R.string.stress_month_avg_value)
            "year" -> getString(R.string.stress_year_avg_value)
            else -> getString(R.string.stress_day_avg_value)
        }
        viewBinding.tvStressValue.text =
            "${meta.avg_value}${requireContext().describeStressLevel(meta.avg_value)}"
        viewBinding.stressLevelLayout.tooHighValue.text = "${meta.tooHigh}%"
        viewBinding.stressLevelLayout.mediumValue.text = "${meta.medium}%"
        viewBinding.stressLevelLayout.normalValue.text = "${meta.normal}%"
        viewBinding.stressLevelLayout.relaxValue.text = "${meta.relax}%"
        updatePieChart(meta)
    }

    /**
     * Both this method and showStressMeta write stressValueLabel, so whichever observer fires last
     * decides its text. With data present, this method sets the range label again but does not
     * touch the value text.
     */
    fun setNoDataVisible(isNoData: Boolean) {
        if (isNoData) {
            // The chart is cleared only when switching to no data. Showing data again relies on
            // updateChartData to refill it.
            viewBinding.stressChart.clear()
        }
        viewBinding.stressChart.setInvisibleIf(isNoData)
        viewBinding.ivNoData.setVisible(isNoData)
        viewBinding.stressValueLabel.text = if (isNoData) {
            this@StressFragment.getString(R.string.no_data_record)
        } else {
            when (viewModel?.dateRange) {
                "day" -> getString(R.string.stress_day_avg_value)
                "week" -> getString(R.string.stress_week_avg_value)
                "month" -> getString(R.string.stress_month_avg_value)
                "year" -> getString(R.string.stress_year_avg_value)
                else -> ""
            }
        }
        viewBinding.tvStressValue.setInvisibleIf(isNoData)
        viewBinding.ivStressRem.setInvisibleIf(isNoData)
        viewBinding.stressLevelLayout.root.setVisible(!isNoData)
    }

    fun initChart() {
        val chart = viewBinding.stressChart
         // Applies the shared bar-chart style first. The settings below then override touch,
         // markers and axes.
         ChartStyles.initBarChart(chart)
        chart.setTouchEnabled(true)
        // 设置 MarkerView
        chart.setDrawMarkers(true)
        // The marker shows two lines: the first is the time or date of the bar, the second is its
        // value plus a level description.
        val mv = object :
            TMarkerView(
                requireContext()
            ) {
            override fun getFirstMarkerText(e: Entry?): String {
                e ?: return ""
                return when (viewModel?.dateRange) {
                    "day" -> String.format(
                        "%02d:00 - %02d:00",
                        e.x.toInt(),
                        e.x.toInt() + 1
                    )

                    "week", "month" -> {
                        // Week and month entries carry their StressRecord as entry data. Entries
                        // without one show a dashed placeholder. The %02d width is a minimum, so a
                        // four-digit year prints in full.
                        val record = e.data as? StressRecord
                        record?.let {
                            String.format("%02d.%02d.%02d", it.year, it.month, it.day)
                        } ?: "--.--.--"
                    }

                    "year" -> {
                        val record = e.data as? StressRecord
                        record?.let {
                            String.format("%02d.%02d", it.year, it.month)
                        } ?: "--.--"
                    }
                    else -> ""
                }
            }

            override fun getSecoudMarkerText(e: Entry?): String {
                e ?: return ""

                // The level word comes from the bar height e.y. For day bars the height is the
                // hour's maximum, so an hour with min 30 and max 45 shows "30 - 45" with the level
                // of 45.
                val record = e.data as? StressRecord ?: return ""
                return context.describeStressLevel(e.y.toInt()).let { level ->
                    when (viewModel?.dateRange) {
                        "day" -> if (record.min == record.max) "${record.max}$level" else "${record.min} - ${record.max}$level"
                        else -> "${record.avg}$level"
                    }
                }
            }
        }
        mv.setMarkerLineColor(R.color.calories_marker_line)
        mv.setMarkerColor(R.color.chart_marker_color)
        mv.setMarkerPopupColor(R.color.chart_marker_popup)
        mv.setMarkerTextColor(R.color.chart_marker_text)
        mv.setChartView(chart)
        chart.marker = mv

        // 设置 X 轴
        val xAxis = chart.xAxis
        // The axis layout is chosen from dateRange at the moment initChart runs. Bars in week,
        // month and year are placed at slot start + 0.5, and isCenterAxisLabels puts each label
        // under its slot.
        when (viewModel?.dateRange) {
            "day" -> {
                // Forcing 5 labels across 0 to 24 gives ticks at 0, 6, 12, 18 and 24.
                xAxis.setLabelCount(5, true)
                xAxis.axisMinimum = 0f
                xAxis.axisMaximum = 24f
                xAxis.setValueFormatter { value, _ ->
                    val hour = value.toInt()
                    return@setValueFormatter String.format("%02d:00", hour)
                }
            }

            "week" -> {
                xAxis.setLabelCount(7, false)
                xAxis.isCenterAxisLabels = true
                xAxis.axisMinimum = 1f
                xAxis.axisMaximum = 8f
                xAxis.setValueFormatter { value, _ ->
                    val weekDays = requireContext().resources.getStringArray(R.array.weeks)
                    val index = value.toInt()
                    // The weeks array is read as 1-based: value 1 maps to weeks[0]. Values outside
                    // 1 to 7 get no label.
                    if (index < 1 || index > 7) "" else weekDays[index - 1]
                }
            }

            "year" -> {
                xAxis.setLabelCount(12, false)
                xAxis.setValueFormatter { value, _ ->
                    val months = requireContext().resources.getStringArray(R.array.months)
                    val index = value.toInt()
                    // Month slots 1 to 12 map to months[0] to months[11]. The maximum of 13 closes
                    // the last slot.
                    if (index < 1 || index > 12) "" else months[index - 1]
                }
                xAxis.axisMinimum = 1f
                xAxis.axisMaximum = 13f
                xAxis.isCenterAxisLabels = true
            }

            "month" -> {
                xAxis.setLabelCount(5, true)
                xAxis.setValueFormatter { value, axis ->
                    val day = value.toInt()
                    when {
                        day < 1 -> ""
                        // updateChartData sets axisMaximum to the number of days plus 1. In a
                        // 31-day month the maximum is 32, and the forced last label at 32 is
                        // clamped to print "31".
                        day > axis.axisMaximum - 1 -> String.format(
                            "%02.0f",
                            axis.axisMaximum - 1
                        )
                        else -> String.format("%02.0f", value)
                    }
                }
                xAxis.axisMinimum = 1f
                // This 31 is only a starting value. Each month's data replaces it with that
                // month's length plus 1.
                xAxis.axisMaximum = 31f
            }
        }
        xAxis.textColor = requireContext().getColor(R.color.chart_axis_text_color)
        xAxis.gridColor = requireContext().getColor(R.color.chart_grid_color)
        xAxis.axisLineColor = requireContext().getColor(R.color.chart_grid_color)
        // Both Y axes are fixed from 0 to 110, so bar heights keep one scale whatever the data
        // holds.
        chart.axisLeft.labelCount = 5
        chart.axisLeft.axisMinimum = 0f
        chart.axisLeft.axisMaximum = 110f
        chart.axisRight.let {
            it.textColor = requireContext().getColor(R.color.chart_axis_text_color)
            it.gridColor = requireContext().getColor(R.color.chart_grid_color)
            it.axisLineColor = requireContext().getColor(R.color.chart_grid_color)
            it.labelCount = 5
            it.axisMinimum = 0f
            it.axisMaximum = 110f
        }
    }

    /**
     * Builds the range label and the next-button state from the same date. The button state
     * mirrors the check in the ibNext click handler.
     */
    private fun updateDateLabel(date: Date) {
        viewBinding.dateText.text = when (viewModel?.dateRange) {
            "day" -> DateUtils.formatWithPattern(date, "yyyy.MM.dd")
            "week" -> DateUtils.formatWeekStartDotted(date) + "-" + DateUtils.formatWeekEndDotted(date)
            "month" -> DateUtils.formatMonthStart(date) + "-" + DateUtils.formatMonthEnd(date)
            "year" -> DateUtils.formatYearStart(date) + "-" + DateUtils.formatYearEnd(date)
            else -> ""
        }

        // 判断是否允许向后导航
        val currentDateFormat = when (viewModel?.dateRange) {
            "day" -> "yyyy-MM-dd"
            "week" -> "yyyy-MM-dd"
            "month" -> "yyyy-MM"
            "year" -> "yyyy"
            else -> "yyyy-MM-dd"
        }

        val current = DateUtils.formatWithPattern(date, currentDateFormat)
        // Disabling the button only greys it out. The click handler repeats the check.
        viewBinding.ibNext.isEnabled =
            DateUtils.isAfter(DateUtils.formatTodayDate(), current, currentDateFormat)
    }

    fun onDateSelected(date: Date) {
        // The curDate observer then refreshes the label and the next-button state.
        viewModel?.setCurDate(date)
    }

    /**
     * Sorts the given list in place by minute_offset before grouping or plotting. A null or empty
     * list returns without touching the chart, so clearing is left to setNoDataVisible.
     */
    fun updateChartData(records: List<StressRecord>?) {
        if (records != null && records.size > 1) {
            Collections.sort(records, MinuteOffsetComparator())
        }
        if (records == null || records.isEmpty()) return
        when (viewModel?.dateRange) {
            "day" -> {
                // 按小时分组，取该小时数据的最小/最大/平均值
                val hourMap = linkedMapOf<Int, MutableList<StressRecord>>()
                records.forEach { record ->
                    val hour = record.minute_offset / 60
                    hourMap.getOrPut(hour) { mutableListOf() }.add(record)
                }
                // Sorting the entries by hour fixes the order in which bar data sets are built.
                val sortedEntries = hourMap.entries.sortedWith(HourKeyComparator())
                val dataSets = mutableListOf<IBarDataSet>()
                sortedEntries.forEach { (key, list) ->
                    val avg = list.sumOf { it.value } / list.size
                    val min = list.minOf { it.value }
                    val max = list.maxOf { it.value }
                    val count = list.size
                    // A synthetic record sums up the hour. value is set to the maximum, so the bar
                    // height and colour follow the hour's highest reading. preMinuteOffset and
                    // minute_offset hold the first and last offsets of the sorted group.
                    val avgRecord = StressRecord().apply {
                        this.avg = avg
                        this.max = max
                        this.min = min
                        this.count = count
                        this.value = max
                        this.preMinuteOffset = list.first().minute_offset
                        this.minute_offset = list.last().minute_offset
                    }
                    val entry = BarEntry(key.toFloat(), avgRecord.value.toFloat(), avgRecord)
                    // Each bar gets its own data set so it can carry its own level colour.
                    val set = BarDataSet(mutableListOf(entry), "")
                    set.color = requireContext().stressLevelColor(avgRecord.value)
                    set.barShadowColor = Color.TRANSPARENT
                    set.highLightAlpha = 0
                    dataSets.add(set)
                }
                ChartStyles.setBarData(viewBinding.stressChart, dataSets)
            }

            "week" -> {
                val dataSets = mutableListOf<IBarDataSet>()
                records.forEachIndexed { index, record ->
                    val entry = BarEntry(index.toFloat() + 1.5f, record.avg.toFloat(), record)
                    val set = BarDataSet(mutableListOf(entry), "")
                    set.color = requireContext().stressLevelColor(record.avg)
                    set.barShadowColor = Color.TRANSPARENT
                    set.highLightAlpha = 0
                    dataSets.add(set)
                }
                ChartStyles.setBarData(viewBinding.stressChart, dataSets)
            }

            "month" -> {
                val dataSets = mutableListOf<IBarDataSet>()
                records.forEach { record ->
                    val entry = BarEntry(record.day.toFloat() + 0.5f, record.avg.toFloat(), record)
                    val set = BarDataSet(mutableListOf(entry), "")
                    set.color = requireContext().stressLevelColor(record.avg)
                    set.barShadowColor = Color.TRANSPARENT
                    set.highLightAlpha = 0
                    dataSets.add(set)
                }
                //获取当前月有多少天
                val calendar = Calendar.getInstance().apply { time = viewModel?.curDate?.value ?: Date() }
                val dayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                // A 30-day month gives a maximum of 31, so the last bar at 30.5 still fits inside
                // the axis.
                viewBinding.stressChart.xAxis.axisMaximum = dayOfMonth.toFloat() + 1
                 ChartStyles.setBarData(viewBinding.stressChart, dataSets)
            }

            "year" -> {
                val dataSets = mutableListOf<IBarDataSet>()
                records.forEach { record ->
                    val entry =
                        BarEntry(record.month.toFloat() + 0.5f, record.avg.toFloat(), record)
                    val set = BarDataSet(mutableListOf(entry), "")
                    set.color = requireContext().stressLevelColor(record.avg)
                    set.barShadowColor = Color.TRANSPARENT
                    set.highLightAlpha = 0
                    dataSets.add(set)
                }
                ChartStyles.setBarData(viewBinding.stressChart, dataSets)
            }
        }
    }

    /**
     * The four slices and the four colours are added in the same order (too high, medium, normal,
     * relax), so each slice gets its matching colour.
     */
    fun updatePieChart(meta: StressRespData.Meta) {
        val pieEntries = mutableListOf<PieEntry>()
        pieEntries.add(PieEntry(meta.tooHigh.toFloat(), ""))
        pieEntries.add(PieEntry(meta.medium.toFloat(), ""))
        pieEntries.add(PieEntry(meta.normal.toFloat(), ""))
        pieEntries.add(PieEntry(meta.relax.toFloat(), ""))
        val colors = mutableListOf<Int>()
        colors.add(resources.getColor(R.color.stress_level_high))
        colors.add(resources.getColor(R.color.stress_level_medium))
        colors.add(resources.getColor(R.color.stress_level_normal))
        colors.add(resources.getColor(R.color.stress_level_relex))
        ChartStyles.setPieData(
            viewBinding.stressLevelLayout.stressLevelChart,
            pieEntries,
            colors
        )
    }

    /**
     * Orders the hour groups by ascending hour key.
     */
    class HourKeyComparator : Comparator<Map.Entry<Int, List<StressRecord>>> {
        override fun compare(
            o1: Map.Entry<Int, List<StressRecord>>,
            o2: Map.Entry<Int, List<StressRecord>>
        ): Int {
            return compareValues(o1.key, o2.key)
        }
    }

    /**
     * Orders records by ascending minute_offset, which puts each hour group's first and last
     * records in time order.
     */
    class MinuteOffsetComparator : Comparator<StressRecord> {
        override fun compare(o1: StressRecord, o2: StressRecord): Int {
            return compareValues(o1.minute_offset, o2.minute_offset)
        }
    }
}
