/*
 * Shows one month of blood-oxygen readings as a scatter chart with the average, the range and
 * measurement counts, and lets the user step between months without going past the current one.
 * initData binds the bottom panel and subscribes to the view model's stats, records and no-data
 * streams, and loadData asks the view model for the month containing currentDate. currentDate is
 * the shared state: the arrow handlers move it, refresh the labels and reload, and
 * onChartDataChanged reads it to size the x axis. initView reads bottomBinding, so it relies on
 * initData having run first.
 */
package com.valrevo.health.spo.fragment

import app.ext.setVisible
import com.valrevo.health.spo.SpoDetailsViewModel
import android.os.Bundle
import app.chart.ChartStyles
import com.alibaba.android.arouter.launcher.ARouter
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.skg.watchV9.R
import com.valrevo.databinding.FragmentSpoBottomBinding
import com.valrevo.databinding.FragmentSpoMonthBinding
import com.valrevo.health.spo.bean.SpoRecord
import com.valrevo.health.spo.bean.SpoRespData
import com.valrevo.widget.TMarkerView
import dagger.hilt.android.AndroidEntryPoint
import app.date.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import app.ext.setInvisibleIf
import app.ext.setOnSingleClickListener
import app.ext.visible

/**
 * 血氧披露界面-月详情
 */
@AndroidEntryPoint
class SpoMonthFragment : Hilt_SpoMonthFragment<SpoDetailsViewModel, FragmentSpoMonthBinding>() {

    /**
     * Bound onto the same root view as viewBinding rather than inflated separately; being
     * lateinit, any use before initData throws.
     */
    private lateinit var bottomBinding: FragmentSpoBottomBinding
    /**
     * Starts at the present moment; the month arrows move it, and both the date labels and the
     * chart's x-axis length are derived from it.
     */
    private var currentDate: Date = java.util.Date()

    override fun inflateBinding(): FragmentSpoMonthBinding {
        return FragmentSpoMonthBinding.inflate(layoutInflater)
    }

