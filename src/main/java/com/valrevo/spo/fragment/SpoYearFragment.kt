/*
 * Shows one year of values in a chart and summary texts, moving the selected year one step at a
 * time with the previous and next arrows. Each arrow changes selectedDate, refreshes the date
 * label and asks the view model to load that year; loadData does the same for the starting year.
 * The view model returns results through three LiveData streams, which update the summary texts,
 * the chart and the empty-state visibility. bottomBinding is bound in setupObservers and used by
 * initView, so setupObservers must run first.
 */
package com.valrevo.spo.fragment

import android.os.Bundle
import chart.ChartStyler
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.skg.watchV9.R
import date.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import com.valrevo.databinding.FragmentSpoBottomBinding
import com.valrevo.databinding.FragmentSpoYearBinding
import com.valrevo.spo.SpoDetailsViewModel
import com.valrevo.widget.TMarkerView
import dagger.hilt.android.AndroidEntryPoint
import app.ext.setOnSingleClickListener as onClick
import ui.setDisabled
import app.ext.setVisible

@AndroidEntryPoint
class SpoYearFragment : Hilt_SpoYearFragment<FragmentSpoYearBinding, SpoDetailsViewModel>() {
    /**
     * Starts at the current moment and changes only in whole-year steps from the arrow handlers.
     */
    private var selectedDate: Date = Date()
    /**
     * Unset until setupObservers binds it; initView and updateEmptyState throw if they read it
     * before then.
     */
    private lateinit var bottomBinding: FragmentSpoBottomBinding

    override fun getViewBinding(): FragmentSpoYearBinding =
        FragmentSpoYearBinding.inflate(layoutInflater)

    override fun initView() {
        initChart()
        updateDateLabel()
        viewBinding.lastImg.onClick {
            selectedDate = DateUtils.minusUnit(selectedDate, "year")
            updateDateLabel()
            requestData(DateUtils.toYearString(selectedDate))
        }
        viewBinding.nextImg.onClick {
            // The forward step is skipped when the selected year matches the current year, so
            // stepping forward from today stops there.
            val current = SimpleDateFormat("yyyy").format(selectedDate)
            val now = DateUtils.now()
            if (!DateUtils.isSameDate(now, current.toString(), "yyyy")) {
                selectedDate = DateUtils.plusUnit(selectedDate, "year")
                updateDateLabel()
                requestData(DateUtils.toYearString(selectedDate))
            }
        }
        bottomBinding.llSpoAbnormal.onClick { }
    }

    override fun setupObservers(savedInstanceState: Bundle?) {
        // Binds the bottom layout's views from this fragment's own root, so they must be part of
        // the year layout's view hierarchy.
        bottomBinding = FragmentSpoBottomBinding.bind(viewBinding.root)

        viewModel?.metaLiveData?.observe(this) { meta ->
            if (meta != null) {
                viewBinding.avgSpoTxt.text = "${meta.avg_value}%"
                bottomBinding.spoRangeTxt.text = "${meta.min_value}% - ${meta.max_value}%"
                bottomBinding.measureCountTxt.text =
                    getString(R.string.spo_measure_count).format(meta.count)
                bottomBinding.abnormalCountTxt.text =
                    getString(R.string.spo_measure_count).format(meta.abnormal_num)
            }
        }

        // The year view passes the "year" unit and three dimension resources; the view model draws
        // the data onto the chart.
        viewModel?.chartDataLiveData?.observe(this) { data ->
            viewModel?.bindChart(
                viewBinding.spoChart,
                data,
                "year",
                R.dimen.dp_8,
                R.dimen.dp_10,
                R.dimen.dp_10
            )
        }

        viewModel?.emptyStateLiveData?.observe(this) { isEmpty ->
            updateEmptyState(isEmpty)
        }

        // The screen stays in the empty state until emptyStateLiveData sends its first value.
        updateEmptyState(true)
    }

    override fun loadData() {
        requestData(DateUtils.toYearString(selectedDate))
    }

    private fun requestData(date: String) {
        viewModel?.loadSpo(date, "year")
    }

    private fun initChart() {
        val chart = viewBinding.spoChart
        ChartStyler.style(chart)
        chart.setNoDataText("")
        chart.setDrawMarkers(true)

        val markerView = object : TMarkerView(requireContext()) {}.apply {
            setMarkerLineColor(R.color.red_FF4E5A)
            setMarkerColor(R.color.chart_marker_color)
            setMarkerPopupColor(R.color.chart_marker_popup)
            setMarkerTextColor(R.color.chart_marker_text)
            setTopPadding(R.dimen.dp_5)
            setChartView(chart)
        }
        chart.marker = markerView

        chart.xAxis.apply {
            // Twelve labels on the range 1 to 13 with centred labels place each month between
            // whole values.
            setLabelCount(12, false)
            // x values 1..12 map to month names
            valueFormatter = IAxisValueFormatter { value, _ ->
                val months = requireContext().resources.getStringArray(R.array.months)
                val index = value.toInt()
                // For example, value 3 gives months[2], and any value outside 1 to 12, such as the
                // edge at 13, gets no label.
                if (index in 1..12) months[index - 1] else ""
            }
            axisMinimum = 1f
            axisMaximum = 13f
            setCenterAxisLabels(true)
            textColor = requireContext().getColor(R.color.chart_axis_text_color)
            gridColor = requireContext().getColor(R.color.chart_grid_color)
            axisLineColor = requireContext().getColor(R.color.chart_grid_color)
        }
        chart.axisRight.apply {
            textColor = requireContext().getColor(R.color.chart_axis_text_color)
            gridColor = requireContext().getColor(R.color.chart_grid_color)
            axisLineColor = requireContext().getColor(R.color.chart_grid_color)
            setLabelCount(5)
            // The right axis is fixed to 0 to 110, so the scale does not change with the data.
            axisMinimum = 0f
            axisMaximum = 110f
        }
    }

    private fun updateEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            // Old entries are cleared only when going empty; the disabled state and visibility
            // below change in both directions.
            viewBinding.spoChart.clear()
        }
        viewBinding.spoChart.setDisabled(isEmpty)
        viewBinding.avgSpoTitleTxt.setVisible(!isEmpty)
        viewBinding.avgSpoTxt.setVisible(!isEmpty)
        bottomBinding.bottomLayout.setVisible(!isEmpty)
        bottomBinding.llSpoAbnormal.setVisible(!isEmpty)
        viewBinding.ivNoData.setVisible(isEmpty)
        viewBinding.tvNoData.setVisible(isEmpty)
    }

    private fun updateDateLabel() {
        // Joins the formatted start and end of the selected range with a hyphen.
        val text = "${DateUtils.formatRangeStart(selectedDate)}-${DateUtils.formatRangeEnd(selectedDate)}"
        viewBinding.dateTxt.text = text
    }
}
