/*
 * Shows one month of per-day values as a chart with an average, a min–max range and two counts,
 * and lets the user step between months. initView builds the chart and the previous/next handlers.
 * Each step moves selectedDate, redraws the date label and asks the view model for that month.
 * observeViewModel binds the bottom panel and pushes the view model's summary, chart list and
 * loading flag into the views. bottomBinding is assigned only in observeViewModel, so initView and
 * setLoading need that call to have run first.
 */
package com.valrevo.spo.fragment

import android.os.Bundle
import chartext.styleChart
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.skg.watchV9.R
import com.valrevo.databinding.FragmentSpoBottomBinding
import com.valrevo.databinding.FragmentSpoMonthBinding
import com.valrevo.spo.SpoDetailsViewModel
import com.valrevo.widget.TMarkerView
import dagger.hilt.android.AndroidEntryPoint
import dateutil.DateUtils
import viewext.bindHelper
import viewext.isVisible
import viewext.loading
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

@AndroidEntryPoint
class SpoMonthFragment : BaseViewModeFragment<SpoDetailsViewModel, FragmentSpoMonthBinding>() {

    /**
     * Bound over the same root view as viewBinding, so its views live inside this fragment's
     * layout; reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var bottomBinding: FragmentSpoBottomBinding
    /**
     * Starts at the current moment and is the only state the navigation changes; the label, the
     * request and the x-axis length all read from it.
     */
    private var selectedDate: Date = Date()

    override fun initView() {
        initChart()
        updateDateRange()
        viewBinding.lastImg.bindHelper {
            // There is no lower bound, so each click goes one month further back.
            selectedDate = DateUtils.previousPeriod(selectedDate, "month")
            updateDateRange()
            requestMonthData(DateUtils.formatMonth(selectedDate))
        }
        viewBinding.nextImg.bindHelper {
            val currentMonth = SimpleDateFormat("yyyy-MM").format(selectedDate)
            // Only moves forward when DateUtils.isBefore(shown month, today) holds; otherwise the
            // click does nothing, so the date label and the data stay on the current month.
            if (DateUtils.isBefore(currentMonth, DateUtils.today(), "yyyy-MM")) {
                selectedDate = DateUtils.nextPeriod(selectedDate, "month")
                updateDateRange()
                requestMonthData(DateUtils.formatMonth(selectedDate))
            }
        }
        bottomBinding.llSpoAbnormal.bindHelper { }
    }

    override fun createBinding(): FragmentSpoMonthBinding {
        return FragmentSpoMonthBinding.inflate(layoutInflater)
    }

    /**
     * Requests whichever month selectedDate holds, which is the current month only until the user
     * navigates.
     */
    override fun loadCurrentMonth() {
        requestMonthData(DateUtils.formatMonth(selectedDate))
    }

    private fun updateDateRange() {
        viewBinding.dateRangeTxt.text =
            DateUtils.formatRangeStart(selectedDate) + '-' + DateUtils.formatRangeEnd(selectedDate)
    }

    private fun requestMonthData(month: String) {
        // With a null view model the request is silently dropped.
        viewModel?.loadMonthData(month, "month")
    }

    private fun initChart() {
        viewBinding.spoChart.run {
            styleChart()
            setNoDataText("")
            setDrawMarkers(true)
            // Colours and padding are passed as resource ids, not resolved values.
            val markerView = object : TMarkerView(requireContext()) {}.apply {
                setMarkerLineColor(R.color.red_FF4E5A)
                setMarkerColor(R.color.chart_marker_color)
                setMarkerPopupColor(R.color.chart_marker_popup)
                setMarkerTextColor(R.color.chart_marker_text)
                setTopPadding(R.dimen.dp_5)
                chartView = this@run
            }
            marker = markerView
            xAxis.run {
                // Forcing five evenly spaced labels puts some between days, and "%02.0f" rounds
                // them; for a 30-day month (axisMaximum 31) the labels land on 1, 8.5, 16, 23.5
                // and 31 and read "01", "09", "16", "24", "30".
                setLabelCount(5, true)
                // Day-of-month labels; the extra slot past the last day is labelled as the last day
                valueFormatter = IAxisValueFormatter { value, axis ->
                    when {
                        value.toInt() < 1 -> ""
                        value.toInt() > axis.axisMaximum - 1 -> String.format("%02.0f", axis.axisMaximum - 1)
                        else -> String.format("%02.0f", value)
                    }
                }
                // Placeholder range until chart data arrives, when the maximum is reset to the
                // month's length plus one.
                axisMinimum = 1f
                axisMaximum = 31f
                textColor = requireContext().getColor(R.color.chart_axis_text_color)
                gridColor = requireContext().getColor(R.color.chart_grid_color)
                axisLineColor = requireContext().getColor(R.color.chart_grid_color)
            }
            axisRight.run {
                textColor = requireContext().getColor(R.color.chart_axis_text_color)
                gridColor = requireContext().getColor(R.color.chart_grid_color)
                axisLineColor = requireContext().getColor(R.color.chart_grid_color)
                setLabelCount(5)
                axisMinimum = 0f
                // A fixed 0–110 scale, so the axis does not rescale to the data.
                axisMaximum = 110f
            }
        }
    }

    override fun observeViewModel(savedInstanceState: Bundle?) {
        bottomBinding = FragmentSpoBottomBinding.bind(viewBinding.root)
        viewModel?.metaLiveData?.observe(this) { meta ->
            meta?.let {
                viewBinding.avgSpoTxt.text = "${it.avg_value}%"
                bottomBinding.rangeTxt.text = "${it.min_value}% - ${it.max_value}%"
                // The same format string is used for both the measurement count and the abnormal
                // count.
                bottomBinding.measureCountTxt.text = String.format(getString(R.string.spo_measure_count), it.count)
                bottomBinding.abnormalCountTxt.text = String.format(getString(R.string.spo_measure_count), it.abnormal_num)
            }
        }
        viewModel?.chartDataLiveData?.observe(this) { list ->
            val max = Calendar.getInstance().run {
                time = selectedDate
                getActualMaximum(Calendar.DAY_OF_MONTH)
            }
            // One slot past the last day, so February 2024 gives 30; the formatter labels that
            // slot as day 29.
            viewBinding.spoChart.xAxis.axisMaximum = (max + 1).toFloat()
            viewModel?.apply {
                setupChart(
                    viewBinding.spoChart,
                    list,
                    "month",
                    R.dimen.dp_6,
                    R.dimen.dp_5,
                    R.dimen.dp_5
                )
            }
        }
        viewModel?.loadingLiveData?.observe(this) { loading ->
            setLoading(loading)
        }
        // Clears the chart and shows the no-data views until loadingLiveData reports false.
        setLoading(true)
    }

    private fun setLoading(loading: Boolean?) {
        // The chart is cleared only when loading starts, so data drawn afterwards stays.
        if (loading == true) {
            viewBinding.spoChart.clear()
        }
        // A null value throws NullPointerException here, so the loading flag must never be null.
        viewBinding.spoChart.loading = loading!!
        viewBinding.avgSpoTitleTxt.isVisible = loading.not()
        viewBinding.avgSpoTxt.isVisible = loading.not()
        bottomBinding.bottomLayout.isVisible = loading.not()
        bottomBinding.llSpoAbnormal.isVisible = loading.not()
        // The no-data views are the inverse of the content views: shown while loading, hidden once
        // it ends.
        viewBinding.ivNoData.isVisible = loading
        viewBinding.tvNoData.isVisible = loading
    }
}
