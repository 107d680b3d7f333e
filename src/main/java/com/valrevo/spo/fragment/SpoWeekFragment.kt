/*
 * Displays a week of spo readings as a chart with summary text, and lets the user step between
 * weeks. Observers registered on SpoDetailsViewModel drive the screen: meta fills the average,
 * range and count texts, chart data goes back to the view model to draw, and the empty flag
 * switches between the chart and the no-data views. selectedDate is the shared state; the arrow
 * buttons move it by a week, refresh the date label and request that week's data, as fetchData
 * does.
 */
package com.valrevo.spo.fragment

import android.os.Bundle
import charts.ChartStyler
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.skg.watchV9.R
import com.valrevo.databinding.FragmentSpoBottomBinding
import com.valrevo.databinding.FragmentSpoWeekBinding
import com.valrevo.spo.SpoDetailsViewModel
import com.valrevo.spo.bean.SpoRespData
import com.valrevo.widget.TMarkerView
import dateutil.DateUtils
import app.ext.ViewUtils
import java.text.SimpleDateFormat
import java.util.Date
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SpoWeekFragment : Hilt_SpoWeekFragment() {

    /**
     * Bound to the root of the week layout, so the bottom views live inside it; it must be set
     * before setEmptyState runs.
     */
    private lateinit var bottomBinding: FragmentSpoBottomBinding
    /**
     * Starts at the current moment; the arrow buttons replace it with dates one week earlier or
     * later.
     */
    private var selectedDate: Date = Date() // 当前选择的日期

    override fun initData(savedInstanceState: Bundle?) {
        bottomBinding = FragmentSpoBottomBinding.bind((viewBinding as FragmentSpoWeekBinding).root)
        (m_vm as? SpoDetailsViewModel)?.metaEvent()?.observe(this) { meta ->
            showMeta(meta)
        }
        (m_vm as? SpoDetailsViewModel)?.chartDataEvent()?.observe(this) { chartData ->
            onChartDataChanged(chartData)
        }
        (m_vm as? SpoDetailsViewModel)?.noDataEvent()?.observe(this) { isEmpty ->
            setEmptyState(isEmpty)
        }
        // The screen starts in the no-data state until the view model reports otherwise.
        setEmptyState(true)
    }

    override fun fetchData() {
        loadDataForDate(DateUtils.formatDate(selectedDate))
    }

    private fun loadDataForDate(date: String) {
        (m_vm as? SpoDetailsViewModel)?.requestData(date, "week")
    }

    private fun initChart() {
        (viewBinding as FragmentSpoWeekBinding).spoChart.apply chart@{
            ChartStyler.applyStyle(this)
            setNoDataText("")
            setDrawMarkers(true)
            // The marker draws in this chart through the chart@ label, since this inside apply
            // refers to the marker.
            marker = object : TMarkerView(requireContext()) {}.apply {
                setMarkerLineColor(R.color.spo_marker_line)
                setMarkerColor(R.color.chart_marker_color)
                setMarkerPopupColor(R.color.chart_marker_popup)
                setMarkerTextColor(R.color.chart_marker_text)
                setTopPadding(R.dimen.dp_5)
                setChartView(this@chart)
            }
            xAxis.apply {
                setLabelCount(7, false)
                // Axis values 1..7 map to the week day names
                valueFormatter = IAxisValueFormatter { value, _ ->
                    val weeks = requireContext().resources.getStringArray(R.array.weeks)
                    // With centered labels the formatter can receive fractional values; 3.5
                    // truncates to 3 and shows weeks[2], and anything outside 1..7 gets an empty
                    // label.
                    val index = value.toInt()
                    if (index in 1..7) weeks[index - 1] else ""
                }
                setCenterAxisLabels(true)
                axisMinimum = 1f
                // Spanning 1 to 8 gives seven slots, one per day, with each label centered in its
                // slot.
                axisMaximum = 8f
                textColor = requireContext().getColor(R.color.chart_axis_text_color)
                gridColor = requireContext().getColor(R.color.chart_grid_color)
                axisLineColor = requireContext().getColor(R.color.chart_grid_color)
            }
            axisRight.apply {
                textColor = requireContext().getColor(R.color.chart_axis_text_color)
                gridColor = requireContext().getColor(R.color.chart_grid_color)
                axisLineColor = requireContext().getColor(R.color.chart_grid_color)
                setLabelCount(5)
                axisMinimum = 0f
                // The fixed 0 to 110 range leaves room above 100 for the marker popup.
                axisMaximum = 110f
            }
        }
    }

    private fun showMeta(meta: SpoRespData.Meta?) {
        // A null meta leaves the previous texts unchanged.
        meta?.let {
            (viewBinding as FragmentSpoWeekBinding).avgSpoTxt.text = "${it.avg_value}%"
            bottomBinding.TvSpoMinMax.text = "${it.min_value}% - ${it.max_value}%"
            bottomBinding.TvNumberOfMeasurements.text = String.format(getString(R.string.spo_measure_count), it.count)
            bottomBinding.TvSpoUpdated.text = String.format(getString(R.string.spo_measure_count), it.abnormal_num)
        }
    }

    /**
     * Drawing is done by the view model, which gets the chart, the "week" period and three
     * dimension resources.
     */
    private fun onChartDataChanged(chartData: List<*>?) {
        (m_vm as? SpoDetailsViewModel)?.setChartData(
            (viewBinding as FragmentSpoWeekBinding).spoChart,
            chartData,
            "week",
            R.dimen.dp_8,
            R.dimen.dp_10,
            R.dimen.dp_10
        )
    }

    private fun setEmptyState(isEmpty: Boolean?) {
        // Old entries are cleared only when switching to empty, so a stale week is not left behind
        // the no-data views.
        if (isEmpty == true) {
            (viewBinding as FragmentSpoWeekBinding).spoChart.clear()
        }
        // The value must be non-null here; the !! throws otherwise, and the smart cast then covers
        // the lines below.
        ViewUtils.setInvisible((viewBinding as FragmentSpoWeekBinding).spoChart, isEmpty!!)
        ViewUtils.setVisible((viewBinding as FragmentSpoWeekBinding).avgSpoTitleTxt, !isEmpty)
        ViewUtils.setVisible((viewBinding as FragmentSpoWeekBinding).avgSpoTxt, !isEmpty)
        ViewUtils.setVisible(bottomBinding.bottomLayout, !isEmpty)
        ViewUtils.setVisible(bottomBinding.llSpoAbnormal, !isEmpty)
        ViewUtils.setVisible((viewBinding as FragmentSpoWeekBinding).ivNoData, isEmpty)
        ViewUtils.setVisible((viewBinding as FragmentSpoWeekBinding).tvNoData, isEmpty)
    }

    private fun updateDateText() {
        val startDate = DateUtils.weekStartText(selectedDate)
        val endDate = DateUtils.weekEndText(selectedDate)
        (viewBinding as FragmentSpoWeekBinding).tvDate.text = "$startDate-$endDate"
    }

    override fun initView() {
        initChart()
        updateDateText()
        // Going back has no lower bound; each tap shifts a week and reloads.
        ViewUtils.bindHelper((viewBinding as FragmentSpoWeekBinding).lastImg) {
            selectedDate = DateUtils.previousDate(selectedDate, "week")
            updateDateText()
            loadDataForDate(DateUtils.formatDate(selectedDate))
        }
        ViewUtils.bindHelper((viewBinding as FragmentSpoWeekBinding).nextImg) {
            val dateString = SimpleDateFormat("yyyy-MM-dd").format(selectedDate)
            // Moving forward happens only while DateUtils.isAfter reports today as later than the
            // selected date, so the user cannot step past the current week.
            if (DateUtils.isAfter(DateUtils.today(), dateString, "yyyy-MM-dd")) {
                selectedDate = DateUtils.nextDate(selectedDate, "week")
                updateDateText()
                loadDataForDate(DateUtils.formatDate(selectedDate))
            }
        }
        ViewUtils.bindHelper(bottomBinding.llSpoAbnormal) {
        }
    }

    override fun createBinding(): FragmentSpoWeekBinding {
        return FragmentSpoWeekBinding.inflate(layoutInflater)
    }
}
