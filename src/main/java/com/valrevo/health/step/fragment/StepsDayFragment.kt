/*
 * Shows one day of steps as a 24-bar hourly chart with a date header and previous/next buttons.
 * The fragment observes curDate and stepsData on the shared StepDetailsViewModel, and the
 * companion functions turn each emission into header text and either the chart or the empty state.
 * initView wires the buttons and styles the chart before any data arrives. initData registers the
 * observers and sets the range to "day", and loadData then asks the view model to fetch.
 */
package com.valrevo.health.step.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.chart.ChartStyles
import app.date.DateUtils
import app.ext.setOnSingleClickListener
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.skg.watchV9.R
import com.valrevo.databinding.FragmentStepDayBinding
import com.valrevo.health.step.StepDetailsViewModel
import com.valrevo.state.bean.StepsRecord
import com.valrevo.state.bean.StepsRespData
import com.valrevo.widget.TMarkerView
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 日步数
 */
class StepsDayFragment : Hilt_StepsDayFragment<StepDetailsViewModel, FragmentStepDayBinding>() {

    companion object {
        /**
         * Next is enabled only while DateUtils.isAfter reports today as later than the shown day,
         * so the view never advances into the future.
         */
        fun updateDate(bindingFrg: StepsDayFragment, date: Date) {
            bindingFrg.viewBinding.dayTxt.text =
                DateUtils.formatDate(date).replace("-", ".")
            val dateStr = DateUtils.formatWithPattern(date, "yyyy-MM-dd")
            val today = DateUtils.formatTodayDate()
            bindingFrg.viewBinding.nextImg.isEnabled = DateUtils.isAfter(today, dateStr, "yyyy-MM-dd")
        }

        /**
         * The total is always written first, as 0 when meta or total_step is missing, even if the
         * empty state follows.
         */
        fun updateStepData(bindingFrg: StepsDayFragment, stepsData: StepsRespData) {
            bindingFrg.viewBinding.totalStepsNumTxt.text =
                String.format(
                    bindingFrg.getString(R.string.step_total_num),
                    stepsData.meta?.total_step ?: 0
                )

            // Records that are present still give the empty state when the total is missing or not
            // positive.
            if (stepsData.records.isNullOrEmpty() || (stepsData.meta?.total_step ?: 0) <= 0) {
                bindingFrg.showEmptyState()
                return
            }
            bindingFrg.showHourlyRecords(stepsData.records)
        }

        /**
         * Bars sit at half-hour offsets, so a value of 13.5 truncates to 13 and gives "13:00".
         */
        private fun formatHourLabel(value: Float, axis: AxisBase?): String {
            // 显示小时标签
            return String.format("%02d:00", value.toInt())
        }
    }

    override fun initView() {
        viewBinding.lastImg.setOnSingleClickListener {
            viewModel?.shiftDatePrevious()
        }

        viewBinding.nextImg.setOnSingleClickListener {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
            val formatDate = simpleDateFormat.format(viewModel?.curDate?.value)
            // Repeats the header's check so a click on a stale enabled button cannot move past
            // today.
            if (DateUtils.isAfter(DateUtils.formatTodayDate(), formatDate.toString(), "yyyy-MM-dd")) {
                viewModel?.shiftDateNext()
            }
        }
        initChart()
        showEmptyState()
    }

    /**
     * Only the range is set here, because setRange does not fetch; the request happens in
     * loadData.
     */
    override fun initData(savedInstanceState: Bundle?) {
        viewModel?.curDate?.observe(this, Observer { updateDate(this, it) })
        viewModel?.stepsData?.observe(this, Observer { updateStepData(this, it) })
        // 设置范围
        viewModel?.setRange("day")
    }

    override fun loadData() {
        viewModel?.requestData()
    }

