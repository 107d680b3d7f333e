/*
 * Shows one month of daily calorie totals as a bar chart, with month navigation that cannot go
 * past the current month. The view model supplies the selected date and the step/calorie response
 * through observed data; the date observer rebuilds the title and the x-axis range, and the data
 * observer either fills the chart or shows the empty state. The year and month fields are set from
 * the selected date and read later by the tap marker to label the chosen bar, so a date update
 * must arrive before a marker is shown.
 */
package com.valrevo.health.calorie.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.chart.ChartStyles
import app.date.DateUtils
import app.ext.setOnSingleClickListener
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.skg.watchV9.R
import com.valrevo.databinding.FragmentCalorieMonthBinding
import com.valrevo.health.calorie.CalorieDetailsViewModel
import com.valrevo.state.bean.StepsRecord
import com.valrevo.state.bean.StepsRespData
import com.valrevo.widget.TMarkerView
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@AndroidEntryPoint
class CalorieMonthFragment : Hilt_CalorieMonthFragment<CalorieDetailsViewModel, FragmentCalorieMonthBinding>() {

    /**
     * Set in updateMonthTitle; the marker uses them to write the full date of a tapped bar.
     */
    private var year = 0
    private var month = 1

    override fun inflateBinding() = FragmentCalorieMonthBinding.inflate(layoutInflater)

    override fun initView() {
        viewBinding.lastImg.setOnSingleClickListener {
            viewModel?.shiftDateBackward()
        }
        viewBinding.nextImg.setOnSingleClickListener {
            // Moves forward only when DateUtils.isAfter reports today after the shown month,
            // compared as yyyy-MM.
            if (DateUtils.isAfter(
                    DateUtils.formatTodayDate(),
                    SimpleDateFormat("yyyy-MM").format(
                        viewModel?.getCurDate()?.value),
                    "yyyy-MM")
            ) {
                viewModel?.shiftDateForward()
            }
        }
        initChart()
        // Starts in the empty state until the first data arrives from the view model.
        showNoData()
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel?.getCurDate()?.observe(this) {
            updateMonthTitle(it)
        }

        viewModel?.getStepsData()?.observe(this) {
            bindStepsData(it)
        }

        // Observers are registered first, so the date and data that this range change produces
        // reach the screen.
        viewModel?.setRange("month")
    }


    override fun loadData() {
        viewModel?.requestData()
    }

    private fun bindStepsData(data: StepsRespData) {
        // A missing meta shows 0 here, and 0 also leads to the empty state below.
        viewBinding.avgCalorieValue.text =
            String.format(getString(R.string.calorie_count), data.meta?.avg_total_cal ?: 0)
        // Takes the empty state when there are no records or when the average is zero or negative,
        // even if records exist.
        if (data.records.isNullOrEmpty() || (data.meta?.avg_total_cal ?: 0) <= 0) {
            showNoData()
        } else {
            viewBinding.avgCalorieValue.visibility = View.VISIBLE
            showChartData(data.records!!)
        }
    }

    private fun showNoData() {
        viewBinding.calorieChart.clear()
        viewBinding.calorieChart.visibility = View.INVISIBLE
        viewBinding.noDataImage.visibility = View.VISIBLE
        viewBinding.avgCalorieTitle.text = getString(R.string.no_data_record)
        viewBinding.avgCalorieValue.visibility = View.INVISIBLE
    }

