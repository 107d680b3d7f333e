/*
 * Displays one calendar year of heart-rate data as a monthly bar chart, with average, range and
 * resting values. The arrow buttons ask the view model to step its date. The view model's curDate
 * LiveData drives the header text and the next-button state. Its heartRateData LiveData fills the
 * summary texts and chooses between the chart and the empty state. initView sets up the chart and
 * starts empty, initData registers the observers and sets the view model's range to year, loadData
 * requests the data, and drawing is handed to the view model's updateChart.
 */
package com.valrevo.health.heartrate.fragment

import android.os.Bundle
import android.view.View
import com.github.mikephil.charting.data.Entry
import com.skg.watchV9.R
import com.valrevo.databinding.FragmentHeartrateYearBinding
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
import java.util.Locale

@AndroidEntryPoint
class HeartrateYearFragment : Hilt_HeartrateYearFragment<HeartrateDetailsViewModel, FragmentHeartrateYearBinding>() {

    /**
     * Calendar year currently shown, filled from curDate in the curDate observer (for example
     * 2024); 0 until the first date arrives.
     */
    var year = 0

    override fun inflateBinding(): FragmentHeartrateYearBinding {
        return FragmentHeartrateYearBinding.inflate(layoutInflater)
    }

    override fun initView() {
        viewBinding.lastImg.setOnSingleClickListener {
            viewModel?.stepDatePrevious()
        }

        // Steps forward only while today's year is after the displayed year, so the view can never
        // move into a future year.
        viewBinding.nextImg.setOnSingleClickListener {
            val sdf = SimpleDateFormat("yyyy")
            if (DateUtils.isAfter(
                    DateUtils.formatTodayDate(),
                    sdf.format(viewModel?.curDate?.value),
                    "yyyy"
                )
            ) {
                viewModel?.stepDateNext()
            }
        }

        initChart()
        // The resting heart-rate row and its divider appear only when PermissionUtils.isWearModeOy
        // reports true for this context.
        if (PermissionUtils.isWearModeOy(requireContext())) {
            viewBinding.lineView.visible()
            viewBinding.heartrateRestingTxt.visible()
            viewBinding.heartrateRestingTitleTxt.visible()
        } else {
            viewBinding.lineView.gone()
            viewBinding.heartrateRestingTxt.gone()
            viewBinding.heartrateRestingTitleTxt.gone()
        }
        // The chart stays hidden until heartRateData delivers records with a positive average.
        showEmptyState()
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel?.curDate?.observe(this) { curDate ->
            viewBinding.dayTxt.text = DateUtils.formatDate(curDate)

            // The added 1900 follows Date.getYear, which counts years from 1900: a value of 124
            // gives 2024, and the header then reads "2024.01-2024.12".
            year = (curDate.year + 1900)
            viewBinding.dayTxt.text = String.format(
                Locale.getDefault(),
                "%04d.%02d-%04d.%02d",
                year,
                1,
                year,
                12
            )

            val strTime = DateUtils.formatWithPattern(curDate, "yyyy")
            // Keeps the next arrow disabled on the current year, matching the check in its click
            // handler.
            viewBinding.nextImg.isEnabled =
                DateUtils.isAfter(DateUtils.formatTodayDate(), strTime, "yyyy")

        }

        // A missing meta counts as 0 in each check below, so every summary value falls back to the
        // invalid text instead of showing null.
        viewModel?.heartRateData?.observe(this) { respData ->

            if ((respData.meta?.avg ?: 0) > 0) {
                viewBinding.avgHeartrateTxt.text = String.format(
                    getString(R.string.sport_chart_times_per_minute),
                    respData.meta?.avg
                )
            } else {
                viewBinding.avgHeartrateTxt.text = getString(R.string.heartrate_invalid)
            }

            if ((respData.meta?.min ?: 0) > 0 && (respData.meta?.max ?: 0) > 0) {
                viewBinding.heartrateRangeTxt.text = String.format(
                    getString(R.string.heartrate_range),
                    respData.meta?.min,
                    respData.meta?.max
                )
            } else {
                viewBinding.heartrateRangeTxt.text = getString(R.string.heartrate_invalid)
            }

            if ((respData.meta?.silentHeartRate ?: 0) > 0) {
                viewBinding.heartrateRestingTxt.text = String.format(
                    getString(R.string.sport_chart_times_per_minute),
                    respData.meta?.silentHeartRate
                )
            } else {
                viewBinding.heartrateRestingTxt.text = getString(R.string.heartrate_invalid)
            }
            val records = respData.records
            // Records alone are not enough: when the average is 0 or missing, the empty state is
            // shown even if records exist.
            if (records.isNullOrEmpty() || (respData.meta?.avg ?: 0) <= 0) {
                showEmptyState()
            } else {
                showChart(records)
            }
        }

        // 设置年份范围
        viewModel?.setRange("year")
    }

