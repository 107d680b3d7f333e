/*
 * Shows one year of heart-rate data as a month-by-month bar chart with average, range and resting
 * summaries. The shared view model drives the screen through two observers: date changes rewrite
 * the header as January to December of that year, and each heart-rate response fills the summary
 * texts and then either hands the records to the view model to draw or falls back to the empty
 * state. initView wires the previous and next buttons, styles the chart once and starts in the
 * empty state, so the chart stays hidden until a response with records arrives.
 */
package com.valrevo.heartrate.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.skg.watchV9.R
import com.valrevo.databinding.FragmentHeartrateYearBinding
import com.valrevo.heartrate.HeartrateDetailsViewModel
import com.valrevo.sport.bean.HeartRateRecord
import com.valrevo.sport.bean.HeartRateRespData
import com.valrevo.widget.TMarkerView
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import common.AppStateUtils
import common.ChartStyler
import app.ext.gone as hide
import app.ext.setOnSingleClickListener as setOnClick
import app.ext.visible as show
import util.DateUtils

@AndroidEntryPoint
class HeartrateYearFragment : BaseViewBindingFragment<FragmentHeartrateYearBinding, HeartrateDetailsViewModel>() {

    /**
     * Set in showDateRange as the calendar year of the current date.
     */
    private var year = 0

    override fun loadData() {
        // Fetching is left entirely to the view model; results come back through the heartRateData
        // observer.
        viewModel?.requestData()
    }

    override fun inflateBinding() =FragmentHeartrateYearBinding.inflate(layoutInflater)

    override fun initView() {
        binding!!.lastImg.setOnClick {
            viewModel?.moveToPrevious()
        }
        binding!!.nextImg.setOnClick {
            // The current date is reduced to a four-digit year string, and the view model moves
            // forward only when DateUtils.isSameFormat returns true for that string and the
            // pattern "yyyy".
            val format = SimpleDateFormat("yyyy")
            val curDate: String = format.format(viewModel?.curDate?.value)
            if (DateUtils.isSameFormat(DateUtils.getLocale(),curDate.toString(),"yyyy")) {
                viewModel?.moveToNext()
            }
        }
        initChart()
        // The resting-rate views are shown only when AppStateUtils reports heart-rate support for
        // this context.
        if (AppStateUtils.isHeartRateSupported(requireContext())) {
            binding!!.lineView.show()
            binding!!.heartrateRestingTxt.show()
            binding!!.heartrateRestingTitleTxt.show()
        } else {
            binding!!.lineView.hide()
            binding!!.heartrateRestingTxt.hide()
            binding!!.heartrateRestingTitleTxt.hide()
        }
        // The chart starts hidden and empty until bindSummary receives usable records.
        showEmptyState()
    }

    @SuppressLint("StringFormatInvalid")
    override fun observeModel(savedInstanceState: Bundle?) {
        viewModel?.curDate?.observe(this) {showDateRange(it)}
        viewModel?.heartRateData?.observe(this) { bindSummary(it) }
        // The year range is selected only after both observers are attached.
        viewModel?.setRange("year")
    }

    private fun showDateRange(date: Date) {
        binding!!.dateTxt.text = DateUtils.formatDate(date)
        // Date.year counts from 1900, so a value of 124 gives 2024 and the header becomes
        // "2024.01-2024.12", replacing the text set just above.
        year = date.year + 1900
        binding!!.dateTxt.text = String.format(Locale.getDefault(), "%04d.%02d-%04d.%02d", year, 1, year, 12)
    }

    @SuppressLint("StringFormatInvalid")
    private fun bindSummary(data: HeartRateRespData) {
        // A null meta or a zero average both fall back to the heartrate_invalid text.
        if ((data.meta?.avg ?: 0) > 0) {
            binding!!.heartrateAvgTxt.text = String.format(getString(R.string.sport_chart_times_per_minute), data.meta?.avg)
        } else {
            binding!!.heartrateAvgTxt.text = getString(R.string.heartrate_invalid)
        }
        // The range is shown only when both min and max are positive; otherwise the whole range
        // reads as invalid.
        if ((data.meta?.min ?: 0) > 0 && (data.meta?.max ?: 0) > 0) {
            binding!!.heartrateRangeTxt.text = String.format(getString(R.string.heartrate_range), data.meta?.min, data.meta?.max)
        } else {
            binding!!.heartrateRangeTxt.text = getString(R.string.heartrate_invalid)
        }

        if ((data.meta?.silentHeartRate ?: 0) > 0) {
            binding!!.heartrateRestingTxt.text = String.format(getString(R.string.sport_chart_times_per_minute), data.meta?.silentHeartRate)
        } else {
            binding!!.heartrateRestingTxt.text = getString(R.string.heartrate_invalid)
        }

        val points = data.records
        // Records alone are not enough: a non-positive average also forces the empty state, even
        // when the list has entries.
        if (points.isNullOrEmpty() || (data.meta?.avg?: 0)<=0) {
            showEmptyState()
            return
        }
        showChart(points)
    }

