/*
 * Shows one day of steps as a 24-bar hourly chart with the day's total and its largest hourly
 * value, or an empty state when there is nothing to show. Date and step results arrive through the
 * view model's dateData and stepsData observers, while the arrow buttons and selectDate only ask
 * the view model to move the date. initView styles the chart and starts it empty, and
 * observeViewModel registers the observers and then sends the day query. Each stepsData value
 * either rebuilds the bars in showChart or resets the view in showEmptyState.
 */
package com.valrevo.step.fragment

import android.os.Bundle
import com.valrevo.mvvm.base.BaseLazyFragment
import android.view.View
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.skg.watchV9.R
import com.valrevo.databinding.FragmentStepDayBinding
import com.valrevo.state.bean.StepsRespData
import com.valrevo.step.StepDetailsViewModel
import com.valrevo.widget.TMarkerView
import chartutil.ChartStyler
import dagger.hilt.android.AndroidEntryPoint
import dateutil.DateUtils
import app.ext.setOnSingleClickListener as setClickListener
import java.text.SimpleDateFormat
import java.util.Date

@AndroidEntryPoint
class StepsDayFragment : BaseLazyFragment<StepDetailsViewModel, FragmentStepDayBinding>() {

    /**
     * Entry point for a date picked outside this page, such as the activity's calendar; the view
     * model owns the date.
     */
    fun selectDate(date: Date) {
        viewModel?.setDate(date)
    }

    override fun inflateBinding(): FragmentStepDayBinding {
        return FragmentStepDayBinding.inflate(layoutInflater)
    }

    override fun initView() {
        viewBinding.lastImg.setClickListener { viewModel?.previousDay() }
        viewBinding.nextImg.setClickListener {
            // Blocks moving past today: the shown date is formatted as yyyy-MM-dd and compared
            // with now, and nextDay runs only when they differ.
            val format = SimpleDateFormat("yyyy-MM-dd")
            val today = format.format(viewModel?.dateData?.value)
            if (!DateUtils.isSameDate(DateUtils.now(), today.toString(), "yyyy-MM-dd")) {
                viewModel?.nextDay()
            }
        }
        // The chart is styled once and stays hidden until the first stepsData value arrives.
        initChart()
        showEmptyState()
    }

    override fun observeViewModel(savedInstanceState: Bundle?) {
        viewModel?.dateData?.observe(this) { onDateChanged(it) }
        viewModel?.stepsData?.observe(this) { onDataLoaded(it) }

        // The day query is sent only after both observers are in place.
        viewModel?.queryData("day")
    }

    override fun loadData() {
        viewModel?.refresh()
    }

    private fun onDateChanged(date: Date) {
        // Each dash in the formatted date becomes a dot.
        viewBinding.dateTxt.text = DateUtils.formatDate(date).replace("-", ".")
    }

    private fun onDataLoaded(data: StepsRespData) {
        // A missing meta or total_step shows 0.
        viewBinding.totalTxt.text = String.format(getString(R.string.step_total_num), data.meta?.total_step ?: 0)
        val records = data.records
        val totalSteps = data.meta?.total_step ?: 0
        // Records with a zero total still fall to the empty state.
        if (!records.isNullOrEmpty() && totalSteps > 0) {
            showChart(records)
        } else {
            showEmptyState()
        }
    }

