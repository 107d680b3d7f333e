/*
 * Shows one day's calorie total and a 24-bar hourly chart, driven by a view model that holds the
 * selected date and the step records. initView wires the previous and next day buttons, styles the
 * chart and its tooltip, and starts in the empty state. initData then observes the date and the
 * records, so any date change redraws the page, whether it comes from the buttons or from
 * setSelectedDate. Forward navigation is blocked once the selected day reaches today.
 */
package com.valrevo.health.calorie.fragment

import android.os.Bundle
import com.valrevo.health.calorie.CalorieDetailsViewModel
import android.view.View
import androidx.core.content.ContextCompat
import app.chart.ChartStyles
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.skg.watchV9.R
import com.valrevo.databinding.FragmentCalorieDayBinding
import com.valrevo.state.bean.StepsRecord
import com.valrevo.widget.TMarkerView
import dagger.hilt.android.AndroidEntryPoint
import app.date.DateUtils
import app.ext.setOnSingleClickListener
import java.text.SimpleDateFormat
import java.util.Date

@AndroidEntryPoint
class CalorieDayFragment : Hilt_CalorieDayFragment<CalorieDetailsViewModel, FragmentCalorieDayBinding>() {

    override fun inflateBinding(): FragmentCalorieDayBinding {
        return FragmentCalorieDayBinding.inflate(layoutInflater)
    }

    override fun initView() {
        viewBinding.lastImg.setOnSingleClickListener {
            viewModel?.shiftDateBackward()
        }

        viewBinding.nextImg.setOnSingleClickListener {
            // Both dates are reduced to yyyy-MM-dd strings so the check compares calendar days
            // only and ignores the time of day; the date moves forward only while today is still
            // after the selected day.
            val today = SimpleDateFormat("yyyy-MM-dd").format(viewModel?.getCurDate()?.value)
            if (DateUtils.isAfter(DateUtils.formatTodayDate(), today.toString(), "yyyy-MM-dd")) {
                viewModel?.shiftDateForward()
            }
        }
        initChart()
        showEmptyState()
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel?.getCurDate()?.observe(this) { date: Date ->
            viewBinding.dayText.text = DateUtils.formatDate(date).replace("-", ".")
            val dateStr = DateUtils.formatWithPattern(date, "yyyy-MM-dd")
            // Keeps the button's enabled state in step with the click guard above, so on today's
            // date the next button is greyed out.
            viewBinding.nextImg.isEnabled = DateUtils.isAfter(DateUtils.formatTodayDate(), dateStr, "yyyy-MM-dd")
        }

        // The label is first filled with total_cal, or 0 if meta is missing, but the empty state
        // hides it unless the branch below shows the chart.
        viewModel?.getStepsData()?.observe(this) { data ->
            viewBinding.calorieValue.text = String.format(
                getString(R.string.calorie_count),
                data.meta?.total_cal ?: 0
            )

            // The chart needs both records and a positive total: a day with records but total_cal
            // 0 still shows the empty state.
            if (!data.records.isNullOrEmpty() && (data.meta?.total_cal ?: 0) > 0) {
                viewBinding.calorieValue.text = String.format(getString(R.string.calorie_count), data.meta?.total_cal)
                viewBinding.calorieValue.visibility = View.VISIBLE
                showHourlyChart(data.records)
            } else {
                showEmptyState()
            }
        }

        viewModel?.setRange("day")
    }

    fun showHourlyChart(records: List<StepsRecord>?) {
        // one bar per hour, centred in its slot
        val entries = ArrayList<BarEntry>().apply {
            // Each bar sits at the hour plus 0.5, so hour 7's bar lies at 7.5, between the 07:00
            // and 08:00 ticks. Every hour starts at 0, so hours with no records still get an empty
            // slot.
            for (hour in 0..23) {
                add(BarEntry(hour + 0.5f, 0f))
            }
        }

        if (!records.isNullOrEmpty()) {
            // The list index equals the hour because entries were built for 0..23, so records
            // whose hour falls outside that range are never drawn. For example, records of 30 and
            // 45 calories at hour 9 give one bar of 75 at 9.5.
            val grouped = records.groupBy { it.hour }
            for (hour in entries.indices) {
                grouped[hour]?.let { list ->
                    if (list.isNotEmpty()) {
                        val totalCalories = list.sumOf { it.calories }
                        entries[hour].setVals(floatArrayOf(totalCalories.toFloat()))
                    }
                }
            }
        }

        val barChart = viewBinding.calorieChart
        ChartStyles.setSingleBarData(barChart, entries, ContextCompat.getColor(requireContext(), R.color.calories_chart_line))
        barChart.visibility = View.VISIBLE
        viewBinding.noDataImage.visibility = View.GONE
        viewBinding.calorieTitle.text = getString(R.string.calorie_total_title)
    }

    fun initChart() {
        val chart = viewBinding.calorieChart
        ChartStyles.initBarChart(chart)
        chart.apply {
            setTouchEnabled(true)
            setDrawMarkers(true)
        }

        val marker = object : TMarkerView(requireContext()) {
            override fun getFirstMarkerText(e: Entry?): String {
                if (e == null) {
                    return ""
                }
                // Truncating x gives the hour back, so 9.5 reads as "09:00 - 10:00".
                return String.format("%02d:00 - %02d:00", e.x.toInt(), e.x.toInt() + 1)
            }

            override fun getSecoudMarkerText(e: Entry?): String {
                if (e == null) {
                    return ""
                }
                return String.format(getString(R.string.calorie_count), e.y.toInt())
            }
        }
        marker.run {
            setMarkerLineColor(R.color.calories_marker_line)
            setMarkerColor(R.color.chart_marker_color)
            setMarkerPopupColor(R.color.chart_marker_popup)
            setMarkerTextColor(R.color.chart_marker_text)
            setChartView(chart)
        }

        chart.marker = marker
        val xAxis = chart.xAxis
        xAxis.apply {
            setLabelCount(5, true)
            valueFormatter = IAxisValueFormatter { value, _ ->
                String.format("%02d:00", value.toInt())
            }
            // The axis maximum of 24 leaves room for the last bar, which is centred at 23.5.
            setAxisMaximum(24f)
            textColor = requireContext().getColor(R.color.chart_axis_text_color)
            gridColor = requireContext().getColor(R.color.chart_grid_color)
            axisLineColor = requireContext().getColor(R.color.chart_grid_color)
        }

        val rightAxis = chart.axisRight
        rightAxis.apply {
            textColor = requireContext().getColor(R.color.chart_axis_text_color)
            gridColor = requireContext().getColor(R.color.chart_grid_color)
            axisLineColor = requireContext().getColor(R.color.chart_grid_color)
            setLabelCount(5, false)
        }
    }

    fun showEmptyState() {
        viewBinding.calorieChart.apply {
            // Clearing removes the old bars, and INVISIBLE keeps the chart's layout space so the
            // placeholder swap does not shift the page.
            clear()
            visibility = View.INVISIBLE
        }

        viewBinding.noDataImage.visibility = View.VISIBLE
        viewBinding.calorieTitle.text = getString(R.string.no_data_record)
        viewBinding.calorieValue.visibility = View.INVISIBLE
    }

    override fun loadData() {
        // Only starts the fetch; the results arrive through the getStepsData observer set up in
        // initData.
        viewModel?.requestData()
    }

    fun setSelectedDate(date: Date) {
        // Updating the view model's date triggers the date observer, which refreshes the label and
        // the next button.
        viewModel?.setCurDate(date)
    }
}