    private fun initChart() {
        ChartStyles.initBarChart(viewBinding.calorieChart)
        viewBinding.calorieChart.setTouchEnabled(true)
        viewBinding.calorieChart.setDrawMarkers(true)
        val markerView = object : TMarkerView(requireContext()) {
            override fun getFirstMarkerText(entry: Entry?): String {
                if (entry == null) return ""
                //[year].[month].[day]
                return String.format("%04d.%02d.%02d", year, month, entry.x.toInt())
            }

            override fun getSecoudMarkerText(entry: Entry?): String {
                if (entry == null) return ""
                return String.format(getString(R.string.calorie_count), entry.y.toInt())
            }
        }
        markerView.setMarkerLineColor(R.color.calories_marker_line)
        markerView.setMarkerColor(R.color.chart_marker_color)
        markerView.setMarkerPopupColor(R.color.chart_marker_popup)
        markerView.setMarkerTextColor(R.color.chart_marker_text)
        markerView.setChartView(viewBinding.calorieChart)
        viewBinding.calorieChart.marker = markerView


        val xAxis = viewBinding.calorieChart.xAxis
        // Forces 5 evenly spaced labels between the axis minimum and maximum.
        xAxis.setLabelCount(5, true)
        xAxis.valueFormatter = object : IAxisValueFormatter {
            override fun getFormattedValue(value: Float, axis: AxisBase): String {
                return formatXAxisLabel(value, axis)
            }
        }
        xAxis.axisMinimum = 1f
        // Replaced in updateMonthTitle with the month's length plus one.
        xAxis.axisMaximum = 31f
        xAxis.textColor = requireContext().getColor(R.color.chart_axis_text_color)
        xAxis.gridColor = requireContext().getColor(R.color.chart_grid_color)
        xAxis.axisLineColor = requireContext().getColor(R.color.chart_grid_color)

        val yAxis = viewBinding.calorieChart.axisRight
        yAxis.textColor = requireContext().getColor(R.color.chart_axis_text_color)
        yAxis.gridColor = requireContext().getColor(R.color.chart_grid_color)
        yAxis.axisLineColor = requireContext().getColor(R.color.chart_grid_color)
        yAxis.setLabelCount(5, false)
    }

    private fun showChartData(records: List<StepsRecord>) {
        // one bar per day of the month, centred on the day
        val entries = ArrayList<BarEntry>()
        // Each record needs a non-null date, because the !! below throws otherwise.
        for (r in records) {
            val dateStr = r.date
            val (_, _, day) = DateUtils.getYmd(dateStr!!)
            // Day 15 is placed at x 15.5, which centres its bar between 15 and 16; the record is
            // attached as the entry's data.
            entries.add(
                BarEntry(
                    day + 0.5f, r.calories.toFloat(), r
                )
            )
        }
        ChartStyles.setSingleBarData(
            viewBinding.calorieChart, entries,
            ContextCompat.getColor(requireContext(), R.color.calories_chart_line)
        )
        viewBinding.calorieChart.visibility = View.VISIBLE
        viewBinding.noDataImage.visibility = View.GONE
        viewBinding.avgCalorieTitle.text = getString(R.string.calorie_avg_title)
    }

    private fun formatXAxisLabel(value: Float, axis: AxisBase): String {
        val day = value.toInt()
        // Values below 1 get no label.
        val dayString = if (day < 1) {
            ""
        } else if (day > axis.axisMaximum - 1) {
            // With axisMaximum 31 for a 30-day month, a label at 31 is shown as "30", the last
            // day.
            java.lang.String.format("%02.0f", axis.axisMaximum - 1)
        } else {
            // For example, 5.0 is shown as "05".
            java.lang.String.format("%02.0f", value)
        }
        return dayString
    }

    private fun updateMonthTitle(dateDate: Date) {
        val cal = Calendar.getInstance()
        cal.time = dateDate
        // Days in the selected month, for example 29 for February in a leap year.
        val day = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
        // The extra one leaves room for the last day's bar, which sits between day and day+1.
        viewBinding.calorieChart.xAxis.axisMaximum = day + 1f
        year = cal[Calendar.YEAR]
        month = cal[Calendar.MONTH] + 1
        viewBinding.dayText.text = String.format(Locale.getDefault(),"%04d.%02d.%02d-%04d.%02d.%02d", year, month, 1, year, month, day)
        // This local value is the selected month as a yyyy-MM string and hides the month field for
        // the rest of the method.
        val month = DateUtils.formatWithPattern(dateDate, "yyyy-MM")
        // Same check as the next button's click handler, so the button is disabled for the current
        // month.
        viewBinding.nextImg.isEnabled =
            DateUtils.isAfter(DateUtils.formatTodayDate(), month, "yyyy-MM")
    }
}