    /**
     * The axis value is truncated to an index, so 3.5 becomes 3 and maps to months[2]. Values
     * outside 1 to 12, such as the axis end at 13, get an empty label.
     */
    private fun formatMonthLabel(value: Float, axis: AxisBase?): String {
        val months = requireContext().resources.getStringArray(R.array.months)
        val index = value.toInt()
        return if (index in 1..12) months[index - 1] else ""
    }

    private fun initChart() {
        val heartRateChart: BarChart = binding!!.heartrateChart
        ChartStyler.style(heartRateChart)
        heartRateChart.setTouchEnabled(true)
        heartRateChart.setDrawMarkers(true)
        // The marker reads the HeartRateRecord attached to the touched entry; entries without one
        // get empty text on both lines.
        val markerView = object : TMarkerView(requireContext()) {
            override fun getFirstMarkerText(e: Entry?): String? {
                val hrRecord = e?.data
                if (e == null || hrRecord !is HeartRateRecord) return ""
                // Gives a year.month label, for example 2024.03 for March 2024.
                return String.format("%02d.%02d", hrRecord.year, hrRecord.month)
            }

            override fun getSecoudMarkerText(e: Entry?): String? {
                val hrRecord = e?.data
                if (e == null || hrRecord !is HeartRateRecord) return ""
                // The popup range runs from minHeartRate up to heartRate.
                return String.format(getString(R.string.heartrate_range), hrRecord.minHeartRate, hrRecord.heartRate)
            }
        }
        markerView.setMarkerLineColor(R.color.heartrate_marker_line)
        markerView.setMarkerColor(R.color.chart_marker_color)
        markerView.setMarkerPopupColor(R.color.chart_marker_popup)
        markerView.setMarkerTextColor(R.color.chart_marker_text)
        markerView.chartView = heartRateChart
        heartRateChart.marker = markerView
        val xAxis = heartRateChart.xAxis
        xAxis.setLabelCount(12, false)
        xAxis.valueFormatter = IAxisValueFormatter { value, axis -> formatMonthLabel(value, axis) }
        // An axis from 1 to 13 gives each of the twelve months one unit slot, and centred labels
        // place each month name inside its slot.
        xAxis.axisMinimum = 1f
        xAxis.axisMaximum = 13f
        xAxis.setCenterAxisLabels(true)
        xAxis.textColor = requireContext().getColor(R.color.chart_axis_text_color)
        xAxis.gridColor = requireContext().getColor(R.color.chart_grid_color)
        xAxis.axisLineColor = requireContext().getColor(R.color.chart_grid_color)

        val rightAxis = heartRateChart.axisRight
        rightAxis.textColor = requireContext().getColor(R.color.chart_axis_text_color)
        rightAxis.gridColor = requireContext().getColor(R.color.chart_grid_color)
        rightAxis.axisLineColor = requireContext().getColor(R.color.chart_grid_color)
        rightAxis.setLabelCount(5, false)
    }

    /**
     * Chart data is cleared and the views are made INVISIBLE rather than GONE, so the layout keeps
     * its size. showChart, by contrast, removes the empty-state views with GONE.
     */
    private fun showEmptyState() {
        val heartRateChart: BarChart = binding!!.heartrateChart
        heartRateChart.clear()
        heartRateChart.visibility = View.INVISIBLE
        binding!!.dataGroup.visibility = View.INVISIBLE
        binding!!.heartrateAvgTxt.visibility = View.INVISIBLE
        binding!!.heartrateAvgTitleTxt.visibility = View.INVISIBLE
        binding!!.emptyImg.visibility = View.VISIBLE
        binding!!.emptyTxt.visibility = View.VISIBLE
    }

    private fun showChart(points: List<HeartRateRecord>) {
        val heartRateChart: BarChart = binding!!.heartrateChart
        heartRateChart.visibility = View.VISIBLE
        // The view model builds and applies the bar data for these records.
        viewModel?.setChartData(heartRateChart,points)
        heartRateChart.visibility = View.VISIBLE
        binding!!.dataGroup.visibility = View.VISIBLE
        binding!!.heartrateAvgTxt.visibility = View.VISIBLE
        binding!!.heartrateAvgTitleTxt.visibility = View.VISIBLE
        binding!!.emptyImg.visibility = View.GONE
        binding!!.emptyTxt.visibility = View.GONE
    }
}
