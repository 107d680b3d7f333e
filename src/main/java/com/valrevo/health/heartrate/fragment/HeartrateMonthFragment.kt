/*
 * Shows one month of heart-rate data as a bar chart of daily records, plus average, range and
 * resting values, with buttons to move between months. initView wires the buttons, styles the
 * chart, shows the resting-rate row only in the wear mode reported by PermissionUtils, and starts
 * in the empty state. initData observes the view model's current date to resize the x-axis and
 * write the date-range label, and observes heart-rate data to fill the texts and choose between
 * showChart and showEmptyState. loadData asks the shared view model for data.
 */
package com.valrevo.health.heartrate.fragment

import android.os.Bundle
import android.view.View
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.skg.watchV9.R
import com.valrevo.databinding.FragmentHeartrateMonthBinding
import com.valrevo.health.heartrate.HeartrateDetailsViewModel
import com.valrevo.sport.bean.HeartRateRecord
import com.valrevo.widget.TMarkerView
import app.chart.ChartStyles
import app.chart.PermissionUtils
import app.date.DateUtils
import app.ext.gone
import app.ext.setOnSingleClickListener
import app.ext.visible
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 心率月详情
 */
@AndroidEntryPoint
class HeartrateMonthFragment : Hilt_HeartrateMonthFragment<HeartrateDetailsViewModel, FragmentHeartrateMonthBinding>() {

    /**
     * Overwritten by the curDate observer before use, so these starting values only hold until the
     * first date arrives.
     */
    private var year = 2021
    private var month = 1

    companion object {
        /**
         * Builds two-digit day labels: values under 1 give an empty label, and values past the
         * last day clamp to axisMaximum - 1. With axisMaximum 31, a value of 31 gives "30" and 0.5
         * gives "". The else branch formats the raw float with no decimals, so it rounds rather
         * than truncates.
         */
        fun formatDayLabel(value: Float, base: AxisBase): String {
            val day = value.toInt()
            return when {
                day < 1 -> ""
                day > base.axisMaximum - 1 -> String.format("%02.0f", base.axisMaximum - 1f)
                else -> String.format("%02.0f", value)
            }
        }
    }

    override fun inflateBinding() = FragmentHeartrateMonthBinding.inflate(layoutInflater)

    override fun initView() {
        viewBinding.lastImg.setOnSingleClickListener {
            viewModel?.stepDatePrevious()
        }
        viewBinding.nextImg.setOnSingleClickListener {
            val sdf = SimpleDateFormat("yyyy-MM")
            // Steps forward only when DateUtils.isAfter reports today's month after the shown
            // month, both compared as yyyy-MM.
            if (DateUtils.isAfter(DateUtils.formatTodayDate(), sdf.format(viewModel?.curDate?.value), "yyyy-MM")
            ) {
                viewModel?.stepDateNext()
            }
        }
        initChart()
        // The resting-rate row and its divider are shown only when this wear-mode check passes.
        if (PermissionUtils.isWearModeOy(requireContext())) {
            viewBinding.lineView.visible()
            viewBinding.heartrateRestingTxt.visible()
            viewBinding.heartrateRestingTitleTxt.visible()
        } else {
            viewBinding.lineView.gone()
            viewBinding.heartrateRestingTxt.gone()
            viewBinding.heartrateRestingTitleTxt.gone()
        }
        // Stays empty until the data observer reports usable records.
        showEmptyState()
    }

    override fun initData(bundle: Bundle?) {
        viewModel?.curDate?.observe(this) { curDate ->
            val calendar = Calendar.getInstance()
            calendar.time = curDate
            val maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            // One past the last day, so the last bar fits inside the axis and formatDayLabel's
            // axisMaximum - 1 equals the month's last day. For February 2021, maxDay is 28, the
            // maximum is 29 and labels clamp to 28.
            viewBinding.heartrateChart.xAxis.axisMaximum = maxDay + 1f
            year = calendar.get(Calendar.YEAR)
            // Calendar.MONTH is zero-based, hence the +1.
            month = calendar.get(Calendar.MONTH) + 1
            // Gives, for example, 2021.02.01-2021.02.28.
            viewBinding.dayText.text = String.format(Locale.getDefault(), "%04d.%02d.%02d-%04d.%02d.%02d", year, month, 1, year, month, maxDay)
            val monthText = DateUtils.formatWithPattern(curDate, "yyyy-MM")
            // Disables the next button once the shown month is no longer before today's month.
            viewBinding.nextImg.isEnabled = DateUtils.isAfter(DateUtils.formatTodayDate(), monthText, "yyyy-MM")
        }
        viewModel?.heartRateData?.observe(this) {
            // A missing, zero or negative average shows the invalid text.
            if ((it.meta?.avg ?: 0) > 0) {
                viewBinding.avgHeartrate.text = String.format(getString(R.string.sport_chart_times_per_minute), it.meta?.avg)
            } else {
                viewBinding.avgHeartrate.text = getString(R.string.heartrate_invalid)
            }
            // The range needs both min and max to be positive; otherwise it shows the invalid
            // text.
            if ((it.meta?.min ?: 0) > 0 && (it.meta?.max ?: 0) > 0) {
                viewBinding.heartrateRangeText.text =
                    String.format(getString(R.string.heartrate_range), it.meta?.min, it.meta?.max)
            } else {
                viewBinding.heartrateRangeText.text = getString(R.string.heartrate_invalid)
            }
            if ((it.meta?.silentHeartRate ?: 0) > 0) {
                viewBinding.heartrateRestingTxt.text = String.format(getString(R.string.sport_chart_times_per_minute), it.meta?.silentHeartRate)
            } else {
                viewBinding.heartrateRestingTxt.text = getString(R.string.heartrate_invalid)
            }
            val list = it.records
            // Records alone are not enough: a non-positive average also hides the chart.
            if (list.isNullOrEmpty() || (it.meta?.avg ?: 0) <= 0) {
                showEmptyState()
            } else {
                showChart(list)
            }
        }
        // Sends the month range key after both observers are registered.
        viewModel?.setRange("month")
    }