    override fun loadData() {
        viewModel?.requestData()
    }

    fun initChart() {
        val chart = viewBinding.heartrateChart
        ChartStyles.initBarChart(chart)
        chart.setTouchEnabled(true)
        chart.setDrawMarkers(true)

        val markerView = object : TMarkerView(requireContext()) {
            override fun getFirstMarkerText(entry: Entry?): String {
                if (entry == null) {
                    return ""
                }
                // Entries without a HeartRateRecord payload get an empty marker line; for a record
                // with year 2024 and month 3 this returns "2024.03".
                if (entry.data is HeartRateRecord) {
                    val record = entry.data as HeartRateRecord
                    return java.lang.String.format(
                        "%02d.%02d",
                        record.year,
                        record.month
                    )
                }
                return ""
            }

            override fun getSecoudMarkerText(entry: Entry?): String {
                return if (entry != null && entry.data is HeartRateRecord) {
                    val record = entry.data as HeartRateRecord
                    // Formats the month's minimum, then heartRate, as the upper value of the
                    // range.
                    String.format(
                        getString(R.string.heartrate_range),
                        record.minHeartRate,
                        record.heartRate
                    )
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

        val xAxis = chart.xAxis
        xAxis.setLabelCount(12, false)
        // x values 1..12 map to the month names
        xAxis.setValueFormatter { value, _ ->
            val months = requireContext().resources.getStringArray(R.array.months)
            val monthIndex = value.toInt()
            // Labels outside 1..12 are left blank; for example, x value 3 maps to months[2].
            if (monthIndex in 1..12) {
                months[monthIndex - 1]
            } else {
                ""
            }
        }
        xAxis.axisMinimum = 1f
        // The axis ends at 13, not 12, so that with centred labels each of the 12 months gets a
        // full slot from n to n+1.
        xAxis.axisMaximum = 13f
        xAxis.setCenterAxisLabels(true)
        xAxis.textColor = requireContext().getColor(R.color.chart_axis_text_color)
        xAxis.gridColor = requireContext().getColor(R.color.chart_grid_color)
        xAxis.axisLineColor = requireContext().getColor(R.color.chart_grid_color)

        val rightAxis = chart.axisRight

        rightAxis.textColor = requireContext().getColor(R.color.chart_axis_text_color)
        rightAxis.gridColor = requireContext().getColor(R.color.chart_grid_color)
        rightAxis.axisLineColor = requireContext().getColor(R.color.chart_grid_color)
        rightAxis.setLabelCount(5, false)
    }

    fun showEmptyState() {
        val chart = viewBinding.heartrateChart
        chart.clear()
        // INVISIBLE keeps the chart and summary space in the layout, so switching between data and
        // no data does not shift the screen.
        chart.visibility = View.INVISIBLE
        viewBinding.avgHeartrateTitleTxt.visibility = View.INVISIBLE
        viewBinding.avgHeartrateTxt.visibility = View.INVISIBLE
        viewBinding.bottomLayout.visibility = View.INVISIBLE
        viewBinding.ivNoData.visibility = View.VISIBLE
        viewBinding.tvNoData.visibility = View.VISIBLE
    }

    fun showChart(list: List<HeartRateRecord>) {
        val chart = viewBinding.heartrateChart
        chart.visibility = View.VISIBLE
        // The chart is made visible before the view model fills it with the month records.
        viewModel?.updateChart(chart, list)

        chart.visibility = View.VISIBLE
        viewBinding.avgHeartrateTitleTxt.visibility = View.VISIBLE
        viewBinding.avgHeartrateTxt.visibility = View.VISIBLE
        viewBinding.bottomLayout.visibility = View.VISIBLE
        // The no-data views use GONE here but VISIBLE in showEmptyState, so only the empty state
        // gives them layout space.
        viewBinding.ivNoData.visibility = View.GONE
        viewBinding.tvNoData.visibility = View.GONE
    }
}
