/*
 * Shows one day's calorie total and an hourly bar chart, driven by the view model's selected date
 * and steps data. The arrow buttons move the date through the view model, and the forward arrow
 * stops at today. One observer writes the date label, and another chooses between the empty state
 * and the chart. setChartData sums the records into 24 hourly bars, and the marker shows the
 * touched bar's hour range and calories.
 */
package com.valrevo.calorie.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.skg.watchV9.R
import com.valrevo.calorie.CalorieDetailsViewModel
import com.valrevo.databinding.FragmentCalorieDayBinding
import com.valrevo.state.bean.StepsRecord
import com.valrevo.widget.TMarkerView
import dagger.hilt.android.AndroidEntryPoint
import chart.ChartStyler
import date.DateUtils
import ui.bindHelper
import java.text.SimpleDateFormat
import java.util.Date

@AndroidEntryPoint
class CalorieDayFragment : Hilt_CalorieDayFragment() {

    override fun createViewBinding(): FragmentCalorieDayBinding = FragmentCalorieDayBinding.inflate(layoutInflater)

    fun selectDate(date: Date) {
        viewModel?.setDate(date)
    }

    override fun initView() {
        viewBinding.lastImg.bindHelper {
            viewModel?.previousDay()
        }

        viewBinding.nextImg.bindHelper {
            // Both dates are compared as yyyy-MM-dd strings, so the time of day is ignored and
            // nextDay is never called once the selected day equals DateUtils.today().
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            val selectedDate = viewModel?.selectedDate?.value
            val selectedDateStr = sdf.format(selectedDate)
            val todayStr = DateUtils.today()
            if (!DateUtils.isSameDate(todayStr, selectedDateStr, "yyyy-MM-dd")) {
                viewModel?.nextDay()
            }
        }

        // 初始化图表
        initChart()

        // 初始显示空状态
        showEmptyState()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // 观察日期变化
        viewModel?.selectedDate?.observe(this) { date ->
            val binding = viewBinding
            // The date text is shown with dots in place of dashes.
            binding.dateText.text = DateUtils.formatDate(date).replace("-", ".")
        }

        // 观察数据变化
        viewModel?.stepsData?.observe(this) { data ->
            val binding = viewBinding
            // 更新总热量数值
            binding.calorieCount.text = String.format(getString(R.string.calorie_count), data.meta?.total_cal ?: 0)

            // A day counts as empty when it has no records or when its total is missing, zero or
            // negative. Records with a total of 0 still show the empty state, which hides the
            // count set just above.
            if (data.records.isNullOrEmpty() || (data.meta?.total_cal ?: 0) <= 0) {
                showEmptyState()
            } else {
                binding.calorieCount.text = String.format(getString(R.string.calorie_count), data.meta?.total_cal)
                binding.calorieCount.visibility = View.VISIBLE
                setChartData(data.records)
            }
        }

        // Selects the "day" period on the view model, which is shared through viewModel with the
        // other period views.
        viewModel?.setPeriod("day")

    }

    override fun loadData() {
        viewModel?.loadData()
    }

    /**
     * Marker and axis setup is done once here, and setChartData only swaps the bar data.
     */
    fun initChart() {
        val chart = viewBinding.calorieChart
        ChartStyler.style(chart)
        chart.setTouchEnabled(true)
        chart.setDrawMarkers(true)  // 启用标记

        val mv = object : TMarkerView(requireContext()) {
            override fun getFirstMarkerText(entry: Entry?): String {
                return entry?.let {
                    // Bars sit at hour + 0.5, so toInt truncates back to the hour. For example,
                    // 13.5 gives "13:00 - 14:00".
                    val hour = entry.x.toInt()
                    String.format("%02d:00 - %02d:00", hour, hour + 1)
                } ?: ""
            }

            override fun getSecoudMarkerText(entry: Entry?): String {
                // Calories are truncated to a whole number, so 41.8 shows as 41.
                return entry?.let { String.format(getString(R.string.calorie_count), it.y.toInt()) } ?: ""
            }
        }
        mv.setMarkerLineColor(R.color.calories_marker_line)
        mv.setMarkerColor(R.color.chart_marker_color)
        mv.setMarkerPopupColor(R.color.chart_marker_popup)
        mv.setMarkerTextColor(R.color.chart_marker_text)
        mv.setChartView(chart)
        chart.marker = mv


        chart.xAxis.apply {
            setLabelCount(5, false)
            valueFormatter = IAxisValueFormatter { value, axis -> formatHourLabel(value, axis) }
            // The axis ends at 24 so the last bar, centred at 23.5, fits inside the axis.
            axisMaximum = 24f // 设置X轴最大值为24
            textColor = requireContext().getColor(R.color.chart_axis_text_color)
            gridColor = requireContext().getColor(R.color.chart_grid_color)
            axisLineColor = requireContext().getColor(R.color.chart_grid_color)
        }
        chart.axisRight.apply {
            textColor = requireContext().getColor(R.color.chart_axis_text_color)
            gridColor = requireContext().getColor(R.color.chart_grid_color)
            axisLineColor = requireContext().getColor(R.color.chart_grid_color)
            setLabelCount(5, false)
        }
    }

    /**
     * The axis argument is unused. The value is truncated, so 6.0 and 6.9 both label as "06:00".
     */
    private fun formatHourLabel(value: Float, axis: AxisBase?): String {
        // 将小时值格式化为"HH:00"格式
        return String.format("%02d:00", value.toInt())
    }

    /**
     * Always builds 24 bars, one per hour, so hours with no records still appear as zero-height
     * slots.
     */
    fun setChartData(records: List<StepsRecord>?) {
        val entries = mutableListOf<BarEntry>()
        // 创建0-23小时的数据项，默认为0
        for (i in 0..23) {
            // Offsetting by 0.5 centres each bar inside its hour slot [i, i+1).
            entries.add(BarEntry(i * 1f + 0.5f, 0f))
        }

        // 如果有数据，更新对应小时的数据
        if (records != null) {
            // 按小时分组
            val hourlyCalories = records.groupBy { it.hour }
            for (hour in entries.indices) {
                // Only hours 0–23 are looked up, so records with any other hour never reach the
                // chart.
                val records = hourlyCalories[hour] ?: continue

                if (records.isNotEmpty()) {
                    // 计算该小时的总热量
                    val totalCalories = records.sumOf { it.calories }
                    // All records in the same hour are summed into one value. For example, 30 and
                    // 12 give a bar of 42.
                    entries[hour].setVals(floatArrayOf(totalCalories.toFloat()))
                }
            }
        }

        val chart = viewBinding.calorieChart
        ChartStyler.setBarData(chart, entries, ContextCompat.getColor(requireContext(), R.color.calories_chart_line))
        chart.visibility = View.VISIBLE

        val binding = viewBinding
        // 隐藏空白视图
        binding.emptyView.visibility = View.GONE

        // 显示总热量标题
        binding.emptyText.text = getString(R.string.calorie_total_title)
    }


    fun showEmptyState() {
        val binding = viewBinding
        // clear() drops the old bars. INVISIBLE, unlike GONE, keeps the chart's layout space so
        // the page does not shift when data arrives.
        binding.calorieChart.clear()
        binding.calorieChart.visibility = View.INVISIBLE
        binding.emptyView.visibility = View.VISIBLE
        binding.emptyText.text = getString(R.string.no_data_record)
        binding.calorieCount.visibility = View.INVISIBLE
    }

}
