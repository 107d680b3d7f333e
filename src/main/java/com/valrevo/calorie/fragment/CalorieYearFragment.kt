/*
 * Shows a selected year's calorie records as a bar chart with month labels on the x axis, a
 * date-range label and an average-calorie total. Data flows from the shared
 * CalorieDetailsViewModel: initData observes its selected date and steps data, then asks it to
 * load the "year" range, and each emission updates the label or redraws the chart. The chart is
 * styled once in initView, and before any data arrives it shows the no-data state. renderData then
 * switches between showBarChart and showNoData. The previous and next buttons ask the view model
 * to move the selected period.
 */
package com.valrevo.calorie.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import chart.ChartStyler
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.skg.watchV9.R
import com.valrevo.calorie.CalorieDetailsViewModel
import com.valrevo.databinding.FragmentCalorieYearBinding
import com.valrevo.state.bean.StepsRecord
import com.valrevo.state.bean.StepsRespData
import com.valrevo.widget.TMarkerView
import dagger.hilt.android.AndroidEntryPoint
import date.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.ext.setOnSingleClickListener as onClick

@AndroidEntryPoint
class CalorieYearFragment : Hilt_CalorieYearFragment() {

    /**
     * Calendar year of the selected date, set in updateDateLabel.
     */
    private var year = 0
    override fun inflateBinding(): FragmentCalorieYearBinding {
        return FragmentCalorieYearBinding.inflate(layoutInflater)
    }

    override fun initView() {
        viewBinding.lastImg.onClick { getViewModel<CalorieDetailsViewModel>()?.showPrevious() }
        viewBinding.nextImg.onClick {
            // The selected date is reduced to its four-digit year key, and next is forwarded to
            // the view model only when DateUtils.isSameFormat accepts that key.
            val currentKey = SimpleDateFormat("yyyy").format(getViewModel<CalorieDetailsViewModel>()?.selectedDate()?.value)
            if (DateUtils.isSameFormat(DateUtils.defaultLocale(), currentKey, "yyyy")) {
                getViewModel<CalorieDetailsViewModel>()?.showNext()
            }
        }
        // 初始化图表样式
        initChart()
        // Starts in the empty state until the first steps data is observed.
        showNoData()
    }

    override fun initData(savedInstanceState: Bundle?) {
        getViewModel<CalorieDetailsViewModel>()?.let { model ->
            model.selectedDate()?.observe(this) { date -> updateDateLabel(date) }
        }
        getViewModel<CalorieDetailsViewModel>()?.let { model ->
            model.stepsData()?.observe(this) { data -> renderData(data) }
        }
        // Called after both observers are registered, so the loaded result reaches renderData and
        // updateDateLabel.
        getViewModel<CalorieDetailsViewModel>()?.loadData("year")
    }

    override fun refreshData() {
        getViewModel<CalorieDetailsViewModel>()?.reload()
    }

    /**
     * updateDateLabel
     *
     * @param date Date
     */
    private fun updateDateLabel(date: Date) {
        viewBinding.dateText.text = DateUtils.formatDate(date)
        // Date.year counts from 1900, so 1900 is added to get the calendar year.
        year = date.year + 1900
        // Replaces the text set two lines earlier with a whole-year range, the year zero-padded to
        // four digits, months 01 and 12.
        viewBinding.dateText.text = String.format(Locale.getDefault(), "%04d.%02d-%04d.%02d", year, 1, year, 12)
    }

    /**
     * renderData
     *
     * @param data StepsRespData
     */
    private fun renderData(data: StepsRespData) {
        viewBinding.calorieCount.text = String.format(getString(R.string.calorie_count), data.meta?.avg_total_cal ?: 0)
        // Falls back to the empty state when there are no records or when the average is zero,
        // negative or absent.
        if (data.records.isNullOrEmpty() || (data.meta?.avg_total_cal
                ?: 0) <= 0
        ) {
            showNoData()
        } else {
            viewBinding.calorieCount.visibility = View.VISIBLE
            showBarChart(data.records!!)
        }
    }

