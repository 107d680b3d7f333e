/*
 * Shows one day of heart-rate data. initView wires the day arrows, styles the chart, hides the
 * resting-rate views on devices without heart-rate support and starts in the empty state. initData
 * observes the view model's current date and heart-rate response and sets the range to "day", and
 * loadData asks the view model to fetch. Each response goes through showStats, which fills the
 * text stats and then calls either showChart or showEmptyState. showChart plots readings against
 * minutes of the day and breaks the line wherever readings are far apart.
 */
package com.valrevo.heartrate.fragment

import android.os.Bundle
import com.valrevo.mvvm.base.BaseLazyFragment
import android.view.View
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.skg.watchV9.R
import com.valrevo.databinding.FragmentHeartrateDayBinding
import com.valrevo.heartrate.HeartrateDetailsViewModel
import com.valrevo.sport.bean.HeartRateRecord
import com.valrevo.sport.bean.HeartRateRespData
import com.valrevo.widget.TMarkerView
import chart.AppStateUtils
import chart.ChartStyler
import dagger.hilt.android.AndroidEntryPoint
import date.DateUtils
import app.ext.gone
import app.ext.setOnSingleClickListener as setClickListener
import app.ext.visible
import java.text.SimpleDateFormat
import java.util.Date

@AndroidEntryPoint
class HeartrateDayFragment :
    BaseLazyFragment<HeartrateDetailsViewModel, FragmentHeartrateDayBinding>() {

    override fun inflateBinding(): FragmentHeartrateDayBinding {
        return FragmentHeartrateDayBinding.inflate(layoutInflater)
    }

    /**
     * Only forwards the date to the view model; the header and data change when curDate emits.
     * With a null viewModel the call does nothing.
     */
    fun setDate(date: Date) {
        viewModel?.setCurDate(date)
    }

    /**
     * Observers are registered with this fragment as owner, so each later curDate or heartRateData
     * emission redraws the header or the stats.
     */
    override fun initData(savedInstanceState: Bundle?) {
        // Bind date to ViewModel's curDate.
        viewModel?.curDate?.observe(this) { date ->
            showDate(date)
        }

        // Bind chart data.
        viewModel?.heartRateData?.observe(this) { data ->
            showStats(data)
        }

        // Initialize range to "day".
        viewModel?.setRange("day")
    }

    override fun loadData() {
        viewModel?.requestData()
    }

    override fun initView() {
        viewBinding.lastImg.setClickListener {
            viewModel?.moveToPrevious()
        }
        viewBinding.nextImg.setClickListener {
            // Both dates are compared as "yyyy-MM-dd" strings, so the next arrow stops at today's
            // date. The previous arrow has no such limit.
            val formatter = SimpleDateFormat("yyyy-MM-dd")
            val curDate = formatter.format(viewModel?.curDate?.value)
            if (!DateUtils.isSameDay(DateUtils.today(), curDate, "yyyy-MM-dd")) {
                viewModel?.moveToNext()
            }
        }

        // Initialize the heart rate chart.
        initChart()

        // Check whether the device supports heart rate measurement.
        if (AppStateUtils.isHeartRateSupported(requireContext())) {
            // On unsupported devices these views are set gone, so they give up their layout space
            // instead of leaving a blank area.
            viewBinding.lineView.visible()
            viewBinding.heartrateRestingTxt.visible()
            viewBinding.heartrateRestingTitleTxt.visible()
        } else {
            viewBinding.lineView.gone()
            viewBinding.heartrateRestingTxt.gone()
            viewBinding.heartrateRestingTitleTxt.gone()
        }

        // Show the empty state.
        showEmptyState()
    }

    private fun showDate(date: Date) {
        // Every dash in the formatted date becomes a dot.
        viewBinding.dateTxt.text = DateUtils.formatDate(date).replace("-", ".")
    }

    private fun showStats(data: HeartRateRespData) {
        // Show average heart rate.
        val avg = data.meta?.avg ?: 0
        // A missing meta or an average of zero or less shows the invalid text instead of a bpm
        // value.
        if (avg > 0) {
            viewBinding.avgTxt.text =
                getString(R.string.sport_chart_times_per_minute).format(data.meta?.avg)
        } else {
            viewBinding.avgTxt.text =
                    getString(R.string.heartrate_invalid)
        }

        // Show heart rate range.
        val min = data.meta?.min ?: 0
        // The range text needs both min and max above zero. If either is missing or non-positive,
        // the invalid text is shown.
        if (min > 0) {
            val max = data.meta?.max ?: 0
            if (max > 0) {
                viewBinding.rangeTxt.text =
                    getString(R.string.heartrate_range).format(data.meta?.min, data.meta?.max)
            } else {
                viewBinding.rangeTxt.text = getString(R.string.heartrate_invalid)
            }
        } else {
            viewBinding.rangeTxt.text = getString(R.string.heartrate_invalid)
        }

        // Show the daily resting heart rate.
        val silentHeartRate = data.meta?.silentHeartRate ?: 0
        if (silentHeartRate > 0) {
            viewBinding.heartrateRestingTxt.text =
                getString(R.string.sport_chart_times_per_minute).format(data.meta?.silentHeartRate)
        } else {
            viewBinding.heartrateRestingTxt.text =
                getString(R.string.heartrate_invalid)
        }

        // Draw the chart.
        val records = data.records
        // The chart needs both records and a positive average. Records that come with a zero
        // average still produce the empty state.
        if (!records.isNullOrEmpty() && (data.meta?.avg ?: 0) > 0) {
            showChart(data.records)
        } else {
            showEmptyState()
        }
    }

    /**
     * Initialize the chart.
     */
    private fun initChart() {
        // Styling is applied once here. showChart and showEmptyState later change only the data
        // and visibility.
        val chart: LineChart = viewBinding.heartrateChart
        ChartStyler.applyStyle(chart)
        chart.setTouchEnabled(true)
        chart.setDrawMarkers(true)

        val markerView = object : TMarkerView(requireContext()) {
            override fun getFirstMarkerText(entryV: Entry?): String {
                // entry.x holds the minute of the day, so x = 605 reads "10:05".
                entryV?.let { entry ->
                    return String.format(
                        "%02d:%02d", (entry.x / 60).toInt(), (entry.x % 60).toInt()
                    )
                } ?: return ""
            }

            override fun getSecoudMarkerText(entryV: Entry?): String {
                entryV?.let { entry ->
                    if (entry.data is HeartRateRecord) {
                        val data = entry.data as HeartRateRecord
                        return getString(
                            R.string.sport_chart_times_per_minute
                        ).format(data.heartRate)
                    } else {
                        return ""
                    }
                } ?: return ""
            }
        }
        markerView.setMarkerLineColor(R.color.heartrate_marker_line)
        markerView.setMarkerColor(R.color.chart_marker_color)
        markerView.setMarkerPopupColor(R.color.chart_marker_popup)
        markerView.setMarkerTextColor(R.color.chart_marker_text)
        markerView.setChartView(chart)
        chart.marker = markerView

        // Format X axis labels as "HH:mm".
        chart.xAxis.apply {
            // The second argument does not force exactly 5 labels, so the chart may place fewer.
            setLabelCount(5, false)
            valueFormatter = object : IAxisValueFormatter {
                override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                    // Uses the same minute-to-"HH:mm" conversion as the marker, so the value 1440
                    // is labelled "24:00".
                    val hours = (value / 60).toInt()
                    val minutes = (value.toInt() % 60)
                    return String.format("%02d:%02d", hours, minutes)
                }
            }
            // Fixing the maximum at one full day keeps a partial day's readings at their real
            // clock position instead of stretching them across the width.
            axisMaximum = 1440f // Minutes in a day.
            textColor = requireContext().getColor(R.color.chart_axis_text_color)
            gridColor = requireContext().getColor(R.color.chart_grid_color)
            axisLineColor = requireContext().getColor(R.color.chart_grid_color)
        }

        // Apply theme colors to the right axis.
        chart.axisRight.apply {
            textColor = requireContext().getColor(R.color.chart_axis_text_color)
            gridColor = requireContext().getColor(R.color.chart_grid_color)
            axisLineColor = requireContext().getColor(R.color.chart_grid_color)
            setLabelCount(5, false)
        }
    }

    /**
     * Show the empty-state view.
     */
    private fun showEmptyState() {
        viewBinding.heartrateChart.apply {
            // clear() drops the old data so stale points are not shown. INVISIBLE keeps the
            // chart's space in the layout while the empty views appear.
            clear()
            visibility = LineChart.INVISIBLE
        }
        viewBinding.chartTitleTxt.visibility = View.INVISIBLE
        viewBinding.avgTxt.visibility = View.INVISIBLE
        viewBinding.legendView.visibility = View.INVISIBLE

        viewBinding.emptyView.visibility = View.VISIBLE
        viewBinding.emptyTxt.visibility = View.VISIBLE
    }

    /**
     * Show the chart.
     *
     * @param records List<HeartRateRecord> - heart rate records.
     */
    private fun showChart(records: MutableList<HeartRateRecord>?) {
        val chart = viewBinding.heartrateChart
        // Clears any highlight left from earlier data, so the marker does not point at an entry
        // that is about to be replaced.
        chart.highlightValue(null)

        // Sort records by minute offset.
        records?.sortWith(compareBy { record: HeartRateRecord ->
            record
                .minuteOffset
        })

        // Records were sorted in place just above because the gap test compares each record only
        // with the one before it. With offsets 10, 20, 60 and 70, the gap 60 − 20 = 40 is over 30,
        // which gives the segments [10, 20] and [60, 70]. A gap of exactly 30 stays in the same
        // segment.
        val groupedEntries: MutableList<MutableList<Entry>> = ArrayList<MutableList<Entry>>()
        var lastRecord: HeartRateRecord? = null

        records?.forEach { record ->
            val entry = Entry(
                record.minuteOffset.toFloat(),
                record.heartRate.toFloat(),
                record
            )

            // If the gap exceeds 30 minutes, start a new segment.
            if (lastRecord != null &&
                (record.minuteOffset - lastRecord!!.minuteOffset) > 30
            ) {
                groupedEntries.add(mutableListOf(entry))
            } else {
                // Only the first record reaches the empty case, and it opens the first segment.
                if (groupedEntries.isNotEmpty()) {
                    groupedEntries.last().add(entry)
                } else {
                    groupedEntries.add(mutableListOf(entry))
                }
            }
            lastRecord = record
        }

        // Each inner list is handed over as its own segment, so readings more than 30 minutes
        // apart are not joined into one run.
        ChartStyler.setData(chart, groupedEntries)

        // Undoes showEmptyState. Here the empty views are set GONE, while showEmptyState uses
        // INVISIBLE for the chart views.
        chart.visibility = LineChart.VISIBLE
        viewBinding.chartTitleTxt.visibility = View.VISIBLE
        viewBinding.avgTxt.visibility = View.VISIBLE
        viewBinding.legendView.visibility = View.VISIBLE
        viewBinding.emptyView.visibility = View.GONE
        viewBinding.emptyTxt.visibility = View.GONE
    }
}
