package com.valrevo.health.spo.fragment

import com.alibaba.android.arouter.launcher.ARouter
import android.os.Bundle
import app.chart.ChartStyles
import app.date.DateUtils
import app.ext.setInvisibleIf
import app.ext.setOnSingleClickListener
import app.ext.setVisible
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.skg.watchV9.R
import com.valrevo.databinding.FragmentSpoBottomBinding
import com.valrevo.databinding.FragmentSpoYearBinding
import com.valrevo.health.spo.SpoDetailsViewModel
import com.valrevo.health.spo.bean.SpoRecord
import com.valrevo.widget.TMarkerView
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date

@AndroidEntryPoint
class SpoYearFragment : Hilt_SpoYearFragment<SpoDetailsViewModel, FragmentSpoYearBinding>() {

    /**
     * Year currently shown; both arrow handlers change it, and it drives the date labels and every
     * graph request, so these always refer to the same year.
     */
    private var currentDate = Date()
    /**
     * Assigned in initData; the abnormal-row listener in initView reads it, so initData must have
     * run before initView or the lateinit access throws UninitializedPropertyAccessException.
     */
    private lateinit var bottomBinding: FragmentSpoBottomBinding

    override fun initView() {
        initChart()
        updateDateLabels()
        viewBinding.lastImg.setOnSingleClickListener {
            // Steps back one "year" range, then refreshes the labels before asking for that year's
            // data, so the next-arrow state matches the new year.
            currentDate = DateUtils.minusRange(currentDate, "year")
            updateDateLabels()
            requestPeriod(DateUtils.formatDate(currentDate))
        }
        viewBinding.nextImg.setOnSingleClickListener {
            val currentYear = SimpleDateFormat("yyyy").format(currentDate)
            // Advances only when isAfter, compared on the "yyyy" pattern, passes for today against
            // the shown year. It is the same test updateDateLabels uses to enable the arrow.
            if (DateUtils.isAfter(DateUtils.formatTodayDate(), currentYear.toString(), "yyyy")) {
                currentDate = DateUtils.plusRange(currentDate, "year")
                updateDateLabels()
                requestPeriod(DateUtils.formatDate(currentDate))
            }
        }
        bottomBinding.llSpoAbnormal.setOnSingleClickListener {
            // Opens the internal web route with web_type 0 when the abnormal-measurement row is
            // tapped.
            ARouter.getInstance().build("/internal_web/activity").withInt("web_type", 0).navigation()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The bottom section's views are bound from this fragment's own root view rather than
        // inflated separately.
        bottomBinding = FragmentSpoBottomBinding.bind(viewBinding.root)
        // A null meta leaves the previous average, range and count texts unchanged.
        viewModel?.metaLiveData?.observe(this) { meta ->
            if (meta != null) {
                viewBinding.avgSpoTxt.text = "${meta.avg_value}%"
                bottomBinding.rangeText.text = "${meta.min_value}% - ${meta.max_value}%"
                bottomBinding.measureText.text =
                    String.format(getString(R.string.spo_measure_count), meta.count).toString()
                // Uses the same spo_measure_count format string as the total count, filled with
                // abnormal_num instead.
                bottomBinding.measureAbnormalText.text =
                    String.format(getString(R.string.spo_measure_count), meta.abnormal_num).toString()
            }
        }
        viewModel?.recordsLiveData?.observe(this) { records ->
            viewModel?.drawScatterChart(
                viewBinding.spoChart,
                records,
                "year",
                R.dimen.dp_8,
                R.dimen.dp_10,
                R.dimen.dp_10
            )
        }
        viewModel?.noDataLiveData?.observe(this) { showNoData ->
            showNoData(showNoData)
        }
        // Starts in the no-data state until noDataLiveData emits a value.
        showNoData(true)
    }

    override fun loadData() {
        requestPeriod(DateUtils.formatDate(currentDate))
    }

    private fun requestPeriod(date: String) {
        // Results are not returned here. They arrive through the meta, records and no-data
        // LiveData observed in initData.
        viewModel?.getBloodOxygenGraph(date, "year")
    }

    private fun initChart() {
        ChartStyles.styleScatterChart(viewBinding.spoChart)
        viewBinding.spoChart.setNoDataText("")
        viewBinding.spoChart.setDrawMarkers(true)
        val marker = object : TMarkerView(requireContext()) {
            override fun getFirstMarkerText(e: Entry?): String {
                if (e == null || e.data !is SpoRecord) {
                    return ""
                }
                val item = e.data as SpoRecord
                // Month is zero-padded to two digits, so month 3 prints as "03" after the year and
                // a dot.
                return String.format("%02d.%02d", item.year, item.month)
            }

            override fun getSecoudMarkerText(e: Entry?): String {
                if (e == null || e.data !is SpoRecord) {
                    return ""
                }
                val item = e.data as SpoRecord
                // A range is shown only with more than one measurement and max above min, e.g.
                // count 3, min 94, max 98 gives "94-98%". Otherwise avg is shown, falling back to
                // value when avg is 0, e.g. avg 0 and value 96 gives "96%".
                return if (item.count > 1 && item.max > item.min) {
                    "${item.min}-${item.max}%"
                } else {
                    val value = if (item.avg == 0) {
                        item.value
                    } else {
                        item.avg
                    }
                    "$value%"
                }
            }
        }
        marker.setMarkerLineColor(R.color.red_FF4E5A)
        marker.setMarkerColor(R.color.chart_marker_color)
        marker.setMarkerPopupColor(R.color.chart_marker_popup)
        marker.setMarkerTextColor(R.color.chart_marker_text)
        marker.setTopPadding(R.dimen.dp_5)
        marker.setChartView(viewBinding.spoChart)
        viewBinding.spoChart.marker = marker
        viewBinding.spoChart.xAxis.apply {
            // Asks for 12 labels without forcing them, leaving the chart free to place them.
            setLabelCount(12, false)
            // Axis positions 1..12 map to month names
            valueFormatter = object : IAxisValueFormatter {
                override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                    val labels = requireContext().resources.getStringArray(R.array.months)
                    val index = value.toInt()
                    // Positions outside 1..12 get a blank label; index - 1 turns the month number
                    // into an array index, so the months array needs at least 12 entries.
                    if (index < 1 || index > 12) {
                        return ""
                    }
                    return labels[index - 1]
                }
            }
            // A 1 to 13 range gives each of the 12 months a slot of width 1, and centred labels
            // sit between the ticks inside each slot.
            axisMinimum = 1f
            axisMaximum = 13f
            setCenterAxisLabels(true)
            textColor = requireContext().getColor(R.color.chart_axis_text_color)
            gridColor = requireContext().getColor(R.color.chart_grid_color)
            axisLineColor = requireContext().getColor(R.color.chart_grid_color)
        }
        viewBinding.spoChart.axisRight.apply {
            textColor = requireContext().getColor(R.color.chart_axis_text_color)
            gridColor = requireContext().getColor(R.color.chart_grid_color)
            axisLineColor = requireContext().getColor(R.color.chart_grid_color)
            labelCount = 5
            // The percentage axis runs from 0 to 110 with 5 labels, leaving headroom above 100.
            axisMinimum = 0f
            axisMaximum = 110f
        }
    }

