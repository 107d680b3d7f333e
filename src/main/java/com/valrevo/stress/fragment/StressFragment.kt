/*
 * Shows stress statistics for one date range (day, week, month or year) passed in as a fragment
 * argument: a bar chart of records, an average value with its unit, and a pie chart of four
 * stress-level percentages. initData subscribes to four LiveData streams from the ViewModel, and
 * each emission goes to one of updateDateText, updateStressMeta, updateRecords or
 * setNoDataVisible. initView wires the previous, next and explanation buttons and calls initChart,
 * which sets the axes from viewModel.rangeType. Every branch on rangeType expects one of the four
 * strings; any other value falls to an else branch that leaves labels empty and draws no bars.
 */
package com.valrevo.stress.fragment

import android.annotation.SuppressLint
import com.valrevo.mvvm.base.BaseLazyFragment
import android.graphics.Color
import android.os.Bundle
import chartutils.ChartStyler
import com.alibaba.android.arouter.launcher.ARouter
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.skg.watchV9.R
import com.valrevo.databinding.FragmentStressBinding
import com.valrevo.stress.StressViewModel
import com.valrevo.stress.bean.StressRecord
import com.valrevo.stress.bean.StressRespData
import com.valrevo.widget.TMarkerView
import dagger.hilt.android.AndroidEntryPoint
import dateutils.DateUtils
import stressutils.StressUtils
import app.ext.ViewUtils
import java.util.Calendar
import java.util.Date

/**
 * Every ViewModel access uses a safe call, so while viewModel is null those calls do nothing and
 * every rangeType switch takes its else branch.
 */
@AndroidEntryPoint
class StressFragment : BaseLazyFragment<StressViewModel, FragmentStressBinding>() {

    companion object {
        /**
         * The range string is stored under the key "date_range", which initData reads back and
         * passes to the ViewModel.
         */
        fun newInstance(range: String) = StressFragment().apply {
            arguments = Bundle().apply {
                putString("date_range", range)
            }
        }
    }

    /**
     * 创建界面布局
     */
    override fun inflateBinding(): FragmentStressBinding {
        return FragmentStressBinding.inflate(layoutInflater)
    }

    /**
     * Only the observers push data into the views; this method itself reads no data except the
     * range argument.
     */
    override fun initData(bundle: Bundle?) {
        // 从参数中获取日期范围类型
        arguments?.getString("date_range")?.let { dateRange ->
            viewModel?.setDateRange(dateRange)
        }

        // 订阅 ViewModel 中的 LiveData，实时更新日期
        viewModel?.dateLiveData?.observe(this) { date ->
            updateDateText(date)
        }

        // 订阅 ViewModel 中的 LiveData，实时更新压力数据
        viewModel?.metaLiveData?.observe(this) { meta ->
            updateStressMeta(meta)
        }

        // 订阅 ViewModel 中的 LiveData，实时更新压力记录
        viewModel?.recordsLiveData?.observe(this) { records ->
            updateRecords(records)
        }

        // 订阅 ViewModel 中的 LiveData，实时更新无数据状态
        viewModel?.syncingLiveData?.observe(this) { isEmpty ->
            setNoDataVisible(isEmpty)
        }

        // The chart starts cleared and hidden, with the no-data image shown, until syncingLiveData
        // emits false.
        setNoDataVisible(true) // 默认显示无数据状态
    }

    /**
     * Results of fetchData reach the screen only through the observers registered in initData.
     */
    override fun loadData() {
        viewModel?.fetchData()
    }

    /**
     * 选择日期
     */
    fun selectDate(date: Date) {
        viewModel?.selectDate(date)
    }

