/*
 * Shows one day of heart-rate data: a date bar the user steps through, summary texts for average,
 * range and resting rate, and a line chart of readings plotted by minute of the day. initView sets
 * up the buttons and chart and starts in the empty state. initData observes the view model's
 * curDate and heartRateData and selects the "day" range. loadData then asks the view model to
 * fetch. Each heartRateData update fills the texts and chooses between showRecords and showNoData.
 */
package com.valrevo.health.heartrate.fragment

import android.annotation.SuppressLint
import com.valrevo.health.heartrate.HeartrateDetailsViewModel
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.chart.ChartStyles
import app.chart.PermissionUtils
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.skg.watchV9.R
import com.valrevo.databinding.FragmentHeartrateDayBinding
import com.valrevo.sport.bean.HeartRateRecord
import com.valrevo.widget.TMarkerView
import dagger.hilt.android.AndroidEntryPoint
import app.date.DateUtils
import app.ext.gone
import app.ext.setOnSingleClickListener
import app.ext.visible
import java.text.SimpleDateFormat
import java.util.Date

@AndroidEntryPoint
class HeartrateDayFragment : Hilt_HeartrateDayFragment<HeartrateDetailsViewModel, FragmentHeartrateDayBinding>() {

    override fun inflateBinding(): FragmentHeartrateDayBinding = FragmentHeartrateDayBinding.inflate(layoutInflater)

    @SuppressLint("SetTextI18n")
    override fun initView() {
        binding.lastImg.setOnSingleClickListener {
            viewModel?.stepDatePrevious()
        }
        binding.nextImg.setOnSingleClickListener {
            // Forward stepping is allowed only when DateUtils.isAfter(today, curDay) holds. The
            // curDate observer applies the same test to enable nextImg, so the view cannot move
            // past today.
            val curDay = SimpleDateFormat("yyyy-MM-dd").format(viewModel?.curDate?.value)
            val today = DateUtils.formatTodayDate()
            val isAfter = DateUtils.isAfter(today, curDay, "yyyy-MM-dd")
            if (isAfter) {
                viewModel?.stepDateNext()
            }
        }

        initChart()
        // The resting-rate row and its divider are shown only when this wear-mode check passes.
        // Otherwise they are hidden with gone, so they take no space.
        if (PermissionUtils.isWearModeOy(requireContext())) {
            binding.lineView.visible()
            binding.heartrateRestingTxt.visible()
            binding.heartrateRestingTitleTxt.visible()
        } else {
            binding.lineView.gone()
            binding.heartrateRestingTxt.gone()
            binding.heartrateRestingTitleTxt.gone()
        }

        // Starts empty until the first heartRateData value arrives.
        showNoData()
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel?.curDate?.observe(this, Observer {
            val text = DateUtils.formatDate(it)
            val tempDate = DateUtils.formatWithPattern(it, "yyyy-MM-dd")
            val today = DateUtils.formatTodayDate()
            val isAfter = DateUtils.isAfter(today, tempDate, "yyyy-MM-dd")
            // The date label uses dots, so a formatted date with dashes becomes dot-separated.
            binding.dayText.text = text.replace("-", ".")
            binding.nextImg.isEnabled = isAfter
        })
        viewModel?.heartRateData?.observe(this, Observer {
            val metadataBean = it.meta
            // A null or zero average counts as no reading and shows the invalid text rather than a
            // rate of 0.
            if ((metadataBean?.avg ?: 0) > 0) {
                binding.avgHeartrate.text = String.format(
                    getString(R.string.sport_chart_times_per_minute),
                    metadataBean?.avg
                )
            } else {
                binding.avgHeartrate.text = getString(R.string.heartrate_invalid)
            }
            // Both min and max must be positive; if either is missing or zero, the whole range
            // shows as invalid.
            if ((metadataBean?.min ?: 0) > 0 && (metadataBean?.max ?: 0) > 0) {
                binding.heartrateRangeText.text = String.format(getString(R.string.heartrate_range), metadataBean?.min, metadataBean?.max)
            } else {
                binding.heartrateRangeText.text = getString(R.string.heartrate_invalid)
            }
            if ((metadataBean?.silentHeartRate ?: 0) > 0) {
                binding.heartrateRestingTxt.text = String.format(
                    getString(R.string.sport_chart_times_per_minute),
                    metadataBean?.silentHeartRate
                )
            } else {
                binding.heartrateRestingTxt.text = getString(R.string.heartrate_invalid)
            }
            // The chart is drawn only when the records are non-empty and the average is positive.
            // Null records, an empty list or a zero average all lead to showNoData.
            it.records?.let { data ->
                if (data.isNotEmpty() && (metadataBean?.avg ?: 0) > 0) {
                    showRecords(it.records)
                } else {
                    showNoData()
                }
            } ?: showNoData()
        })

        // Sets the "day" range before loadData calls requestData.
        viewModel?.setRange("day")
    }