    private fun showNoData(show: Boolean?) {
        // Only the no-data case clears the chart. When data returns, the chart is redrawn by the
        // records observer.
        if (show == true) {
            viewBinding.spoChart.clear()
        }
        // Invisible rather than gone, so the chart keeps its layout space while the no-data image
        // and text are shown.
        viewBinding.spoChart.setInvisibleIf(show!!)
        viewBinding.avgSpoTitleTxt.setVisible(!show)
        viewBinding.avgSpoTxt.setVisible(!show)
        bottomBinding.bottomLayout.setVisible(!show)
        bottomBinding.llSpoAbnormal.setVisible(!show)
        viewBinding.ivNoData.setVisible(show)
        viewBinding.tvNoData.setVisible(show)
    }

    private fun updateDateLabels() {
        // The range label joins the year's start and end texts from DateUtils with a hyphen.
        val rangeLabel = DateUtils.formatYearStart(currentDate) + "-" + DateUtils.formatYearEnd(currentDate)
        viewBinding.dayText.text = rangeLabel
        val currentDateLabel = DateUtils.formatWithPattern(currentDate, "yyyy")
        // Called on setup and after every arrow step, so the next arrow's enabled state always
        // follows the shown year.
        val enableNext = DateUtils.isAfter(DateUtils.formatTodayDate(), currentDateLabel, "yyyy")
        viewBinding.nextImg.isEnabled = enableNext
    }

    override fun inflateBinding(): FragmentSpoYearBinding {
        return FragmentSpoYearBinding.inflate(layoutInflater)
    }
}