    /**
     * 设置无数据可视状态
     */
    fun setNoDataVisible(isEmpty: Boolean) {
        // Clearing happens only here, because drawChart returns early on null or empty records
        // without touching the chart.
        if (isEmpty) {
            // 清空图表数据
            viewBinding.stressChart.clear()
        }

        // 控制图表、空页面显示、标题
        ViewUtils.setInvisible(viewBinding.stressChart, isEmpty)
        ViewUtils.setVisible(viewBinding.ivNoData, isEmpty)
        viewBinding.tvAvgTitle.text = when {
            isEmpty -> getString(R.string.no_data_record)
            else -> {
                // An unknown range gives an empty title here, while updateStressMeta falls back to
                // the day title instead.
                when (viewModel?.rangeType) {
                    "day" -> getString(R.string.stress_day_avg_value)
                    "week" -> getString(R.string.stress_week_avg_value)
                    "month" -> getString(R.string.stress_month_avg_value)
                    "year" -> getString(R.string.stress_year_avg_value)
                    else -> ""
                }
            }
        }

        // 控制数值、饼图布局显示
        ViewUtils.setInvisible(viewBinding.tvStressValue, isEmpty)
        ViewUtils.setInvisible(viewBinding.ivStressRem, isEmpty)
        // The level layout is the inverse of the no-data image: shown only when data exists.
        ViewUtils.setVisible(viewBinding.stressLevelLayout.root, isEmpty.not())
    }

    @SuppressLint("NewApi")
    fun initChart() {
        viewBinding.stressChart.apply {
            ChartStyler.initStyle(this)
            setTouchEnabled(true)
            setDrawMarkers(true)

            // 创建自定义 MarkerView
            val customMarkerView = object : TMarkerView(requireContext()) {
                // The first marker line is the time span of the touched bar. In day mode entry.x
                // is the hour key set in drawChart, so x = 9 gives "09:00 - 10:00"; the other
                // ranges read the StressRecord attached as entry data.
                override fun getFirstMarkerText(entry: Entry?): String? {
                    if (entry == null) return ""
                    val timeText = when (viewModel?.rangeType) {
                        "day" -> {
                            val startHour = entry.x.toInt()
                            "%02d:00 - %02d:00".format(startHour, startHour + 1)
                        }

                        "week" -> {
                            val item = entry.data as? StressRecord
                            item?.let {
                                "%02d.%02d.%02d".format(it.year, it.month, it.day)
                            } ?: "--.--.--"
                        }

                        "month" -> {
                            val item = entry.data as? StressRecord
                            item?.let {
                                "%02d.%02d.%02d".format(it.year, it.month, it.day)
                            } ?: "--.--.--"
                        }

                        "year" -> {
                            // %02d only pads, so a four-digit year prints in full; a missing
                            // record shows placeholder dashes.
                            val item = entry.data as? StressRecord
                            item?.let {
                                "%02d.%02d".format(it.year, it.month)
                            } ?: "--.--"
                        }

                        else -> ""
                    }
                    return timeText
                }

                // The second line shows the record's min–max span, or one value when they match.
                // The unit comes from entry.y, which is the hourly max in day mode and the average
                // in the other modes.
                override fun getSecoudMarkerText(entry: Entry?): String {
                    if (entry == null) return ""
                    val item = entry.data as? StressRecord ?: return ""
                    val unit = StressUtils.getUnit(context, entry.y.toInt())
                    return if (item.min == item.max) {
                        "${item.max}$unit"
                    } else {
                        "${item.min} - ${item.max}$unit"
                    }
                }
            }
            customMarkerView.setMarkerLineColor(R.color.calories_marker_line)
            customMarkerView.setMarkerColor(R.color.chart_marker_color)
            customMarkerView.setMarkerPopupColor(R.color.chart_marker_popup)
            customMarkerView.setMarkerTextColor(R.color.chart_marker_text)
            customMarkerView.setChartView(this)
            marker = customMarkerView
            val xAxis = xAxis
            // Each range sets its own axis bounds and label format; drawChart places bars to match
            // these bounds.
            when (viewModel?.rangeType) {
                "day" -> {
                    xAxis.setLabelCount(5, true)
                    xAxis.axisMinimum = 0f
                    // With five forced labels across 0–24 the ticks fall at 0, 6, 12, 18 and 24
                    // hours.
                    xAxis.axisMaximum = 24f
                    xAxis.valueFormatter = IAxisValueFormatter { value, _ ->
                        "%02d:00".format(value.toInt())
                    }
                }

                "week" -> {
                    xAxis.setLabelCount(7, false)
                    xAxis.setCenterAxisLabels(true)
                    xAxis.axisMinimum = 1f
                    // The week axis spans 1–8 with centred labels; drawChart puts the first record
                    // at 1.5, so it sits in the middle of the slot labelled weeks[0].
                    xAxis.axisMaximum = 8f
                    xAxis.valueFormatter = IAxisValueFormatter { value, _ ->
                        val weeks = requireContext().resources.getStringArray(R.array.weeks)
                        val index = value.toInt()
                        if (index in 1..7) {
                            weeks[index - 1]
                        } else {
                            ""
                        }
                    }
                }

                "month" -> {
                    xAxis.setLabelCount(5, true)
                    // Labels past axisMaximum − 1 are clamped to that value. drawChart later sets
                    // axisMaximum to days-in-month + 1, so in a 30-day month the last label reads
                    // 30.
                    xAxis.valueFormatter = IAxisValueFormatter { value, axis ->
                        val index = value.toInt()
                        when {
                            index < 1 -> ""
                            index > axis.axisMaximum - 1 -> "%02.0f".format(axis.axisMaximum - 1)
                            else -> "%02.0f".format(value)
                        }
                    }
                    xAxis.axisMinimum = 1f
                    // This 31 is only a default; drawChart replaces it with the real month length
                    // on every month draw.
                    xAxis.axisMaximum = 31f
                }

                "year" -> {
                    xAxis.setLabelCount(12, false)
                    xAxis.valueFormatter = IAxisValueFormatter { value, _ ->
                        val months = requireContext().resources.getStringArray(R.array.months)
                        val index = value.toInt()
                        if (index in 1..12) {
                            months[index - 1]
                        } else {
                            ""
                        }
                    }
                    xAxis.axisMinimum = 1f
                    // Months occupy slots 1–12 on a 1–13 axis, and bars at month + 0.5 sit under
                    // the centred month labels.
                    xAxis.axisMaximum = 13f
                    xAxis.setCenterAxisLabels(true)
                }

                else -> {}
            }
            xAxis.textColor = requireContext().getColor(R.color.chart_axis_text_color)
            xAxis.gridColor = requireContext().getColor(R.color.chart_grid_color)
            xAxis.axisLineColor = requireContext().getColor(R.color.chart_grid_color)

            axisLeft.run {
                labelCount = 5
                // Both vertical axes are fixed at 0–110, so bar heights never rescale with the
                // data.
                axisMinimum = 0f
                axisMaximum = 110f
            }

            axisRight.run {
                textColor = requireContext().getColor(R.color.chart_axis_text_color)
                gridColor = requireContext().getColor(R.color.chart_grid_color)
                axisLineColor = requireContext().getColor(R.color.chart_grid_color)
                labelCount = 5
                axisMinimum = 0f
                axisMaximum = 110f
            }
        }
    }