    override fun loadData() {
        viewModel?.requestData()
    }

    @SuppressLint("SetTextI18n")
    fun setSelectedDate(date: Date) {
        viewModel?.setDate(date)
    }

    /**
     * INVISIBLE rather than GONE keeps the chart and summary space in the layout while the no-data
     * views show.
     */
    fun showNoData() {
        binding.heartrateChart.clear()
        binding.heartrateChart.visibility = View.INVISIBLE
        binding.avgHeartrateTitle.visibility = View.INVISIBLE
        binding.avgHeartrate.visibility = View.INVISIBLE
        binding.bottomLayout.visibility = View.INVISIBLE

        binding.noDataImage.visibility = View.VISIBLE
        binding.noDataText.visibility = View.VISIBLE
    }

    fun showRecords(recordBeanList: List<HeartRateRecord>?) {
        // Clears any highlighted point, so a marker from the previous data set does not stay on
        // the new one.
        binding.heartrateChart.highlightValue(null)
        val valuesList = mutableListOf<MutableList<Entry>>()
        var lastBean: HeartRateRecord? = null
        // Records are sorted by minuteOffset so that the gap test compares neighbouring readings
        // in time.
        val sortedList = recordBeanList?.sortedWith(Comparator<HeartRateRecord> {
                o1, o2 ->
            compareValues(o1.minuteOffset, o2.minuteOffset)
        })
        sortedList?.forEach {
            val entry = Entry(
                it.minuteOffset.toFloat(),
                it.heartRate.toFloat(),
                it
            )
            // A gap of more than 30 minutes starts a new line segment
            if (lastBean == null) {
                if (valuesList.isNotEmpty()) {
                    valuesList.last().add(entry)
                } else {
                    valuesList.add(mutableListOf(entry))
                }
            } else if (it.minuteOffset - lastBean!!.minuteOffset > 30) {
                valuesList.add(mutableListOf(entry))
            } else {
                if (valuesList.isNotEmpty()) {
                    valuesList.last().add(entry)
                } else {
                    valuesList.add(mutableListOf(entry))
                }
            }

            lastBean = it
        }
        // Each inner list becomes its own line, so gaps longer than 30 minutes appear as breaks
        // instead of joined lines.
        ChartStyles.setMultiLineData(binding.heartrateChart, valuesList)
        binding.heartrateChart.visibility = View.VISIBLE
        binding.avgHeartrateTitle.visibility = View.VISIBLE
        binding.avgHeartrate.visibility = View.VISIBLE
        binding.bottomLayout.visibility = View.VISIBLE

        binding.noDataImage.visibility = View.GONE
        binding.noDataText.visibility = View.GONE
    }

    fun initChart() {
        val chart = binding.heartrateChart
        ChartStyles.initLineChart(chart)
        chart.setTouchEnabled(true)
        chart.setDrawMarkers(true)
        chart.marker = object : TMarkerView(requireContext()) {
            override fun getFirstMarkerText(entry: Entry?): String {
                return entry?.run {
                    // x is minutes since the start of the day, so 605 gives 10 hours and 5
                    // minutes, shown as "10:05".
                    String.format("%02d:%02d", (this.x.toInt() / 60), (this.x.toInt() % 60))
                } ?: ""
            }

            override fun getSecoudMarkerText(entry: Entry?): String {
                // The record was attached as the Entry's data in showRecords, which lets the
                // marker show its rate.
                return if (entry != null && entry.data is HeartRateRecord) {
                    val bean = entry.data as HeartRateRecord
                    String.format(getString(R.string.sport_chart_times_per_minute), bean.heartRate)
                } else {
                    ""
                }
            }
        }.apply {
            setMarkerLineColor(R.color.heartrate_marker_line)
            setMarkerColor(R.color.chart_marker_color)
            setMarkerPopupColor(R.color.chart_marker_popup)
            setMarkerTextColor(R.color.chart_marker_text)
            setChartView(chart)
        }
        chart.xAxis.apply {
            // Forces exactly five evenly spaced labels over the axis range.
            setLabelCount(5, true)
            valueFormatter =
                IAxisValueFormatter { value, axis ->
                    val hour = value.toInt() / 60
                    val minute = value.toInt() % 60
                    String.format("%02d:%02d", hour, minute)
                }
            // 24 × 60 = 1440 minutes, so the x axis always spans a full day whatever times have
            // data.
            axisMaximum = 60 * 24f
            textColor = requireContext().getColor(R.color.chart_axis_text_color)
            setGridColor(requireContext().getColor(R.color.chart_grid_color))
            axisLineColor = requireContext().getColor(R.color.chart_grid_color)
        }
        chart.axisRight.apply {
            textColor = requireContext().getColor(R.color.chart_axis_text_color)
            setGridColor(requireContext().getColor(R.color.chart_grid_color))
            axisLineColor = requireContext().getColor(R.color.chart_grid_color)
            setLabelCount(5, false)
        }
    }
}