    fun showHourlyRecords(records: List<StepsRecord>?) {
        // 创建24小时的柱状图值
        val entries = ArrayList<BarEntry>()

        // 初始化24小时的空条目
        for (i in 0..23) {
            // Each bar is centered at hour + 0.5, so hour 0 fills the slot from 0 to 1 on an axis
            // that ends at 24.
            entries.add(BarEntry(i.toFloat() + 0.5f, 0f))
        }

        if (!records.isNullOrEmpty()) {
            // 按小时分组记录
            val hourRecordsMap = records.groupBy { it.hour }

            // 填充每小时的步数
            for (hour in entries.indices) {
                val hourRecords = hourRecordsMap[hour]
                if (hourRecords?.isNotEmpty() == true) {
                    // Records from the same hour are added together: two records for hour 9 with
                    // 300 and 200 steps give a bar height of 500 at x = 9.5.
                    val totalSteps = hourRecords.sumOf { it.step_count }
                    entries[hour].setVals(floatArrayOf(totalSteps.toFloat()))
                }
            }
        }

        val chart = viewBinding.barChart
        ChartStyles.setSingleBarData(chart, entries, ContextCompat.getColor(requireContext(), R.color.step_chart_line))

        // 显示有数据的UI
        chart.visibility = View.VISIBLE
        viewBinding.llHasData.visibility = View.VISIBLE
        viewBinding.noDataImage.visibility = View.GONE
        viewBinding.noDataText.visibility = View.GONE
        // 计算并设置最高步数
        val highestEntry = entries.maxByOrNull { it.y }
        viewBinding.highestStepsNumTxt.text =
            String.format(
                getString(R.string.step_total_num),
                highestEntry?.y?.toInt() ?: 0
            )
    }

    fun initChart() {
        val chart = viewBinding.barChart
        // 先初始化基础图表样式
        ChartStyles.initBarChart(chart)

        // 设置触摸交互
        chart.setTouchEnabled(true)
        // 启用标记
        chart.setDrawMarkers(true)

        // 设置自定义 Marker
        val markerView: TMarkerView = object : TMarkerView(requireContext()) {
            override fun getFirstMarkerText(e: Entry?): String {
                return e?.let {
                    // An entry at x = 9.5 truncates to 9 and reads "09:00 - 10:00".
                    String.format("%02d:00 - %02d:00", it.x.toInt(), it.x.toInt() + 1)
                } ?: ""
            }

            override fun getSecoudMarkerText(e: Entry?): String {
                return e?.let {
                    String.format(
                        getString(R.string.step_total_num),
                        it.y.toInt()
                    )
                } ?: ""
            }
        }
        markerView.setMarkerLineColor(R.color.step_marker_line)
        markerView.setMarkerColor(R.color.chart_marker_color)
        markerView.setMarkerPopupColor(R.color.chart_marker_popup)
        markerView.setMarkerTextColor(R.color.chart_marker_text)

        markerView.setChartView(chart)
        chart.marker = markerView

        val xAxis = chart.xAxis
        // Forces exactly five evenly spaced labels on the hour axis.
        xAxis.setLabelCount(5, true)
        xAxis.valueFormatter = IAxisValueFormatter { value, axis -> formatHourLabel(value, axis) }
        xAxis.axisMaximum = 24f

        xAxis.textColor = requireContext().getColor(R.color.chart_axis_text_color)
        xAxis.gridColor = requireContext().getColor(R.color.chart_grid_color)
        xAxis.axisLineColor = requireContext().getColor(R.color.chart_grid_color)

        val yAxisRight = chart.axisRight
        yAxisRight.textColor = requireContext().getColor(R.color.chart_axis_text_color)
        yAxisRight.gridColor = requireContext().getColor(R.color.chart_grid_color)
        yAxisRight.axisLineColor = requireContext().getColor(R.color.chart_grid_color)
        yAxisRight.setLabelCount(5, false)
    }

    override fun inflateBinding(): FragmentStepDayBinding {
        return FragmentStepDayBinding.inflate(layoutInflater)
    }

    fun showEmptyState() {
        val chart = viewBinding.barChart
        // 清空所有数据
        chart.clear()
        // INVISIBLE rather than GONE keeps the chart's layout space, so the no-data views appear
        // without the page shifting.
        chart.visibility = View.INVISIBLE
        viewBinding.llHasData.visibility = View.INVISIBLE
        viewBinding.noDataImage.visibility = View.VISIBLE
        viewBinding.noDataText.visibility = View.VISIBLE
    }


    /**
     * setCurDate fetches data for the new date, and the curDate observer refreshes the header.
     */
    fun setDate(date: Date) {
        viewModel?.setCurDate(date)
    }
}
