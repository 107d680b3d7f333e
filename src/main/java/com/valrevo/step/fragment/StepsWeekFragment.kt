/*
 * Shows one week of step counts as a bar chart with arrows that move to the previous or next week.
 * initView wires the arrows, sets up the chart once and starts in the empty state; initData then
 * observes the view model's selected date and step data before asking it to load the "week" data.
 * Each selected-date change rewrites the Monday-to-Sunday range label. Each data update refreshes
 * the total and maximum texts, then either draws bars or goes back to the empty state.
 */
package com.valrevo.step.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.skg.watchV9.R
import com.valrevo.databinding.FragmentStepWeekBinding
import com.valrevo.state.bean.StepsRecord
import com.valrevo.state.bean.StepsRespData
import com.valrevo.step.StepDetailsViewModel
import com.valrevo.widget.TMarkerView
import chart.ChartStyler
import dagger.hilt.android.AndroidEntryPoint
import date.DateUtils
import ui.bindHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@AndroidEntryPoint
class StepsWeekFragment : BaseFragment<FragmentStepWeekBinding, StepDetailsViewModel>() {

    override fun inflateBinding(): FragmentStepWeekBinding {
        return FragmentStepWeekBinding.inflate(layoutInflater)
    }

    override fun initView() {
        viewBinding.lastImg.bindHelper {
            viewModel?.previousWeek()
        }

        viewBinding.nextImg.bindHelper {
            // The selected date is formatted with the same pattern passed to
            // DateUtils.canMoveNext, so both dates are compared in one format.
            val formatter = SimpleDateFormat("yyyy-MM-dd")
            val currentDate = viewModel?.getSelectedDate()?.value
            val currentDateStr = formatter.format(currentDate)

            // When canMoveNext refuses, the early return leaves the selected week unchanged and
            // nextWeek is never called.
            if (!DateUtils.canMoveNext(
                    DateUtils.today(),
                    currentDateStr,
                    "yyyy-MM-dd"
                )
            ) {
                return@bindHelper
            }

            viewModel?.nextWeek()
        }

        initChart()
        // The empty view stays visible until showStepData receives records with a positive total.
        showEmptyState()
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel?.getSelectedDate()?.observe(this, Observer { date ->
            showDateRange(date)
        })

        viewModel?.getStepsData()?.observe(this, Observer { data ->
            showStepData(data)
        })

        // The load is requested only after both observers are attached, so the first results reach
        // showDateRange and showStepData.
        viewModel?.loadData("week")
    }

    override fun refreshData() {
        viewModel?.refresh()
    }

    fun initChart() {
        val barChart = viewBinding.barChart

        // 使用统一样式
        ChartStyler.setupStyle(barChart)
        barChart.setTouchEnabled(true)

        // 设置Marker
        barChart.setDrawMarkers(true)
        val marker = object : TMarkerView(requireContext()) {
            override fun getFirstMarkerText(e: Entry?): String {
                if (e == null) return ""
                // 获取StepsRecord数据
                val record = e.data as? StepsRecord ?: return ""
                val (year, month, day) = DateUtils.splitDate(record.date!!)
                // Each of the three parts is zero-padded to at least two digits and joined with
                // dots.
                return String.format("%02d.%02d.%02d", year, month, day)
            }

            override fun getSecoudMarkerText(e: Entry?): String {
                if (e == null) return ""
                // e.y is the bar height, which showBars sets from step_count; the fraction is
                // dropped by toInt.
                return String.format(getString(R.string.step_total_num), e.y.toInt())
            }
        }
        marker.setMarkerLineColor(R.color.step_marker_line)
        marker.setMarkerColor(R.color.chart_marker_color)
        marker.setMarkerPopupColor(R.color.chart_marker_popup)
        marker.setMarkerTextColor(R.color.chart_marker_text)
        marker.setChartView(barChart)
        barChart.setMarker(marker)

        // 配置 X 轴
        barChart.xAxis.apply {
            setLabelCount(7, false)
            valueFormatter = IAxisValueFormatter { value, _ ->
                val weeks = requireContext().resources.getStringArray(R.array.weeks)
                val index = value.toInt()
                // Indices 0 to 6 pick a weekday name; any other value, such as 7 at the axis
                // maximum, gets no label.
                if (index in 0..6) weeks[index] else ""
            }
            axisMinimum = 0f
            // With a range of 0 to 7 and bars at index + 0.5, each bar sits in the middle of its
            // own one-unit slot, and the centred labels line up with it.
            axisMaximum = 7f
            setCenterAxisLabels(true)
            textColor = requireContext().getColor(R.color.chart_axis_text_color)
            gridColor = requireContext().getColor(R.color.chart_grid_color)
            axisLineColor = requireContext().getColor(R.color.chart_grid_color)
        }

        // 配置Y轴
        barChart.axisRight.apply {
            textColor = requireContext().getColor(R.color.chart_axis_text_color)
            gridColor = requireContext().getColor(R.color.chart_grid_color)
            axisLineColor = requireContext().getColor(R.color.chart_grid_color)
            setLabelCount(5, false)
        }
    }

