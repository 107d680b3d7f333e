/*
 * Shows one week of calorie data as a bar chart, with a date-range header and an empty-state
 * fallback. initView wires the previous/next buttons to the view model, styles the chart and
 * starts in the empty state. initData then observes the selected date and the steps data, and asks
 * the view model for the "week" type. Each date update becomes a Monday-to-Sunday range label, and
 * each data update either draws bars or resets to the empty view.
 */
package com.valrevo.calorie.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.skg.watchV9.R
import com.valrevo.databinding.FragmentCalorieWeekBinding
import com.valrevo.state.bean.StepsRecord
import com.valrevo.state.bean.StepsRespData
import com.valrevo.widget.TMarkerView
import dagger.hilt.android.AndroidEntryPoint
import chart.ChartStyler
import date.DateUtils
import app.ext.setOnSingleClickListener as onClick
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@AndroidEntryPoint
class CalorieWeekFragment : Hilt_CalorieWeekFragment() {

    override fun inflateBinding(): FragmentCalorieWeekBinding {
        return FragmentCalorieWeekBinding.inflate(layoutInflater)
    }

    override fun initView() {
        viewBinding.lastImg.onClick {
            viewModel?.previous()
        }
        viewBinding.nextImg.onClick {
            // The selected date is formatted as yyyy-MM-dd, and the view model only advances when
            // DateUtils.isValidDate accepts that string for the current locale.
            val currentDate = SimpleDateFormat("yyyy-MM-dd")
                .format(viewModel?.selectedDate?.value)
            if (DateUtils.isValidDate(DateUtils.locale(), currentDate.toString(), "yyyy-MM-dd")) {
                viewModel?.next()
            }
        }

        initChart()
        showNoData()
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel?.selectedDate?.observe(this) { date ->
            showDateRange(date)
        }

        viewModel?.stepsData?.observe(this) { data ->
            bindStepsData(data)
        }

        viewModel?.selectType("week")
    }

    override fun refreshData() {
        viewModel?.refresh()
    }

    // --- Helpers ---

    private fun showDateRange(date: Date?) {
        val calendar = Calendar.getInstance()
        calendar.time = date

        // Calendar numbers Sunday as 1 and Monday as 2 through Saturday as 7, and the week is
        // shifted back to its Monday; for Wednesday (4) the offset 2 - 4 = -2 lands on Monday.
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        // For Sunday, 2 - 1 would move forward one day to the next Monday, so Sunday goes back six
        // days instead.
        if (dayOfWeek == Calendar.SUNDAY) {
            calendar.add(Calendar.DAY_OF_YEAR, -6)
        } else {
            calendar.add(Calendar.DAY_OF_YEAR, 2 - dayOfWeek)
        }

        val startYear = calendar[Calendar.YEAR]
        val startMonth = calendar[Calendar.MONTH] + 1
        val startDay = calendar[Calendar.DAY_OF_MONTH]

        // Six days after Monday is Sunday; year and month are read again because the week can
        // cross a month or year boundary.
        calendar.add(Calendar.DAY_OF_YEAR, 6)

        val endYear = calendar[Calendar.YEAR]
        val endMonth = calendar[Calendar.MONTH] + 1
        val endDay = calendar[Calendar.DAY_OF_MONTH]

        viewBinding.dateRangeView.text = String.format(
            Locale.getDefault(),
            "%04d.%02d.%02d-%04d.%02d.%02d",
            startYear, startMonth, startDay, endYear, endMonth, endDay
        )
    }

    private fun bindStepsData(data: StepsRespData) {
        // The average text is filled before the empty check, defaulting to 0 when meta is missing,
        // but showNoData hides it again in that case.
        viewBinding.avgText.text = String.format(
            getString(R.string.calorie_count),
            data.meta?.avg_total_cal ?: 0
        )

        // Records alone are not enough; a zero or negative average also falls back to the empty
        // view.
        if (data.records.isNullOrEmpty() || (data.meta?.avg_total_cal ?: 0) <= 0) {
            showNoData()
            return
        }

        viewBinding.avgText.visibility = View.VISIBLE
        showBars(data.records!!)
    }

