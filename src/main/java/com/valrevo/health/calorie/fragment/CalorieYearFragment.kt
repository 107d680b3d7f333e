/*
 * Shows one year of calorie data as a bar chart with one bar per month record, a year-range label,
 * previous/next arrows and an empty state. initView wires the arrows, styles the chart and starts
 * in the empty state. initData observes the view model's current date and steps data, then sets
 * the range to "year"; loadData asks the view model for data. Each date update rewrites the label
 * and the next arrow's enabled state, and each data update chooses between the empty state and the
 * chart.
 */
package com.valrevo.health.calorie.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.skg.watchV9.R
import com.valrevo.databinding.FragmentCalorieYearBinding
import com.valrevo.health.calorie.CalorieDetailsViewModel
import com.valrevo.state.bean.StepsRecord
import com.valrevo.state.bean.StepsRespData
import com.valrevo.widget.TMarkerView
import app.chart.ChartStyles
import app.date.DateUtils
import app.ext.setOnSingleClickListener
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@AndroidEntryPoint
class CalorieYearFragment : Hilt_CalorieYearFragment<CalorieDetailsViewModel, FragmentCalorieYearBinding>() {

    /**
     * Calendar year of the last bound date; bindDate sets it before the label is built from it.
     */
    private var selectedYear = 0

    override fun inflateBinding(): FragmentCalorieYearBinding =
        FragmentCalorieYearBinding.inflate(layoutInflater)

    override fun initView() {
        viewBinding.lastImg.setOnSingleClickListener { viewModel?.shiftDateBackward() }
        viewBinding.nextImg.setOnSingleClickListener {
            val curYear = SimpleDateFormat("yyyy").format(viewModel?.getCurDate()?.value)
            // Compares today with the shown year only at "yyyy" precision, so while the current
            // year is shown the date is not shifted forward.
            if (DateUtils.isAfter(DateUtils.formatTodayDate(), curYear, "yyyy")) {
                viewModel?.shiftDateForward()
            }
        }
        initChart()
        showEmptyState()
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel?.getCurDate()?.observe(this) { bindDate(it) }
        viewModel?.getStepsData()?.observe(this) { bindSummary(it) }
        viewModel?.setRange("year")
    }

    override fun loadData() {
        viewModel?.requestData()
    }

    private fun bindDate(date: Date) {
        viewBinding.dayText.text = DateUtils.formatDate(date)
        // Date.year counts from 1900, so a stored 124 gives 2024.
        selectedYear = date.year + 1900
        // Replaces the text set just above with a January-to-December span, e.g. "2024.01-2024.12"
        // for 2024.
        viewBinding.dayText.text = String.format(
            Locale.getDefault(),
            "%04d.%02d-%04d.%02d",
            selectedYear, 1, selectedYear, 12
        )
        val nowYear = DateUtils.formatWithPattern(date, "yyyy-MM-dd")
        // Unlike the click check, this compares at full-day precision using the bound date itself.
        viewBinding.nextImg.isEnabled =
            DateUtils.isAfter(DateUtils.formatTodayDate(), nowYear, "yyyy-MM-dd")
    }

    private fun bindSummary(data: StepsRespData) {
        // The average is written before the empty check, so a missing meta shows 0, and the empty
        // state then hides the value.
        viewBinding.avgCalorieValue.text =
            String.format(getString(R.string.calorie_count), data.meta?.avg_total_cal ?: 0)
        val records = data.records
        // Any missing, empty or zero-or-lower average counts as no data, even when records exist.
        if (records.isNullOrEmpty() || (data.meta?.avg_total_cal ?: 0) <= 0) {
            showEmptyState()
            return
        }
        viewBinding.avgCalorieValue.visibility = android.view.View.VISIBLE
        showRecords(records)
    }

    private fun initChart() {
        ChartStyles.initBarChart(viewBinding.calorieChart)
        viewBinding.calorieChart.setTouchEnabled(true)
        viewBinding.calorieChart.setDrawMarkers(true)

        val marker = object : TMarkerView(requireContext()) {
            override fun getFirstMarkerText(entry: Entry?): String {
                if (entry == null) return ""
                val record = entry.data as? StepsRecord ?: return ""
                // The entry carries its StepsRecord as data, so the marker reads the record's
                // date, e.g. year 2024, month 3 gives "2024.03".
                val (year, month, _) = DateUtils.getYmd(record.date!!)
                return String.format("%02d.%02d", year, month)
            }

            override fun getSecoudMarkerText(entry: Entry?): String {
                if (entry == null) return ""
                return String.format(getString(R.string.calorie_count), entry.y.toInt())
            }
        }.apply {
            setMarkerLineColor(R.color.calories_marker_line)
            setMarkerColor(R.color.chart_marker_color)
            setMarkerPopupColor(R.color.chart_marker_popup)
            setMarkerTextColor(R.color.chart_marker_text)
            setChartView(viewBinding.calorieChart)
        }
        viewBinding.calorieChart.marker = marker

        viewBinding.calorieChart.xAxis.apply {
            setLabelCount(12, false)
            // Bars sit at month + 0.5, so 3.5 truncates to 3 and maps to months[2]; values outside
            // 1..12 get no label.
            valueFormatter = IAxisValueFormatter { f, axis ->
                val months = requireContext().resources.getStringArray(R.array.months)
                val index = f.toInt()
                if (index in 1..12) months[index - 1] else ""
            }
            // Axis 1 to 13 gives twelve one-unit slots, one per month.
            axisMinimum = 1f
            axisMaximum = 13f
            setCenterAxisLabels(true)
            textColor = requireContext().getColor(R.color.chart_axis_text_color)
            gridColor = requireContext().getColor(R.color.chart_grid_color)
            axisLineColor = requireContext().getColor(R.color.chart_grid_color)
        }
        viewBinding.calorieChart.axisRight.apply {
            textColor = requireContext().getColor(R.color.chart_axis_text_color)
            gridColor = requireContext().getColor(R.color.chart_grid_color)
            axisLineColor = requireContext().getColor(R.color.chart_grid_color)
            setLabelCount(5, false)
        }
    }

    private fun showEmptyState() {
        // The chart is hidden with INVISIBLE rather than GONE, so it keeps its layout space while
        // the no-data image shows.
        viewBinding.calorieChart.clear()
        viewBinding.calorieChart.visibility = android.view.View.INVISIBLE
        viewBinding.noDataImage.visibility = android.view.View.VISIBLE
        viewBinding.avgCalorieTitle.text = getString(R.string.no_data_record)
        viewBinding.avgCalorieValue.visibility = android.view.View.INVISIBLE
    }

    private fun showRecords(records: List<StepsRecord>) {
        // Each record becomes one bar at its month slot with its calories as height, and the
        // record is attached for the marker.
        val entries = records.map { record ->
            val (_, month, _) = DateUtils.getYmd(record.date!!)
            // Center each bar within its month slot on the x axis.
            BarEntry(month.toFloat() + 0.5f, record.calories.toFloat(), record)
        }
        ChartStyles.setSingleBarData(
            viewBinding.calorieChart,
            entries,
            ContextCompat.getColor(requireContext(), R.color.calories_chart_line)
        )
        viewBinding.calorieChart.visibility = android.view.View.VISIBLE
        // The no-data image is removed from layout entirely once real bars are shown.
        viewBinding.noDataImage.visibility = android.view.View.GONE
        viewBinding.avgCalorieTitle.text = getString(R.string.calorie_avg_title)
    }
}
