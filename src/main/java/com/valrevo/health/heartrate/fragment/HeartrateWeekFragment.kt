/*
 * Shows one week of heart-rate data: a Monday-to-Sunday date label, summary figures and a bar
 * chart, or a no-data state. The view model's curDate and heartRateData live data drive the
 * screen, and this fragment observes both in initData. A date change rewrites the week label and
 * the next-arrow state. New data fills the summary texts, then picks between the chart and the
 * empty state. initView wires the arrows, styles the chart and starts in the empty state until
 * data arrives.
 */
package com.valrevo.health.heartrate.fragment

import android.os.Bundle
import android.view.View
import app.chart.ChartStyles
import app.chart.PermissionUtils
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.skg.watchV9.R
import com.valrevo.databinding.FragmentHeartrateWeekBinding
import com.valrevo.health.heartrate.HeartrateDetailsViewModel
import com.valrevo.sport.bean.HeartRateRecord
import com.valrevo.sport.bean.HeartRateRespData
import com.valrevo.widget.TMarkerView
import dagger.hilt.android.AndroidEntryPoint
import app.date.DateUtils
import app.ext.gone
import app.ext.setOnSingleClickListener
import app.ext.visible
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@AndroidEntryPoint
class HeartrateWeekFragment : Hilt_HeartrateWeekFragment<HeartrateDetailsViewModel, FragmentHeartrateWeekBinding>() {

    override fun initData(savedInstanceState: Bundle?) {
        // Observers use the fragment as lifecycle owner, so they only fire while it is active.
        viewModel?.curDate?.observe(this) { date ->
            updateDateRange(date)
        }

        viewModel?.heartRateData?.observe(this) { data ->
            showHeartRateData(data)
        }

        // Called after both observers are registered, so any values it causes are seen here.
        viewModel?.setRange("week")
    }

    /**
     * Builds the label for the week that contains date, Monday first, and sets whether the next
     * arrow is enabled.
     */
    private fun updateDateRange(date: Date) {
        val calendar = Calendar.getInstance()
        calendar.time = date

        // Move back to the Monday of this week
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        // With Calendar.SUNDAY = 1 and MONDAY = 2, a Wednesday (4) moves by 2 - 4 = -2 days. A
        // Sunday belongs to the week that started six days earlier, so it moves by -6 instead.
        if (dayOfWeek == Calendar.SUNDAY) {
            calendar.add(Calendar.DAY_OF_YEAR, -6)
        } else {
            // Adding to DAY_OF_YEAR carries over month and year ends, so a week that spans two
            // months or two years still labels correctly.
            calendar.add(Calendar.DAY_OF_YEAR, Calendar.MONDAY - dayOfWeek)
        }
        val startYear = calendar.get(Calendar.YEAR)
        // Calendar months start at 0, hence the +1 for display.
        val startMonth = calendar.get(Calendar.MONTH) + 1
        val startDay = calendar.get(Calendar.DATE)

        // Six days after the Monday is the Sunday that closes the label.
        calendar.add(Calendar.DAY_OF_YEAR, 6)
        val endYear = calendar.get(Calendar.YEAR)
        val endMonth = calendar.get(Calendar.MONTH) + 1
        val endDay = calendar.get(Calendar.DATE)

        viewBinding.dayText.text = String.format(Locale.getDefault(), "%04d.%02d.%02d-%04d.%02d.%02d",
            startYear, startMonth, startDay, endYear, endMonth, endDay)

        val curDateString = DateUtils.formatWithPattern(date, "yyyy-MM-dd")
        // The arrow is enabled from DateUtils.isAfter, comparing today's date with the selected
        // date, both as yyyy-MM-dd strings.
        viewBinding.nextImg.isEnabled = DateUtils.isAfter(DateUtils.formatTodayDate(), curDateString, "yyyy-MM-dd")
    }

    /**
     * Each summary value falls back to the heartrate_invalid text when it is missing or not
     * positive.
     */
    private fun showHeartRateData(data: HeartRateRespData) {
        val avg = data.meta?.avg ?: 0
        if (avg > 0) {
            viewBinding.avgHeartrate.text = String.format(getString(R.string.sport_chart_times_per_minute), data.meta?.avg)
        } else {
            viewBinding.avgHeartrate.text = getString(R.string.heartrate_invalid)
        }

        val min = data.meta?.min ?: 0
        val max = data.meta?.max ?: 0
        // The range is shown only if both bounds are positive. A min of 0 with a max of 120 shows
        // the invalid text.
        if (min > 0 && max > 0) {
            viewBinding.heartrateRangeText.text = String.format(getString(R.string.heartrate_range), data.meta?.min, data.meta?.max)
        } else {
            viewBinding.heartrateRangeText.text = getString(R.string.heartrate_invalid)
        }

        val silentHeartRate = data.meta?.silentHeartRate ?: 0
        if (silentHeartRate > 0) {
            viewBinding.heartrateRestingTxt.text = String.format(getString(R.string.sport_chart_times_per_minute), data.meta?.silentHeartRate)
        } else {
            viewBinding.heartrateRestingTxt.text = getString(R.string.heartrate_invalid)
        }

        // The chart needs records and a positive average. The !! below rests on the isNullOrEmpty
        // check in this condition.
        if (data.records.isNullOrEmpty() || (data.meta?.avg ?: 0) <= 0) {
            showEmptyState()
        } else {
            showChart(data.records!!)
        }
    }