    fun showBars(dataList: List<StepsRecord>) {
        // Each bar sits at index + 0.5 so it is centred in its one-unit day slot on the 0..7 axis,
        // and the record is stored as the entry's data so the marker can read its date.
        val entries = dataList.mapIndexed { index, record ->
            BarEntry(index + 0.5f, record.calories.toFloat(), record)
        }

        val lineColor = ContextCompat.getColor(requireContext(), R.color.calories_chart_line)
        val chart = viewBinding.calorieChart
        ChartStyler.setBarData(chart, entries, lineColor)

        chart.visibility = View.VISIBLE
        viewBinding.noDataView.visibility = View.GONE
        // The same text view serves as the no-data message and, when bars are shown, as the
        // average title.
        viewBinding.noDataText.text = getString(R.string.calorie_avg_title)
    }

    fun showNoData() {
        val chart = viewBinding.calorieChart
        // clear removes any previous bars so a stale week is not shown under the empty state.
        chart.clear()
        chart.visibility = View.INVISIBLE
        viewBinding.noDataView.visibility = View.VISIBLE
        viewBinding.noDataText.text = getString(R.string.no_data_record)
        viewBinding.avgText.visibility = View.INVISIBLE
    }

    fun initChart() {
        val chart = viewBinding.calorieChart
        ChartStyler.applyDefaults(chart)
        chart.setTouchEnabled(true)
        chart.setDrawMarkers(true)

        val marker = object : TMarkerView(requireContext()) {
            override fun getFirstMarkerText(e: Entry?): String {
                // Entries without a StepsRecord payload get an empty first line.
                if (e == null || e.data !is StepsRecord) return ""
                val record = e.data as StepsRecord
                val (year, month, day) = DateUtils.splitDate(record.date!!)
                return String.format("%02d.%02d.%02d", year, month, day)
            }

            override fun getSecoudMarkerText(e: Entry?): String {
                if (e == null) return ""
                // The bar's y value is truncated to an int and shown in the calorie_count format.
                return String.format(getString(R.string.calorie_count), e.y.toInt())
            }
        }
        marker.setMarkerLineColor(R.color.calories_marker_line)
        marker.setMarkerColor(R.color.chart_marker_color)
        marker.setMarkerPopupColor(R.color.chart_marker_popup)
        marker.setMarkerTextColor(R.color.chart_marker_text)
        marker.chartView = chart
        chart.marker = marker

        // X 轴：一周
        val xAxis: XAxis = chart.xAxis
        // Seven labels, not forced, one per weekday slot.
        xAxis.setLabelCount(7, false)
        xAxis.valueFormatter = object : IAxisValueFormatter {
            override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                val weeks = requireContext().resources.getStringArray(R.array.weeks)
                // Centred labels fall at 0.5..6.5, so toInt yields indices 0..6 into the weeks
                // array; any other value gets an empty label.
                val index = value.toInt()
                return if (index in 0..6) weeks[index] else ""
            }
        }
        // The 0..7 range gives seven equal slots that match the bar positions in showBars.
        xAxis.axisMinimum = 0f
        xAxis.axisMaximum = 7f
        xAxis.setCenterAxisLabels(true)
        xAxis.textColor = requireContext().getColor(R.color.chart_axis_text_color)
        xAxis.gridColor = requireContext().getColor(R.color.chart_grid_color)
        xAxis.axisLineColor = requireContext().getColor(R.color.chart_grid_color)

        // 右侧 Y 轴
        val yAxisRight: YAxis = chart.axisRight
        yAxisRight.textColor = requireContext().getColor(R.color.chart_axis_text_color)
        yAxisRight.gridColor = requireContext().getColor(R.color.chart_grid_color)
        yAxisRight.axisLineColor = requireContext().getColor(R.color.chart_grid_color)
        yAxisRight.setLabelCount(5, false)
    }
}