    /**
     * showBarChart
     *
     * @param records List<StepsRecord>
     */
    fun showBarChart(records: List<StepsRecord>) {
        val entries = ArrayList<BarEntry>()

        for (record in records) {
            val year = DateUtils.parseDate(record.date!!).second
            // The record is attached to the entry so the marker can read its date. Adding 0.5 puts
            // the bar midway between whole-number gridlines, so a second component of 3 gives x =
            // 3.5.
            entries.add(BarEntry(year + 0.5f, record.calories.toFloat(), record))
        }
        ChartStyler.setBarData(
            viewBinding.calorieChart,
            entries,
            ContextCompat.getColor(requireContext(), R.color.calories_chart_line)
        )
        viewBinding.calorieChart.visibility = View.VISIBLE
        viewBinding.noDataLayout.visibility = View.GONE
        // showNoData swaps this text back to the no-record string.
        viewBinding.noDataText.text = getString(R.string.calorie_avg_title)
    }

    fun initChart() = viewBinding.calorieChart.run {
        ChartStyler.styleChart(this)
        setTouchEnabled(true)
        setDrawMarkers(true)
        val marker: TMarkerView = object : TMarkerView(requireContext()) {
            override fun getFirstMarkerText(data: Entry?): String {
                // Entries without an attached StepsRecord get an empty first line.
                if (null == data || data.data !is StepsRecord) return ""
                val d = data.data as StepsRecord
                val date = DateUtils.parseDate(d.date!!)
                // Both parts of the parsed date are zero-padded, so (3, 7) becomes "03.07".
                return String.format("%02d.%02d", date.first, date.second)
            }

            override fun getSecoudMarkerText(data: Entry?): String {
                if (null == data) return ""
                // The bar height is truncated to an integer before it goes into the calorie
                // string.
                return String.format(getString(R.string.calorie_count), data.y.toInt())
            }
        }
        marker.setMarkerLineColor(R.color.calories_marker_line)
        marker.setMarkerColor(R.color.chart_marker_color)
        marker.setMarkerPopupColor(R.color.chart_marker_popup)
        marker.setMarkerTextColor(R.color.chart_marker_text)
        marker.chartView = this
        setMarker(marker)
        // 设置月份标签
        xAxis.run {
            // Asks for up to twelve labels without forcing exact positions.
            setLabelCount(12, false)
            valueFormatter = IAxisValueFormatter { value, _ ->
                val days = requireContext().resources.getStringArray(R.array.months)
                val month = value.toInt()
                // Values outside 1..12, such as the 13 at the axis maximum, get an empty label.
                if (month in 1..12) days[month - 1] else ""
            }
            // 设置X轴范围
            axisMinimum = 1f
            // Ending at 13 leaves a full unit slot for the twelfth month's bar at 12.5.
            axisMaximum = 13f
            setCenterAxisLabels(true)
            textColor = requireContext().getColor(R.color.chart_axis_text_color)
            gridColor = requireContext().getColor(R.color.chart_grid_color)
            axisLineColor = requireContext().getColor(R.color.chart_grid_color)
        }
        // 设置Y轴
        axisRight.run {
            textColor = requireContext().getColor(R.color.chart_axis_text_color)
            gridColor = requireContext().getColor(R.color.chart_grid_color)
            axisLineColor = requireContext().getColor(R.color.chart_grid_color)
            setLabelCount(5, false)
        }
    }

    /**
     * Clears the chart data and uses INVISIBLE rather than GONE, so the chart and count keep their
     * layout space while the no-data layout shows.
     */
    fun showNoData() {
        viewBinding.calorieChart.clear()
        viewBinding.calorieChart.visibility = View.INVISIBLE
        viewBinding.noDataLayout.visibility = View.VISIBLE
        viewBinding.noDataText.text = getString(R.string.no_data_record)
        viewBinding.calorieCount.visibility = View.INVISIBLE
    }
}
