/*
 * Shows one month of daily step counts as a bar chart, with arrows to move between months.
 * initView wires the arrows, sets up the chart and starts in the empty state. initData observes
 * the view model's curDate to set the x-axis range and the date caption, and observes stepsData to
 * fill the totals and then either draw bars or show the no-data views. It then sets the view
 * model's range to "month", and loadData asks the view model for data. Each bar sits at its day
 * plus 0.5, which is why the axis runs from 1 to the month's length plus 1.
 */
package com.valrevo.health.step.fragment

import android.os.Bundle
import com.valrevo.health.step.StepDetailsViewModel
import android.view.View
import androidx.core.content.ContextCompat
import app.chart.ChartStyles
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.skg.watchV9.R
import com.valrevo.databinding.FragmentStepMonthBinding
import com.valrevo.state.bean.StepsRecord
import com.valrevo.widget.TMarkerView
import dagger.hilt.android.AndroidEntryPoint
import app.date.DateUtils
import app.ext.setOnSingleClickListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@AndroidEntryPoint
class StepsMonthFragment : Hilt_StepsMonthFragment<StepDetailsViewModel, FragmentStepMonthBinding>() {

    /**
     * Set by the curDate observer; month holds a 1-based value.
     */
    private var year = 0
    private var month = 1

    override fun inflateBinding(): FragmentStepMonthBinding {
        return FragmentStepMonthBinding.inflate(layoutInflater)
    }

    override fun initView() {
        viewBinding.lastImg.setOnSingleClickListener {
            viewModel?.shiftDatePrevious()
        }
        viewBinding.nextImg.setOnSingleClickListener {
            // Re-checks against today's month at click time, so the next arrow only moves while
            // the shown month is earlier than the current one.
            val currentMonth = SimpleDateFormat("yyyy-MM").format(viewModel?.curDate?.value)
            val today = DateUtils.formatTodayDate()
            if (DateUtils.isAfter(today, currentMonth, "yyyy-MM")) viewModel?.shiftDateNext()
        }
        initChart()
        showEmptyState()
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel?.curDate?.observe(this) { date ->
            val cal = Calendar.getInstance().apply { time = date }
            val maxMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
            // One past the month's length leaves room for the last bar: a 30-day month gets 31,
            // and day 30 is drawn at 30.5.
            viewBinding.barChart.xAxis.axisMaximum = maxMonth.toFloat() + 1f
            year = cal.get(Calendar.YEAR)
            // Calendar.MONTH counts from 0, so 1 is added to get the calendar month.
            month = cal.get(Calendar.MONTH) + 1
            // Caption spans the first to the last day of the month, for example ending in ".30"
            // for a 30-day month.
            viewBinding.dayTxt.text = String.format(
                Locale.getDefault(), "%04d.%02d.%02d-%04d.%02d.%02d",
                year, month, 1, year, month, maxMonth
            )
            val formattedDate = DateUtils.formatWithPattern(date, "yyyy-MM")
            // Moving forward is only allowed while the shown month is before the current one
            viewBinding.nextImg.isEnabled =
                DateUtils.isAfter(DateUtils.formatTodayDate(), formattedDate, "yyyy-MM")
        }
        viewModel?.stepsData?.observe(this) { data ->
            viewBinding.totalStepsNumTxt.text =
                String.format(getString(R.string.step_total_num), data.meta?.total_step ?: 0)
            // maxByOrNull gives null for empty or null records, so the highest count then shows 0.
            val max = data.records?.maxByOrNull { it.step_count }
            viewBinding.highestStepsNumTxt.text =
                String.format(getString(R.string.step_total_num), max?.step_count ?: 0)

            // A month with records but a total of 0 or less still shows the empty state; in the
            // else branch records are known to be non-null, which the !! relies on.
            if (data.records.isNullOrEmpty() || (data.meta?.total_step ?: 0) <= 0) {
                showEmptyState()
            } else {
                showBars(data.records!!)
            }
        }
        viewModel?.setRange("month")
    }

    override fun loadData() {
        viewModel?.requestData()
    }

    fun initChart() {
        val chart: BarChart = viewBinding.barChart
        ChartStyles.initBarChart(chart)
        chart.setTouchEnabled(true)
        chart.setDrawMarkers(true)
        val mv = object : TMarkerView(requireContext()) {
            override fun getFirstMarkerText(e: Entry?): String {
                if (e != null && e.data is StepsRecord) {
                    val stepData = e.data as StepsRecord
                    // getYmd's triple is printed as year, month and day, each padded to at least
                    // two digits.
                    val record = DateUtils.getYmd(stepData.date!!)
                    return String.format("%02d.%02d.%02d", record.first, record.second, record.third)
                }
                return ""
            }

            override fun getSecoudMarkerText(e: Entry?): String {
                return if (e == null) ""
                else String.format(getString(R.string.step_total_num), e.y.toInt())
            }
        }.apply {
            setMarkerLineColor(R.color.step_marker_line)
            setMarkerColor(R.color.chart_marker_color)
            setMarkerPopupColor(R.color.chart_marker_popup)
            setMarkerTextColor(R.color.chart_marker_text)
            setChartView(chart)
        }
        chart.marker = mv
        chart.xAxis.apply {
            // Forcing 5 labels spreads them evenly from axisMinimum to axisMaximum, so the last
            // label falls exactly on the axis maximum.
            setLabelCount(5, true)
            // Labels below day 1 are hidden; the last label is clamped to the final day
            setValueFormatter { value, axis ->
                val v = value.toInt()
                when {
                    v < 1 -> ""
                    // With a maximum of 31, a label at 31 prints as "30", the month's last day,
                    // rather than the padding slot.
                    v > axis.axisMaximum - 1 -> String.format("%02.0f", axis.axisMaximum - 1f)
                    else -> String.format("%02.0f", value)
                }
            }
            axisMinimum = 1f
            // Placeholder range until the curDate observer sets the real month length plus 1.
            axisMaximum = 31f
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

    fun showEmptyState() {
        viewBinding.barChart.apply {
            // clear drops any old bars; INVISIBLE keeps the chart's layout space while the no-data
            // views show.
            clear()
            visibility = View.INVISIBLE
        }
        viewBinding.llHasData.visibility = View.INVISIBLE
        viewBinding.noDataImage.visibility = View.VISIBLE
        viewBinding.noDataText.visibility = View.VISIBLE
    }

    fun showBars(records: List<StepsRecord>) {
        val entries = records.map { rec ->
            val (_, _, day) = DateUtils.getYmd(rec.date!!)
            // The record is attached as entry data so the marker can read its date back.
            BarEntry(day + 0.5f, rec.step_count.toFloat(), rec)
        }
        ChartStyles.setSingleBarData(
            viewBinding.barChart,
            entries,
            ContextCompat.getColor(requireContext(), R.color.step_chart_line)
        )
        viewBinding.barChart.visibility = View.VISIBLE
        viewBinding.llHasData.visibility = View.VISIBLE
        viewBinding.noDataImage.visibility = View.GONE
        viewBinding.noDataText.visibility = View.GONE
    }
}