    // 初始化布局
    override fun initView() {
        ViewUtils.setClickListener(viewBinding.ibLast) {
            // Going back is unconditional; only the forward button is gated.
            viewModel?.previous()
        }
        ViewUtils.setClickListener(viewBinding.ibNext) {
            val pattern = when (viewModel?.rangeType) {
                "day" -> "yyyy-MM-dd"
                "week" -> "yyyy-MM-dd"
                "month" -> "yyyy-MM"
                "year" -> "yyyy"
                else -> "yyyy-MM-dd"
            }
            // 仅当当前日期早于今天时才能切换到下一段
            viewModel?.dateLiveData?.value?.let { current ->
                val date = DateUtils.formatDate(current, pattern)
                // Both dates are reduced to the range's pattern before comparing, so the check
                // works at day, month or year granularity; week mode compares whole days. next()
                // runs only when DateUtils.isAfter reports today as later, and nothing happens
                // while dateLiveData has no value.
                val isAfter = DateUtils.isAfter(DateUtils.today(), date, pattern)
                if (isAfter) {
                    viewModel?.next()
                }
            }
        }
        ViewUtils.setClickListener(viewBinding.ivStressRem) {
            // 跳转压力说明页面
            ARouter.getInstance().build("/stress_explain/activity").navigation(context)
        }
        initChart()
    }