    override fun loadData() {
        viewModel?.requestData()
    }

    fun initChart() {
        val mChart = viewBinding.heartrateChart
        // Applies the shared bar styling first, then enables touch and markers so a tapped bar
        // shows its popup.
        ChartStyles.initBarChart(mChart)
        mChart.setTouchEnabled(true)
        mChart.setDrawMarkers(true)
        val markerView = object : TMarkerView(requireContext()) {
            override fun getFirstMarkerText(e: Entry?): String {
                // Only entries carrying a HeartRateRecord as data get marker text; others show
                // blank lines.
                if (e == null || e.data !is HeartRateRecord) return ""
                val entity = e.data as HeartRateRecord
                return String.format("%02d.%02d.%02d", entity.year, entity.month, entity.day)
            }

            override fun getSecoudMarkerText(e: Entry?): String {
                if (e == null || e.data !is HeartRateRecord) return ""
                val entity = e.data as HeartRateRecord
                // Shows the record's minHeartRate to heartRate as a range.
                return String.format(getString(R.string.heartrate_range), entity.minHeartRate, entity.heartRate)
            }
        }
        markerView.setMarkerLineColor(R.color.heartrate_marker_line)
        markerView.setMarkerColor(R.color.chart_marker_color)
        markerView.setMarkerPopupColor(R.color.chart_marker_popup)
        markerView.setMarkerTextColor(R.color.chart_marker_text)
        markerView.setChartView(mChart)
        mChart.marker = markerView
        mChart.xAxis.apply {
            // Forces exactly 5 evenly spaced labels; the 1 to 31 span is replaced by the date
            // observer.
            setLabelCount(5, true)
            valueFormatter = IAxisValueFormatter { value, base -> formatDayLabel(value, base) }
            axisMinimum = 1f
            axisMaximum = 31f
            textColor = requireContext().getColor(R.color.chart_axis_text_color)
            gridColor = requireContext().getColor(R.color.chart_grid_color)
            axisLineColor = requireContext().getColor(R.color.chart_grid_color)
        }
        mChart.axisRight.apply {
            textColor = requireContext().getColor(R.color.chart_axis_text_color)
            gridColor = requireContext().getColor(R.color.chart_grid_color)
            axisLineColor = requireContext().getColor(R.color.chart_grid_color)
            // Allows up to 5 labels on the right axis without forcing their positions.
            setLabelCount(5, false)
        }
    }

    fun showEmptyState() {
        viewBinding.heartrateChart.apply {
            // INVISIBLE, unlike GONE, keeps the chart's layout space.
            clear()
            visibility = View.INVISIBLE
        }
        viewBinding.avgHeartrateTitle.visibility = View.INVISIBLE
        viewBinding.avgHeartrate.visibility = View.INVISIBLE
        viewBinding.bottomLayout.visibility = View.INVISIBLE
        viewBinding.noDataImage.visibility = View.VISIBLE
        viewBinding.noDataText.visibility = View.VISIBLE
    }

    fun showChart(list: List<HeartRateRecord>) {
        viewBinding.heartrateChart.apply {
            visibility = View.VISIBLE
            // The view model fills the chart from the list.
            viewModel?.updateChart(this, list)
        }
        viewBinding.avgHeartrateTitle.visibility = View.VISIBLE
        viewBinding.avgHeartrate.visibility = View.VISIBLE
        viewBinding.bottomLayout.visibility = View.VISIBLE
        // GONE removes the empty-state views from the layout.
        viewBinding.noDataImage.visibility = View.GONE
        viewBinding.noDataText.visibility = View.GONE
    }

}
