/*
 * Shows one calendar month of heart-rate data as a chart, with the average, range and resting-rate
 * figures above it. The shared HeartrateDetailsViewModel holds the current date and the loaded
 * data as observable values. Date changes flow through updateDateRange, which resizes the x axis
 * and writes the header. Data changes flow through bindHeartRateData, which fills the summary
 * texts and then picks either the empty state or the chart. The previous and next buttons only ask
 * the view model to move the date, and the observers redraw the screen.
 */
package com.valrevo.heartrate.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.skg.watchV9.R
import com.valrevo.databinding.FragmentHeartrateMonthBinding
import com.valrevo.heartrate.HeartrateDetailsViewModel
import com.valrevo.sport.bean.HeartRateRecord
import com.valrevo.sport.bean.HeartRateRespData
import com.valrevo.widget.TMarkerView
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import common.AppStateUtils
import common.stylePanel
import dates.DateUtils
import app.ext.setOnSingleClickListener as clickWithTrigger
import app.ext.gone as hide
import app.ext.visible as show

/**
 * 观测每个月的心率, 在这个图表中, 最多能看到 31 根柱子
 */
@AndroidEntryPoint
class HeartrateMonthFragment : BaseHealthFragment<FragmentHeartrateMonthBinding>() {

    /**
     * Set from the observed date in updateDateRange and used for the header text. The initial
     * values only matter until the first date arrives.
     */
    private var year: Int = 2021
    private var month: Int = 1

    override fun initView() {
        // Going back has no lower limit here.
        viewBinding.lastImg.clickWithTrigger {
            (viewModel as HeartrateDetailsViewModel?)?.moveToPrevious()
        }
        // The current date is formatted as yyyy-MM and compared with today's month. Forward moves
        // happen only while the shown month is strictly earlier, so the view never goes past the
        // current month.
        viewBinding.nextImg.clickWithTrigger {
            val format = SimpleDateFormat("yyyy-MM")
            val month = format.format((viewModel as HeartrateDetailsViewModel?)?.getCurDate()?.value)
            if (DateUtils.isBefore(month, DateUtils.now(), "yyyy-MM")) {
                (viewModel as HeartrateDetailsViewModel?)?.moveToNext()
            }
        }
        initChart()

        // The resting-rate row and its divider appear only when the device reports heart-rate
        // support.
        if (AppStateUtils.isSupportHeartRate(requireContext())) {
            viewBinding.lineView.show()
            viewBinding.heartrateRestingTxt.show()
            viewBinding.heartrateRestingTitleTxt.show()
        } else {
            viewBinding.lineView.hide()
            viewBinding.heartrateRestingTxt.hide()
            viewBinding.heartrateRestingTitleTxt.hide()
        }

        // The chart starts empty until the first data binding replaces it.
        showEmptyState()
    }

    /**
     * The observers are registered before setRange("month"), so the view model's resulting date
     * and data updates reach this fragment. lazyLoad then triggers the actual request.
     */
    override fun initData(savedInstanceState: Bundle?) {
        (viewModel as HeartrateDetailsViewModel?)?.getCurDate()?.observe(this, Observer {
            updateDateRange(it)
        })
        (viewModel as HeartrateDetailsViewModel?)?.getHeartRateData()?.observe(this, Observer {
            bindHeartRateData(it)
        })
        (viewModel as HeartrateDetailsViewModel?)?.setRange("month")
    }

    override fun lazyLoad() {
        (viewModel as HeartrateDetailsViewModel?)?.requestData()
    }

    override fun inflateBinding() = FragmentHeartrateMonthBinding.inflate(layoutInflater)

    private fun updateDateRange(date: Date) {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // This is the number of days in the shown month, for example 28 for February 2021.
        val maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

        // 设置X最多31根柱子
        viewBinding.heartrateChart.xAxis.axisMaximum = (maxDay + 1).toFloat()
        year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so 1 is added for display.
        month = calendar.get(Calendar.MONTH) + 1
        // For February 2021 the header reads 2021.02.01-2021.02.28.
        viewBinding.dateTxt.text = String.format(
            Locale.getDefault(),
            "%04d.%02d.%02d-%04d.%02d.%02d",
            year,
            month,
            1,
            year,
            month,
            maxDay
        )
    }

    private fun bindHeartRateData(data: HeartRateRespData) {
        // A missing meta counts as 0, so it shows the invalid text rather than a number.
        if ((data.meta?.avg ?: 0) > 0) {
            viewBinding.avgTxt.text = String.format(getString(R.string.sport_chart_times_per_minute), data.meta?.avg)
        } else {
            viewBinding.avgTxt.text = getString(R.string.heartrate_invalid)
        }

        // The range needs both min and max above zero, otherwise the whole range shows as invalid.
        if ((data.meta?.min ?: 0) > 0 && (data.meta?.max ?: 0) > 0) {
            viewBinding.rangeTxt.text = String.format(getString(R.string.heartrate_range), data.meta?.min, data.meta?.max)
        } else {
            viewBinding.rangeTxt.text = getString(R.string.heartrate_invalid)
        }

        if ((data.meta?.silentHeartRate ?: 0) > 0) {
            viewBinding.heartrateRestingTxt.text = String.format(getString(R.string.sport_chart_times_per_minute), data.meta?.silentHeartRate)
        } else {
            viewBinding.heartrateRestingTxt.text = getString(R.string.heartrate_invalid)
        }

        // A non-positive average forces the empty state even when records exist. The isNullOrEmpty
        // check guarantees the non-null assertion below holds.
        if (data.records.isNullOrEmpty() || ((data.meta?.avg ?: 0) <= 0)) {
            showEmptyState()
        } else {
            showRecords(data.records!!)
        }
    }