    /**
     * 更新日期文本
     */
    private fun updateDateText(date: Date) {
        // Day mode shows one date; the other modes join the period's start and end with a hyphen.
        val formattedDate = when (viewModel?.rangeType) {
            "day" -> DateUtils.formatDate(date, "yyyy.MM.dd")
            "week" -> "${DateUtils.formatWeekStart(date)}-${DateUtils.formatWeekEnd(date)}"
            "month" -> "${DateUtils.formatMonthStart(date)}-${DateUtils.formatMonthEnd(date)}"
            "year" -> "${DateUtils.formatYearStart(date)}-${DateUtils.formatYearEnd(date)}"
            else -> ""
        }
        viewBinding.tvDate.text = formattedDate
    }

    /**
     * 更新压力数据及图表显示
     */
    @SuppressLint("SetTextI18n")
    private fun updateStressMeta(meta: StressRespData.Meta?) {
        // A null meta is ignored and leaves the previous values on screen; the empty state is
        // driven only by syncingLiveData.
        meta ?: return
        val title = when (viewModel?.rangeType) {
            "day" -> getString(R.string.stress_day_avg_value)
            "week" -> getString(R.string.stress_week_avg_value)
            "month" -> getString(R.string.stress_month_avg_value)
            "year" -> getString(R.string.stress_year_avg_value)
            else -> getString(R.string.stress_day_avg_value)
        }
        viewBinding.tvAvgTitle.text = title
        // The unit is chosen from the average value itself.
        viewBinding.tvStressValue.text = "${meta.avg_value}${StressUtils.getUnit(requireContext(), meta.avg_value)}"

        viewBinding.stressLevelLayout.tvTooHigh.text = "${meta.tooHigh}%"
        viewBinding.stressLevelLayout.tvMedium.text = "${meta.medium}%"
        viewBinding.stressLevelLayout.tvNormal.text = "${meta.normal}%"
        viewBinding.stressLevelLayout.tvRelax.text = "${meta.relax}%"
        // The four percentages also feed the pie chart, in the same order as the text fields.
        drawPieChart(meta)
    }

    /**
     * Records sort by minute offset; hour groups sort by their integer key.
     */
    private fun recordComparator() = compareBy<StressRecord> { it.minute_offset }
    private fun entryComparator() = compareBy<Map.Entry<Int, ArrayList<StressRecord>>> { it.key }

    /**
     * 更新压力记录数据及图表显示
     */
    fun updateRecords(records: MutableList<StressRecord>?) {
        // The list is sorted in place, so the object held by recordsLiveData is reordered too.
        records?.let {
            if (it.size > 1) {
                // 根据时间偏移量排序
                it.sortWith(recordComparator())
            }
        }
        // A null or empty list reaches drawChart, which returns at once and leaves any earlier
        // bars in place.
        drawChart(records)
    }