    /**
     * Hides with INVISIBLE rather than GONE, so the chart area keeps its space in the layout while
     * the no-data views show.
     */
    fun showEmptyState() {
        viewBinding.heartrateChart.apply {
            clear()
            visibility = View.INVISIBLE
        }
        viewBinding.avgHeartrateTitle.visibility = View.INVISIBLE
        viewBinding.avgHeartrate.visibility = View.INVISIBLE
        viewBinding.bottomLayout.visibility = View.INVISIBLE
        viewBinding.noDataImage.visibility = View.VISIBLE
        viewBinding.noDataText.visibility = View.VISIBLE
    }

    /**
     * Drawing the bars is left to the view model, which gets this chart and the records.
     */
    fun showChart(data: List<HeartRateRecord>) {
        viewBinding.heartrateChart.apply {
            visibility = View.VISIBLE
            viewModel?.updateChart(this, data)
        }
        viewBinding.avgHeartrateTitle.visibility = View.VISIBLE
        viewBinding.avgHeartrate.visibility = View.VISIBLE
        viewBinding.bottomLayout.visibility = View.VISIBLE
        viewBinding.noDataImage.visibility = View.GONE
        viewBinding.noDataText.visibility = View.GONE
    }

    override fun inflateBinding(): FragmentHeartrateWeekBinding {
        return FragmentHeartrateWeekBinding.inflate(layoutInflater)
    }

    override fun loadData() {
        viewModel?.requestData()
    }

    override fun initView() {
        viewBinding.lastImg.setOnSingleClickListener {
            viewModel?.stepDatePrevious()
        }

        // The date check is repeated on click, so a step forward happens only when
        // DateUtils.isAfter allows it for today versus the selected date.
        viewBinding.nextImg.setOnSingleClickListener {
            val format = SimpleDateFormat("yyyy-MM-dd")
            val curDateString = format.format(viewModel?.curDate?.value)
            if (DateUtils.isAfter(DateUtils.formatTodayDate(), curDateString, "yyyy-MM-dd")) {
                viewModel?.stepDateNext()
            }
        }

        initChart()
        // The resting-rate text, its title and the divider line show only when
        // PermissionUtils.isWearModeOy returns true for this context.
        if (PermissionUtils.isWearModeOy(requireContext())) {
            viewBinding.lineView.visible()
            viewBinding.heartrateRestingTxt.visible()
            viewBinding.heartrateRestingTitleTxt.visible()
        } else {
            viewBinding.lineView.gone()
            viewBinding.heartrateRestingTxt.gone()
            viewBinding.heartrateRestingTitleTxt.gone()
        }
        // Starts in the empty state, so no blank chart shows before the first data arrives.
        showEmptyState()
    }

    fun initChart() {
        val chart: BarChart = viewBinding.heartrateChart

        ChartStyles.initBarChart(chart)
        chart.setTouchEnabled(true)
        chart.setDrawMarkers(true)

        // The popup reads the HeartRateRecord attached to each entry. Any entry without one gets
        // empty text.
        val markerView = object : TMarkerView(requireContext()) {
            override fun getFirstMarkerText(entry: Entry?): String {
                return if (entry?.data is HeartRateRecord) {
                    val item = (entry.data as HeartRateRecord)
                    // The first line is the record's date, for example year, month and day of 5
                    // and 3 giving a string ending in 05.03.
                    String.format("%02d.%02d.%02d", item.year, item.month, item.day)
                } else {
                    ""
                }
            }

            override fun getSecoudMarkerText(entry: Entry?): String {
                return if (entry?.data is HeartRateRecord) {
                    val item = (entry.data as HeartRateRecord)
                    // The second line shows minHeartRate to heartRate through the heartrate_range
                    // format.
                    String.format(this@HeartrateWeekFragment.getString(R.string.heartrate_range), item.minHeartRate, item.heartRate)
                } else {
                    ""
                }
            }
        }
        markerView.setMarkerLineColor(R.color.heartrate_marker_line)
        markerView.setMarkerColor(R.color.chart_marker_color)
        markerView.setMarkerPopupColor(R.color.chart_marker_popup)
        markerView.setMarkerTextColor(R.color.chart_marker_text)
        markerView.setChartView(chart)
        chart.marker = markerView

        val xAxis: XAxis = chart.xAxis
        xAxis.setLabelCount(7, false)
        // Maps the integer part of an axis value to the weeks string array. A value of 2.5 gives
        // weeks[2], and anything outside 0..6 gives an empty label.
        xAxis.valueFormatter = IAxisValueFormatter { value, _ ->
            val weeks = requireContext().resources.getStringArray(R.array.weeks)
            if (value.toInt() in 0..6) weeks[value.toInt()] else ""
        }
        xAxis.axisMinimum = 0f
        // An axis from 0 to 7 gives seven day slots. Centered labels place each weekday name
        // between grid lines, not on them.
        xAxis.axisMaximum = 7f
        xAxis.setCenterAxisLabels(true)
        xAxis.textColor = requireContext().getColor(R.color.chart_axis_text_color)
        xAxis.gridColor = requireContext().getColor(R.color.chart_grid_color)
        xAxis.axisLineColor = requireContext().getColor(R.color.chart_grid_color)

        val axisRight: YAxis = chart.axisRight
        axisRight.textColor = requireContext().getColor(R.color.chart_axis_text_color)
        axisRight.gridColor = requireContext().getColor(R.color.chart_grid_color)
        axisRight.axisLineColor = requireContext().getColor(R.color.chart_grid_color)
        // Asks for five right-axis labels without forcing that count exactly.
        axisRight.setLabelCount(5, false)
    }
}