    private fun initChart() {
        viewBinding.heartrateChart.apply {
            stylePanel()
            setTouchEnabled(true)
            setDrawMarkers(true)

            // MarkView
            val marker = object : TMarkerView(requireContext()) {
                override fun getFirstMarkerText(e: Entry?): String {
                    // Entries whose attached data is not a HeartRateRecord produce an empty marker
                    // line.
                    if (e == null || e.data !is HeartRateRecord) {
                        return ""
                    }
                    return (e.data as HeartRateRecord).run {
                        String.format("%02d.%02d.%02d", year, month, day)
                    }
                }

                override fun getSecoudMarkerText(e: Entry?): String {
                    if (e == null || e.data !is HeartRateRecord) {
                        return ""
                    }
                    return (e.data as HeartRateRecord).run {
                        // The second marker line shows the record's minHeartRate to heartRate as a
                        // range.
                        String.format(getString(R.string.heartrate_range), minHeartRate, heartRate)
                    }
                }
            }
            marker.apply {
                setMarkerLineColor(R.color.heartrate_marker_line)
                setMarkerColor(R.color.chart_marker_color)
                setMarkerPopupColor(R.color.chart_marker_popup)
                setMarkerTextColor(R.color.chart_marker_text)
            }
            marker.chartView = this
            this.marker = marker

            // 设置X轴
            xAxis.apply {
                // With force set to true, exactly five labels are spaced evenly from axisMinimum
                // to axisMaximum.
                setLabelCount(5, true)
                valueFormatter = IAxisValueFormatter { value, base -> formatAxisLabel(value, base) }
                axisMinimum = 1f
                // This is the default for a 31-day month. updateDateRange replaces it with the
                // real day count plus one.
                axisMaximum = 31f
                textColor = requireContext().getColor(R.color.chart_axis_text_color)
                gridColor = requireContext().getColor(R.color.chart_grid_color)
                axisLineColor = requireContext().getColor(R.color.chart_grid_color)
            }

            // 设置Y轴
            axisRight.apply {
                textColor = requireContext().getColor(R.color.chart_axis_text_color)
                gridColor = requireContext().getColor(R.color.chart_grid_color)
                axisLineColor = requireContext().getColor(R.color.chart_grid_color)
                setLabelCount(5, false)
            }
        }
    }

    /**
     * INVISIBLE keeps the chart's and summary views' layout space, so the empty image and text
     * appear without shifting the rest of the screen.
     */
    private fun showEmptyState() {
        // 显示空日志
        viewBinding.heartrateChart.apply {
            clear()
            visibility = View.INVISIBLE
        }
        viewBinding.avgTitle.visibility = View.INVISIBLE
        viewBinding.avgTxt.visibility = View.INVISIBLE
        viewBinding.rangeTitle.visibility = View.INVISIBLE

        viewBinding.emptyImg.visibility = View.VISIBLE
        viewBinding.emptyTxt.visibility = View.VISIBLE
    }

    /**
     * Entry building and styling are handed to the view model's setChartData for this chart.
     */
    private fun showRecords(records: List<HeartRateRecord>) {
        // 显示历史统计图表
        viewBinding.heartrateChart.apply {
            visibility = View.VISIBLE
            (viewModel as HeartrateDetailsViewModel?)?.setChartData(this, records)
        }
        viewBinding.avgTitle.visibility = View.VISIBLE
        viewBinding.avgTxt.visibility = View.VISIBLE
        viewBinding.rangeTitle.visibility = View.VISIBLE
        viewBinding.emptyImg.visibility = View.GONE
        viewBinding.emptyTxt.visibility = View.GONE
    }

    companion object {
        /**
         * Values below 1 get no label. Any label past the last real day is clamped to that day.
         * For February 2021 the axis maximum is 29, so the labels at 1, 8, 15, 22 and 29 read 01,
         * 08, 15, 22 and 28.
         */
        fun formatAxisLabel(value: Float, axis: AxisBase): String {
            if (value.toInt() < 1) return ""
            // 优化最后一根柱子的时间显示，靠右了
            return if (value.toInt() > axis.axisMaximum.minus(1))
                // "%02.0f" drops decimals and zero-pads to two digits, so 8.0 becomes 08.
                String.format("%02.0f", axis.axisMaximum.minus(1))
            else
                String.format("%02.0f", value)
        }
    }
}