    /**
     * 绘制图表
     */
    @SuppressLint("NewApi")
    private fun drawChart(records: MutableList<StressRecord>?) {
        // 没有数据，直接返回
        if (records.isNullOrEmpty()) {
            return
        }

        // 处理不同时间范围的数据
        when (viewModel?.rangeType) {
            "day" -> {
                // 创建一个新的 Map 来存储合并后的数据
                val mergedMap = LinkedHashMap<Int, ArrayList<StressRecord>>()

                // 遍历所有记录，按小时分组
                for (record in records) {
                    // Integer division groups records by hour: minute_offset 615 gives key 10.
                    val hourKey =
                        record.minute_offset / 60
                    mergedMap.getOrPut(hourKey) { arrayListOf() }.add(record)
                }
                // Each hour becomes its own data set holding one bar, so each bar can carry its
                // own colour.
                val data = mergedMap.entries.sortedWith(entryComparator()).mapTo(mutableListOf<IBarDataSet>()) { (key, value) ->
                    val record = StressRecord()
                    // The bar height and colour use the hourly maximum, while avg, min and count
                    // are kept for the marker text.
                    record.avg = value.sumOf { it.value } / value.size
                    record.max = value.maxOf { it.value }
                    record.min = value.minOf { it.value }
                    record.count = value.size
                    record.value = record.max
                    // After the sort in updateRecords, the first and last records are the earliest
                    // and latest in the hour.
                    record.preMinuteOffset = value.first().minute_offset
                    record.minute_offset = value.last().minute_offset
                    val entry = BarEntry(key.toFloat(), record.value.toFloat(), record)
                    BarDataSet(listOf(entry), "").apply {
                        color = StressUtils.getColor(requireContext(), record.value)
                        barShadowColor = Color.TRANSPARENT
                        highLightAlpha = 0
                    }
                }
                ChartStyler.setBarData(viewBinding.stressChart, data)
            }

            "week" -> {
                val data = mutableListOf<IBarDataSet>()
                records.indices.forEach { index ->
                    val record = records[index]
                    // Week bars are placed by list position, not by date: the third record lands
                    // at 3.5 whatever its weekday.
                    val barEntry = BarEntry(index.toFloat() + 1.5f, record.avg.toFloat(), record)
                    val barDataSet = BarDataSet(listOf(barEntry), "").apply {
                        color = StressUtils.getColor(requireContext(), record.avg)
                        barShadowColor = Color.TRANSPARENT
                        highLightAlpha = 0
                    }
                    data.add(barDataSet)
                }
                ChartStyler.setBarData(viewBinding.stressChart, data)
            }

            "month" -> {
                val data = mutableListOf<IBarDataSet>()
                records.forEach { record ->
                    val barEntry = BarEntry(record.day.toFloat() + 0.5f, record.avg.toFloat(), record)
                    val barDataSet = BarDataSet(listOf(barEntry), "").apply {
                        color = StressUtils.getColor(requireContext(), record.avg)
                        barShadowColor = Color.TRANSPARENT
                        highLightAlpha = 0
                    }
                    data.add(barDataSet)
                }
                val calendar = Calendar.getInstance()
                calendar.time = viewModel?.dateLiveData?.value ?: Date()
                val dayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                // The axis end follows the selected month's length, or today's month if no date is
                // set; a 28-day month gives 29.
                viewBinding.stressChart.xAxis.axisMaximum = dayOfMonth.toFloat() + 1f
                ChartStyler.setBarData(viewBinding.stressChart, data)
            }

            "year" -> {
                val data = mutableListOf<IBarDataSet>()
                records.forEach { record ->
                    val barEntry = BarEntry(record.month.toFloat() + 0.5f, record.avg.toFloat(), record)
                    val barDataSet = BarDataSet(listOf(barEntry), "").apply {
                        color = StressUtils.getColor(requireContext(), record.avg)
                        barShadowColor = Color.TRANSPARENT
                        highLightAlpha = 0
                    }
                    data.add(barDataSet)
                }
                ChartStyler.setBarData(viewBinding.stressChart, data)
            }

            else -> {
                // no-op
            }
        }
    }

    /**
     * 绘制饼状图
     */
    fun drawPieChart(meta: StressRespData.Meta) {
        // 准备饼图数据
        val entries = mutableListOf<PieEntry>().apply {
            // Entry order must match the colour order below: too high, medium, normal, relax.
            add(PieEntry(meta.tooHigh.toFloat(), ""))
            add(PieEntry(meta.medium.toFloat(), ""))
            add(PieEntry(meta.normal.toFloat(), ""))
            add(PieEntry(meta.relax.toFloat(), ""))
        }

        // 定义颜色
        val colors = mutableListOf<Int>().apply {
            // Each colour pairs with the pie entry at the same index.
            add(resources.getColor(R.color.orange_F39F71))
            add(resources.getColor(R.color.yellow_F2D079))
            add(resources.getColor(R.color.green_ABDD6E))
            add(resources.getColor(R.color.green_7AD1A7))
        }

        // 设置饼图数据
        ChartStyler.setPieData(viewBinding.stressLevelLayout.stressLevelChart, entries, colors)
    }
}