    private fun initChart() {
        val chart = viewBinding.barChart
        ChartStyler.styleChart(chart)
        chart.setTouchEnabled(true)
        chart.setDrawMarkers(true)

        val marker = object : TMarkerView(requireContext()) {
            override fun getFirstMarkerText(e: Entry?): String {
                // The entry's x is truncated to its hour, so a bar at 13.5 reads 13:00 - 14:00.
                return if (e == null) "" else String.format("%02d:00 - %02d:00", e.x.toInt(), e.x.toInt() + 1)
            }

            override fun getSecoudMarkerText(e: Entry?): String {
                return if (e == null) "" else String.format(getString(R.string.step_total_num), e.y.toInt())
            }
        }
        marker.setMarkerLineColor(R.color.step_marker_line)
        marker.setMarkerColor(R.color.chart_marker_color)
        marker.setMarkerPopupColor(R.color.chart_marker_popup)
        marker.setMarkerTextColor(R.color.chart_marker_text)
        // The marker needs its chart so it can place itself within the chart's bounds.
        marker.chartView = chart
        chart.marker = marker

        val xAxis = chart.xAxis
        xAxis.setLabelCount(5, false)
        // Labels drop the fraction, so 6.0 shows as 06:00.
        xAxis.valueFormatter = IAxisValueFormatter { value, _ -> formatHourLabel(value) }
        // Bars sit at hour + 0.5, so a maximum of 24 leaves room for the last bar at 23.5.
        xAxis.axisMaximum = 24.0f
        xAxis.textColor = requireContext().getColor(R.color.chart_axis_text_color)
        xAxis.gridColor = requireContext().getColor(R.color.chart_grid_color)
        xAxis.axisLineColor = requireContext().getColor(R.color.chart_grid_color)

        val rightAxis = chart.axisRight
        rightAxis.textColor = requireContext().getColor(R.color.chart_axis_text_color)
        rightAxis.gridColor = requireContext().getColor(R.color.chart_grid_color)
        rightAxis.axisLineColor = requireContext().getColor(R.color.chart_grid_color)
        rightAxis.setLabelCount(5, false)
    }

    private fun showChart(records: List<com.valrevo.state.bean.StepsRecord>?) {
        val entries = mutableListOf<BarEntry>()

        // One bar per hour, centred in its slot
        for (hour in 0..23) {
            entries.add(BarEntry(hour * 1f + 0.5f, 0f))
        }

        records?.let {
            // Groups records by hour; a record whose hour is null or outside 0..23 gets a key that
            // no bar index matches, so it is not drawn.
            val recordMap = mutableMapOf<Int?, MutableList<com.valrevo.state.bean.StepsRecord>>()
            it.forEach { record ->
                val hour = record.hour
                recordMap.getOrPut(hour) { mutableListOf() }.add(record)
            }
            for (index in entries.indices) {
                recordMap[index]?.let { list ->
                    if (list.isNotEmpty()) {
                        // All records of one hour add up into that bar: two records at hour 8 with
                        // 120 and 80 steps give a bar of 200 at x 8.5. setVals also updates the
                        // entry's y to that sum.
                        entries[index].setVals(floatArrayOf(list.sumOf { stepItem -> stepItem.step_count }.toFloat()))
                    }
                }
            }
        }

        val chart = viewBinding.barChart
        ChartStyler.setBarData(chart, entries, ContextCompat.getColor(requireContext(), R.color.step_chart_line))
        chart.visibility = View.VISIBLE
        viewBinding.summaryLayout.visibility = View.VISIBLE
        viewBinding.emptyImg.visibility = View.GONE
        viewBinding.emptyTxt.visibility = View.GONE

        // All 24 entries exist here, so this is the busiest hour, or 0 when every bar is empty.
        val maxValues = entries.maxByOrNull { it.y }
        viewBinding.maxTxt.text = String.format(getString(R.string.step_total_num), maxValues?.y?.toInt() ?: 0)
    }

    private fun formatHourLabel(value: Float): String {
        return String.format("%02d:00", value.toInt())
    }

    private fun showEmptyState() {
        val chart = viewBinding.barChart
        // Clearing removes bars left from an earlier date, and INVISIBLE keeps the layout space.
        chart.clear()
        chart.visibility = View.INVISIBLE
        viewBinding.summaryLayout.visibility = View.INVISIBLE
        viewBinding.emptyImg.visibility = View.VISIBLE
        viewBinding.emptyTxt.visibility = View.VISIBLE
    }
}
