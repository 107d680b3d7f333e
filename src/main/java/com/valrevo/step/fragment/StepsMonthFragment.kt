/*
 * Shows one month of daily step counts as a bar chart, with a date-range title and total and
 * maximum step texts. initView wires the previous and next buttons, styles the chart and starts in
 * the empty state. observeViewModel subscribes to the selected date and the summary and sets the
 * period to "month" before loadData asks the view model to refresh. Each new date resizes the x
 * axis to that month's length and rewrites the title. Each summary fills the texts and then either
 * draws the bars or falls back to the empty state.
 */
package com.valrevo.step.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.skg.watchV9.R
import com.valrevo.databinding.FragmentStepMonthBinding
import com.valrevo.state.bean.StepsRecord
import com.valrevo.state.bean.StepsRespData
import com.valrevo.widget.TMarkerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import chart.ChartStyler
import app.ext.ViewUtils
import util.DateUtils

class StepsMonthFragment : Hilt_StepsMonthFragment() {

    /**
     * Year and month of the month last shown, written only by updateMonthTitle; the defaults hold
     * until the first date arrives.
     */
    private var year = 0
    private var month = 1

    companion object {
        /**
         * X轴标签格式化
         * - 值小于1：不显示
         * - 值接近最大值：显示最后一天（如30/31）
         * - 其他：显示实际日期
         */
        private fun formatAxisLabel(value: Float, axisBase: AxisBase): String {
            return when {
                value.toInt() < 1 -> ""
                // Integer values below 1 get no label, and any value beyond the month's last day
                // is shown as that day: for a 30-day month axisMaximum is 31, so a value of 31
                // gives "30".
                value.toInt() > axisBase.axisMaximum - 1 -> {
                    "%02.0f".format(axisBase.axisMaximum - 1f)
                }
                else -> "%02.0f".format(value)
            }
        }
    }

    override fun createBinding(): FragmentStepMonthBinding {
        return FragmentStepMonthBinding.inflate(layoutInflater)
    }

    override fun initView() {
        ViewUtils.bindHelper(viewBinding.lastImg) {
            viewModel?.prevMonth()
        }
        // Next only moves forward when the selected month differs from the current month, so the
        // view never advances past the present month.
        ViewUtils.bindHelper(viewBinding.nextImg) {
            val simple = SimpleDateFormat("yyyy-MM")
            val date = viewModel?.selectedDate?.value
            if (!DateUtils.isSameMonth(
                    DateUtils.getNow(),
                    simple.format(date),
                    "yyyy-MM"
                )
            ) {
                viewModel?.nextMonth()
            }
        }
        initChart()
        showEmptyState()
    }

    override fun observeViewModel(savedInstanceState: Bundle?) {
        viewModel?.selectedDate?.observe(this) { date ->
            updateMonthTitle(date)
        }
        viewModel?.summary?.observe(this) { data ->
            updateSummary(data)
        }
        viewModel?.setPeriod("month")
    }

    override fun loadData() {
        viewModel?.refresh()
    }