    override fun initView() {
        initChart()
        updateDateLabels()
        viewBinding.lastImg.setOnSingleClickListener {
            // Stepping back has no lower limit; the label refresh runs before the request so the
            // header changes even while data is loading.
            currentDate = DateUtils.minusRange(currentDate, "month")
            updateDateLabels()
            loadMonthData(DateUtils.formatDate(currentDate))
        }
        viewBinding.nextImg.setOnSingleClickListener {
            // Stepping forward only happens while today's month is after the displayed month, so
            // on the current month the click does nothing.
            val currentMonth = SimpleDateFormat("yyyy-MM").format(currentDate)
            val maxMonth = DateUtils.formatTodayDate()
            if (DateUtils.isAfter(maxMonth, currentMonth.toString(), "yyyy-MM")) {
                currentDate = DateUtils.plusRange(currentDate, "month")
                updateDateLabels()
                loadMonthData(DateUtils.formatDate(currentDate))
            }
        }
        bottomBinding.llSpoAbnormal.setOnSingleClickListener {
            ARouter.getInstance()
                .build("/internal_web/activity")
                .withInt("web_type", 0)
                .navigation()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The bottom panel's views are found inside the month layout's root, which is why bind is
        // used instead of inflate.
        bottomBinding = FragmentSpoBottomBinding.bind(viewBinding.root)
        viewModel?.metaLiveData?.observe(this) { onStatsChanged(it) }
        viewModel?.recordsLiveData?.observe(this) { onChartDataChanged(it) }
        viewModel?.noDataLiveData?.observe(this) { updateLoadingState(it) }
        // Starts in the no-data state, so the chart stays hidden until noDataLiveData reports
        // false.
        updateLoadingState(true)
    }

    override fun loadData() {
        loadMonthData(DateUtils.formatDate(currentDate))
    }

    private fun loadMonthData(date: String) {
        viewModel?.getBloodOxygenGraph(date, "month")
    }

    private fun updateDateLabels() {
        val dayText = "${DateUtils.formatMonthStart(currentDate)}-${DateUtils.formatMonthEnd(currentDate)}"
        viewBinding.dayText.text = dayText
        val currentMonth = DateUtils.formatWithPattern(currentDate, "yyyy-MM")
        // Uses the same comparison as the forward click, so the arrow is disabled exactly when
        // that click would be ignored.
        viewBinding.nextImg.isEnabled = DateUtils.isAfter(DateUtils.formatTodayDate(), currentMonth, "yyyy-MM")
    }

    private fun onChartDataChanged(records: List<SpoRecord>?) {
        val cal = Calendar.getInstance().apply { time = currentDate }
        // The axis runs one past the last day so the final day is not drawn on the chart's edge;
        // for a 30-day month the maximum becomes 31, and formatAxisLabel subtracts that extra 1
        // again for the end label.
        viewBinding.spoChart.xAxis.axisMaximum = (cal.getActualMaximum(Calendar.DAY_OF_MONTH) + 1).toFloat()
        viewModel?.drawScatterChart(
            viewBinding.spoChart,
            records,
            "month",
            R.dimen.dp_6,
            R.dimen.dp_5,
            R.dimen.dp_5
        )
    }

    private fun onStatsChanged(meta: SpoRespData.Meta?) {
        // A null meta leaves the previous month's figures on screen.
        meta?.let {
            viewBinding.avgSpoTxt.text = "${it.avg_value}%"
            bottomBinding.rangeText.text = "${it.min_value}% - ${it.max_value}%"
            bottomBinding.measureText.text = String.format(getString(R.string.spo_measure_count), it.count)
            bottomBinding.measureAbnormalText.text = String.format(getString(R.string.spo_measure_count), it.abnormal_num)
        }
    }

    private fun updateLoadingState(isLoading: Boolean?) {
        // The chart is cleared only when entering the no-data state; showing data again relies on
        // onChartDataChanged redrawing it.
        if (isLoading == true) {
            viewBinding.spoChart.clear()
        }
        // Throws if noDataLiveData ever emits null.
        val loading = isLoading!!
        viewBinding.spoChart.setInvisibleIf(loading)
        viewBinding.avgSpoTitleTxt.setVisible(!loading)
        viewBinding.avgSpoTxt.setVisible(!loading)
        bottomBinding.bottomLayout.setVisible(!loading)
        bottomBinding.llSpoAbnormal.setVisible(!loading)
        viewBinding.ivNoData.setVisible(loading)
        viewBinding.tvNoData.setVisible(loading)
    }

    private fun initChart() {
        ChartStyles.styleScatterChart(viewBinding.spoChart)
        // The chart's own placeholder text is blanked because ivNoData and tvNoData present the
        // empty state instead.
        viewBinding.spoChart.setNoDataText("")
        viewBinding.spoChart.setDrawMarkers(true)
        val ctx = requireContext()
        val spoMarkView = object : TMarkerView(ctx) {
            override fun getFirstMarkerText(entry: Entry?): String {
                var markerText = ""
                if (entry != null && entry.data is SpoRecord) {
                    val entry = entry.data as SpoRecord
                    markerText = String.format("%02d.%02d.%02d", entry.year, entry.month, entry.day)
                }
                return markerText
            }

            override fun getSecoudMarkerText(entry: Entry?): String {
                var markerText = ""
                if (entry != null && entry.data is SpoRecord) {
                    val entry = entry.data as SpoRecord
                    // Shows a min-max range only when several readings differ; otherwise the
                    // average, falling back to the single value when the average is 0.
                    markerText = if (entry.count > 1 && entry.max > entry.min) {
                        "${entry.min}-${entry.max}%"
                    } else if (entry.avg == 0) {
                        "${entry.value}%"
                    } else {
                        "${entry.avg}%"
                    }
                }
                return markerText
            }
        }
        spoMarkView.setMarkerLineColor(R.color.red_FF4E5A)
        spoMarkView.setMarkerColor(R.color.chart_marker_color)
        spoMarkView.setMarkerPopupColor(R.color.chart_marker_popup)
        spoMarkView.setMarkerTextColor(R.color.chart_marker_text)
        spoMarkView.setTopPadding(R.dimen.dp_5)
        spoMarkView.setChartView(viewBinding.spoChart)
        viewBinding.spoChart.marker = spoMarkView
        val xAxis: XAxis = viewBinding.spoChart.xAxis
        // Forcing 5 labels places them evenly from the axis minimum to maximum rather than on
        // whole days.
        xAxis.setLabelCount(5, true)
        xAxis.valueFormatter = IAxisValueFormatter { value, t ->
            formatAxisLabel(value, t)
        }
        xAxis.axisMinimum = 1f
        // A default that onChartDataChanged replaces with the month's day count plus one.
        xAxis.axisMaximum = 31f
        xAxis.textColor = requireContext().getColor(R.color.chart_axis_text_color)
        xAxis.gridColor = requireContext().getColor(R.color.chart_grid_color)
        xAxis.axisLineColor = requireContext().getColor(R.color.chart_grid_color)

        // The right-hand axis carries the oxygen percentage scale, fixed at 0 to 110 with 5
        // labels.
        val leftAxis: YAxis = viewBinding.spoChart.axisRight
        leftAxis.textColor = requireContext().getColor(R.color.chart_axis_text_color)
        leftAxis.gridColor = requireContext().getColor(R.color.chart_grid_color)
        leftAxis.axisLineColor = requireContext().getColor(R.color.chart_grid_color)
        leftAxis.labelCount = 5
        leftAxis.axisMinimum = 0f
        leftAxis.axisMaximum = 110f
    }

    /**
     * Formats forced x labels as two-digit day numbers; for a 30-day month the labels fall at 1,
     * 8.5, 16, 23.5 and 31, giving 01, 09, 16, 24 and, because 31 exceeds maximum minus 1, the
     * clamped 30.
     */
    private fun formatAxisLabel(value: Float, t: AxisBase): String {
        val day = value.toInt()
        return when {
            day < 1 -> ""
            day > t.axisMaximum - 1 -> String.format("%02.0f", t.axisMaximum - 1)
            else -> String.format("%02.0f", value)
        }
    }
}