    private fun showDateRange(date: java.util.Date) {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // 获取本周一的日期
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so 2 - dayOfWeek moves back to Monday
        // (Wednesday, 4, moves by -2). Sunday would move forward by +1, so it goes back 6 days to
        // the previous Monday instead.
        if (dayOfWeek == Calendar.SUNDAY) {
            calendar.add(Calendar.DAY_OF_YEAR, -6)
        } else {
            calendar.add(Calendar.DAY_OF_YEAR, 2 - dayOfWeek)
        }

        val startYear = calendar.get(Calendar.YEAR)
        // Calendar months start at 0, so 1 is added to display them.
        val startMonth = calendar.get(Calendar.MONTH) + 1
        val startDay = calendar.get(Calendar.DAY_OF_MONTH)

        // 获取本周日的日期
        calendar.add(Calendar.DAY_OF_YEAR, 6)

        val endYear = calendar.get(Calendar.YEAR)
        val endMonth = calendar.get(Calendar.MONTH) + 1
        val endDay = calendar.get(Calendar.DAY_OF_MONTH)

        viewBinding.dateText.text = String.format(
            Locale.getDefault(),
            "%04d.%02d.%02d-%04d.%02d.%02d",
            startYear, startMonth, startDay, endYear, endMonth, endDay
        )
    }

    private fun showStepData(data: StepsRespData) {
        // Missing meta counts as a total of 0.
        val total = data.meta?.total_step ?: 0
        viewBinding.totalStepText.text = String.format(
            getString(R.string.step_total_num),
            total
        )

        // This is the single largest daily record, not a sum; with no records the text shows 0.
        val maxSteps = data.records?.maxByOrNull { it.step_count }
        viewBinding.maxStepText.text = String.format(
            getString(R.string.step_total_num),
            maxSteps?.step_count ?: 0
        )

        // A week that has records but a zero total still shows the empty state.
        if (total > 0 && data.records?.isNotEmpty() == true) {
            showBars(data.records!!)
        } else {
            showEmptyState()
        }
    }

    fun showBars(records: List<StepsRecord>) {
        val entries = ArrayList<BarEntry>()
        // The slot follows list position, so the first record sits under the first weekday label.
        for (index in records.indices) {
            val record = records[index]
            entries.add(
                BarEntry(
                    index + 0.5f,  // 居中对齐
                    record.step_count.toFloat(),
                    record
                )
            )
        }

        val barChart = viewBinding.barChart
        // 直接用 ChartStyler 画柱状
        ChartStyler.drawBars(
            barChart,
            entries,
            ContextCompat.getColor(requireContext(), R.color.step_chart_line)
        )

        barChart.visibility = View.VISIBLE
        viewBinding.chartContainer.visibility = View.VISIBLE
        viewBinding.emptyView.visibility = View.GONE
        viewBinding.emptyHint.visibility = View.GONE
    }

    fun showEmptyState() {
        val barChart = viewBinding.barChart
        // clear() removes the old bars, and INVISIBLE rather than GONE keeps the chart's layout
        // space reserved.
        barChart.clear()
        barChart.visibility = View.INVISIBLE
        viewBinding.chartContainer.visibility = View.INVISIBLE
        viewBinding.emptyView.visibility = View.VISIBLE
        viewBinding.emptyHint.visibility = View.VISIBLE
    }
}