    private fun updateMonthTitle(date: Date) {
        // 计算当月天数的全部日子
        val calendar = Calendar.getInstance()
        calendar.time = date
        val daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        // One extra unit is kept because bars sit at day + 0.5. For a 31-day month the maximum is
        // 32, which fits the last bar at 31.5.
        viewBinding.barChart.xAxis.axisMaximum = (daysInMonth + 1).toFloat()

        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH) + 1
        // Spans the whole month, from day 01 to daysInMonth, so a 30-day month ends in ".30".
        viewBinding.dateText.text = String.format(
            Locale.getDefault(),
            "%04d.%02d.%02d-%04d.%02d.%02d",
            year, month, 1,
            year, month, daysInMonth
        )
    }

    private fun initChart() {
        val chart = viewBinding.barChart
        ChartStyler.applyStyle(chart) // 全局默认配置
        chart.setTouchEnabled(true)
        chart.setDrawMarkers(true)

        // The first marker line is the date of the StepsRecord attached to the entry by
        // showRecords. The second line is the entry's y value formatted as a step count.
        val markerView = object : TMarkerView(requireContext()) {
            override fun getFirstMarkerText(e: Entry?): String {
                return if (e != null && e.data is StepsRecord) {
                    (e.data as StepsRecord).let {
                        val (year, month, day) = DateUtils.splitDate(it.date!!)
                        "%02d.%02d.%02d".format(year, month, day)
                    }
                } else {
                    ""
                }
            }

            override fun getSecoudMarkerText(e: Entry?): String {
                return if (e != null) {
                    getString(R.string.step_total_num).format(e.y.toInt())
                } else {
                    ""
                }
            }
        }
        markerView.setMarkerLineColor(R.color.step_marker_line)
        markerView.setMarkerColor(R.color.chart_marker_color)
        markerView.setMarkerPopupColor(R.color.chart_marker_popup)
        markerView.setMarkerTextColor(R.color.chart_marker_text)
        markerView.chartView = chart
        chart.marker = markerView

        // 配置X轴
        val xAxis = chart.xAxis
        // With forced labels the five values are spread evenly between the axis minimum and
        // maximum, so they are often fractional; formatAxisLabel rounds them to day numbers.
        xAxis.setLabelCount(5, true) // 强制显示5个标签
        xAxis.valueFormatter =
            IAxisValueFormatter { value, axisBase -> formatAxisLabel(value, axisBase) }
        // These bounds only apply until updateMonthTitle sets the maximum for the actual month.
        xAxis.axisMinimum = 1f
        xAxis.axisMaximum = 31f
        xAxis.textColor = requireContext().getColor(R.color.chart_axis_text_color)
        xAxis.gridColor = requireContext().getColor(R.color.chart_grid_color)
        xAxis.axisLineColor = requireContext().getColor(R.color.chart_grid_color)

        val yAxis = chart.axisRight
        yAxis.textColor = requireContext().getColor(R.color.chart_axis_text_color)
        yAxis.gridColor = requireContext().getColor(R.color.chart_grid_color)
        yAxis.axisLineColor = requireContext().getColor(R.color.chart_grid_color)
        yAxis.setLabelCount(5, false)
    }

    /**
     * INVISIBLE keeps the chart and summary in the layout, so showing them again does not shift
     * the screen.
     */
    private fun showEmptyState() {
        viewBinding.apply {
            barChart.clear()
            barChart.visibility = View.INVISIBLE
            summaryLayout.visibility = View.INVISIBLE
            emptyLayout.visibility = View.VISIBLE
            emptyText.visibility = View.VISIBLE
        }
    }

    /**
     * 刷新图表
     */
    private fun showRecords(records: List<StepsRecord>) {
        val chartData = records.map {
            val (year, month, day) = DateUtils.splitDate(it.date!!)
            // The 0.5 offset centers each bar between its day's tick and the next. The record is
            // carried as entry data for the marker.
            BarEntry(day + 0.5f, it.step_count.toFloat(), it)
        }
        viewBinding.apply {
            ChartStyler.setBarData(
                barChart,
                chartData,
                ContextCompat.getColor(requireContext(), R.color.step_chart_line)
            )
            barChart.isVisible = true
            summaryLayout.isVisible = true
            emptyLayout.isGone = true
            emptyText.isGone = true
        }
    }

    private fun updateSummary(data: StepsRespData) {
        viewBinding.totalText.text =
            getString(R.string.step_total_num).format(data.meta?.total_step ?: 0)
        // Falls back to 0 when records is null or empty.
        val maxSteps = data.records?.maxByOrNull { it.step_count }?.step_count ?: 0
        viewBinding.maxText.text = getString(R.string.step_total_num).format(maxSteps)
        val records = data.records
        // The empty state is also used when records exist but the reported total is zero or
        // missing.
        if (records.isNullOrEmpty() || (data.meta?.total_step ?: 0) <= 0) {
            showEmptyState()
        } else {
            showRecords(records)
        }
    }
}
