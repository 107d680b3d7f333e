/*
 * Shows one month of calorie data as a bar chart, driven by CalorieDetailsViewModel. initView
 * wires the previous and next month buttons and builds the chart in its empty state. initData then
 * observes two streams: the selected date, which resets the x-axis range and the date-range label,
 * and the steps response, which chooses between drawing bars and the no-data view. It then
 * requests "month" data. year and month are cached by the date observer so the marker can turn a
 * bar's x value back into a full date.
 */
package com.valrevo.calorie.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.skg.watchV9.R
import com.valrevo.calorie.CalorieDetailsViewModel
import com.valrevo.databinding.FragmentCalorieMonthBinding
import com.valrevo.mvvm.base.BaseFragment
import com.valrevo.state.bean.StepsRecord
import com.valrevo.widget.TMarkerView
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import chartext.initBarChart
import chartext.setBarData
import viewext.bindHelper
import dateutil.DateUtils

@AndroidEntryPoint
class CalorieMonthFragment : BaseFragment<FragmentCalorieMonthBinding, CalorieDetailsViewModel>() {
    /**
     * Written by the date observer and read by the marker text; until the first date arrives they
     * stay 0 and 1.
     */
    private var year = 0
    private var month = 1
    override fun initView() {
        viewBinding.lastImg.bindHelper {
            viewModel?.previousMonth()
        }

        viewBinding.nextImg.bindHelper {
            // Forward moves happen only when DateUtils.isAfter returns true for the current date
            // against the selected month, both compared with the "yyyy-MM" pattern.
            val dateFormat = SimpleDateFormat("yyyy-MM")
            val selectDate = dateFormat.format(viewModel?.dateLiveData?.value)
            if (DateUtils.isAfter(DateUtils.currentDate(), selectDate, "yyyy-MM")) {
                viewModel?.nextMonth()
            }
        }

        initChart()
        showNoData()
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel?.dateLiveData?.observe(this) {
            val calendar = Calendar.getInstance()
            calendar.setTime(it)
            // Number of days in the selected month, e.g. 30 for a 30-day month.
            val now = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

            // One past the last day, so the last bar, centred at day + 0.5, stays inside the axis;
            // a 30-day month gives 31.
            viewBinding.calorieChart.xAxis.axisMaximum = now + 1f

            year = calendar[Calendar.YEAR]
            // Calendar.MONTH counts from zero, hence the +1 for display.
            month = calendar[Calendar.MONTH] + 1
            viewBinding.dateRangeText.text = String.format(Locale.getDefault(),"%04d.%02d.%02d-%04d.%02d.%02d",year,month,1,year,month,now)
        }

        viewModel?.stepsLiveData?.observe(this) { resp ->
            viewBinding.calorieCountText.text = String.format(getString(R.string.calorie_count), resp.meta?.avg_total_cal ?: 0)
            // An average of zero or less counts as no data even when records exist; the count text
            // set just above is then hidden by showNoData.
            if (resp.records.isNullOrEmpty() || (resp.meta?.avg_total_cal ?: 0) <= 0){
                showNoData()
            }else{
                viewBinding.calorieCountText.visibility = View.VISIBLE
                showRecords(resp.records!!)
            }
        }
        viewModel?.loadData("month")
    }

    override fun reloadData() {
        viewModel?.refresh()
    }

    override fun inflateBinding(): FragmentCalorieMonthBinding = FragmentCalorieMonthBinding.inflate(layoutInflater)

    private fun showRecords(records: List<StepsRecord>) {
        val barEntries = ArrayList<BarEntry>()
        // Each bar is centred on its day of the month
        records.forEach { record -> barEntries.add(BarEntry(DateUtils.splitDate(record.date!!).third + 0.5f, record.calories.toFloat(), record)) }
        val chart = viewBinding.calorieChart
        chart.setBarData(barEntries, ContextCompat.getColor(requireContext(), R.color.calories_chart_line))
        chart.visibility = View.VISIBLE
        viewBinding.noDataView.visibility = View.GONE
        viewBinding.avgTitleText.text = getString(R.string.calorie_avg_title)
    }

    private fun showNoData() {
        val chart = viewBinding.calorieChart
        // Removes the previous month's bars before the chart is hidden.
        chart.clear()
        chart.visibility = View.INVISIBLE
        viewBinding.noDataView.visibility = View.VISIBLE
        viewBinding.avgTitleText.text = getString(R.string.no_data_record)
        viewBinding.calorieCountText.visibility = View.INVISIBLE
    }

    private fun initChart() {
        val chart = viewBinding.calorieChart
        chart.initBarChart()
        chart.isTouchEnabled = true
        chart.setDrawMarkers(true)
        val markerView = object :TMarkerView(requireContext()){
            override fun getFirstMarkerText(entry: Entry?): String {
                entry ?: return ""
                // entry.x is day + 0.5, and toInt truncates it back to the day, e.g. 12.5 becomes
                // 12.
                return String.format("%04d.%02d.%02d",year,month,entry.x.toInt())
            }

            override fun getSecoudMarkerText(entry: Entry?): String {
                entry ?: return ""
                return String.format(getString(R.string.calorie_count), entry.y.toInt())
            }

        }
        markerView.setMarkerLineColor(R.color.calories_marker_line)
        markerView.setMarkerColor(R.color.chart_marker_color)
        markerView.setMarkerPopupColor(R.color.chart_marker_popup)
        markerView.setMarkerTextColor(R.color.chart_marker_text)
        markerView.setChartView(chart)

        chart.marker = markerView
        val xAxis = chart.xAxis
        // Forcing exactly five labels spaces them evenly, so they can fall on fractional values,
        // which the formatter rounds to whole days.
        xAxis.setLabelCount(5,true)
        // Labels past the last day of the month are clamped to that day
        xAxis.valueFormatter = IAxisValueFormatter { value, axis ->
            when {
                // Positions below day 1 get no label.
                value.toInt() < 1 -> ""
                value.toInt() > axis.axisMaximum - 1 -> String.format("%02.0f",  axis.axisMaximum - 1)
                else -> String.format("%02.0f",  value)
            }
        }

        xAxis.axisMinimum = 1f

        // Overwritten by the date observer with the month's day count plus one.
        xAxis.axisMaximum = 31f
        xAxis.textColor = requireContext().getColor(R.color.chart_axis_text_color)
        xAxis.gridColor = requireContext().getColor(R.color.chart_grid_color)

        xAxis.setAxisLineColor(requireContext().getColor(R.color.chart_grid_color))

        val rightAxis = chart.axisRight
        rightAxis.textColor = requireContext().getColor(R.color.chart_axis_text_color)
        rightAxis.gridColor = requireContext().getColor(R.color.chart_grid_color)
        rightAxis.setAxisLineColor(requireContext().getColor(R.color.chart_grid_color))
        // Unlike the x-axis, five labels here is only a target, so the library may choose rounder
        // steps.
        rightAxis.setLabelCount(5,false)
    }
}
