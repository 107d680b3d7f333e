/*
 * Shows one week of blood-oxygen readings as a scatter chart, together with the average, the range
 * and the measurement counts, and has arrows that move back or forward a week. The shared state is
 * selectedDate. The arrow handlers shift it, redraw the header and ask
 * SpoDetailsViewModel.getBloodOxygenGraph for that week. The view model replies through three
 * LiveData streams observed in initData: summary metadata, chart records and a no-data flag that
 * swaps the chart for the empty-state views. initView reads bottomBinding, which is assigned only
 * in initData, so initData must already have run.
 */
package com.valrevo.health.spo.fragment

import com.alibaba.android.arouter.launcher.ARouter
import android.os.Bundle
import app.chart.ChartStyles
import app.date.DateUtils
import app.ext.setInvisibleIf
import app.ext.setOnSingleClickListener
import app.ext.setVisible
import androidx.lifecycle.Observer
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.skg.watchV9.R
import com.valrevo.databinding.FragmentSpoBottomBinding
import com.valrevo.databinding.FragmentSpoWeekBinding
import com.valrevo.health.spo.SpoDetailsViewModel
import com.valrevo.health.spo.bean.SpoRecord
import com.valrevo.widget.TMarkerView
import java.text.SimpleDateFormat
import java.util.Date

class SpoWeekFragment : Hilt_SpoWeekFragment<SpoDetailsViewModel, FragmentSpoWeekBinding>() {
    /**
     * Can be any day inside the week shown. The header and each request are worked out again from
     * it, and the arrows only ever move it by whole weeks.
     */
    private var selectedDate: Date = Date()
    /**
     * Bound over this fragment's own root view. Because it is lateinit, reading it before initData
     * assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var bottomBinding: FragmentSpoBottomBinding

    override fun inflateBinding(): FragmentSpoWeekBinding {
        return FragmentSpoWeekBinding.inflate(layoutInflater)
    }

    override fun loadData() {
        val weekDate = DateUtils.formatDate(selectedDate)
        loadWeekData(weekDate)
    }

    override fun initView() {
        initChart()
        updateDateHeader()

        viewBinding.lastImg.setOnSingleClickListener {
            selectedDate = DateUtils.minusRange(selectedDate, "week")
            updateDateHeader()
            val weekDate = DateUtils.formatDate(selectedDate)
            loadWeekData(weekDate)
        }

        viewBinding.nextImg.setOnSingleClickListener {
            // Only allow next week if it's not beyond the current week
            val dateString = SimpleDateFormat("yyyy-MM-dd").format(selectedDate)
            // This is the same test updateDateHeader uses to enable the arrow. The week advances
            // only while DateUtils.isAfter reports today as after the selected date.
            if (DateUtils.isAfter(DateUtils.formatTodayDate(), dateString, "yyyy-MM-dd")) {
                selectedDate = DateUtils.plusRange(selectedDate, "week")
                updateDateHeader()
                val weekDate = DateUtils.formatDate(selectedDate)
                loadWeekData(weekDate)
            }
        }

        // Opens the internal web activity route with web_type 0.
        bottomBinding.llSpoAbnormal.setOnSingleClickListener {
            // 处理异常测量点击事件
            ARouter.getInstance()
                .build("/internal_web/activity")
                .withInt("web_type", 0)
                .navigation()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The bottom-section views live inside the week layout, so they are bound from the same
        // root rather than inflated separately.
        bottomBinding = FragmentSpoBottomBinding.bind(viewBinding.root)

        viewModel?.metaLiveData?.observe(this, Observer { meta ->
            if (meta != null) {
                viewBinding.avgSpoTxt.text = "${meta.avg_value}%"
                bottomBinding.rangeText.text = "${meta.min_value}% - ${meta.max_value}%"
                // Both count lines share the spo_measure_count format; one is filled with count
                // and the other with abnormal_num.
                bottomBinding.measureText.text = String.format(getString(R.string.spo_measure_count), meta.count)
                bottomBinding.measureAbnormalText.text =
                    String.format(getString(R.string.spo_measure_count), meta.abnormal_num)
            }
        })

        viewModel?.recordsLiveData?.observe(this, Observer { records ->
            viewModel?.apply {
                // Passes the records with "week" mode and three dimension resources to the view
                // model, which draws them on the chart.
                drawScatterChart(
                    viewBinding.spoChart,
                    records,
                    "week",
                    R.dimen.dp_8,
                    R.dimen.dp_10, R.dimen.dp_10
                )
            }
        })

        viewModel?.noDataLiveData?.observe(this, Observer { noData ->
            updateNoDataVisibility(noData)
        })

        // Starts in the empty state, with the chart hidden and the no-data image and text shown,
        // until noDataLiveData reports otherwise.
        updateNoDataVisibility(true)
    }

    /**
     * Receives whatever DateUtils.formatDate produced for selectedDate and requests that week's
     * graph.
     */
    private fun loadWeekData(monday: String) {
        viewModel?.apply {
            getBloodOxygenGraph(monday, "week")
        }
    }

    private fun initChart() {
        viewBinding.spoChart.apply {
            ChartStyles.styleScatterChart(this)
            setNoDataText("")
            setDrawMarkers(true)

            // Setup marker view
            val markerView = object : TMarkerView(requireContext()) {
                override fun getFirstMarkerText(entry: Entry?): String {
                    // Entries carrying a SpoRecord show the date; for example, year 2024, month 3
                    // and day 5 give "2024.03.05". Any other entry gives an empty string.
                    return if (entry?.data is SpoRecord) {
                        val record = entry.data as SpoRecord
                        String.format("%02d.%02d.%02d", record.year, record.month, record.day)
                    } else ""
                }

                override fun getSecoudMarkerText(entry: Entry?): String {
                    return if (entry?.data is SpoRecord) {
                        val record = entry.data as SpoRecord
                        // A range is shown only when there are several measurements with distinct
                        // bounds; for example, count 3, min 95 and max 98 give "95-98%". Otherwise
                        // avg is shown, falling back to value when avg is 0: avg 0 with value 97
                        // gives "97%".
                        if (record.count > 1 && record.max > record.min) {
                            // For multiple measurements, show range
                            "${record.min}-${record.max}%"
                        } else {
                            // For single measurement
                            val spoValue = if (record.avg == 0) record.value else record.avg
                            "${spoValue}%"
                        }
                    } else ""
                }

            }
            markerView.setMarkerLineColor(R.color.spo_marker_line)
            markerView.setMarkerColor(R.color.chart_marker_color)
            markerView.setMarkerPopupColor(R.color.chart_marker_popup)
            markerView.setMarkerTextColor(R.color.chart_marker_text)
            markerView.setTopPadding(R.dimen.dp_5)
            markerView.setChartView(this)
            marker = markerView

            xAxis.apply {
                setLabelCount(7, false) // Show all 7 days of the week
                valueFormatter = (object : IAxisValueFormatter {
                    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                        val weeks = requireContext().resources.getStringArray(R.array.weeks)
                        // X values 1 to 7 map to weeks[0] through weeks[6], so the weeks array
                        // needs at least seven entries. Any other value, including 8, gets no
                        // label.
                        return when (value.toInt()) {
                            1 -> weeks[0]
                            2 -> weeks[1]
                            3 -> weeks[2]
                            4 -> weeks[3]
                            5 -> weeks[4]
                            6 -> weeks[5]
                            7 -> weeks[6]
                            else -> ""
                        }
                    }
                })

                // With centred labels and an axis from 1 to 8, there are seven day slots, and each
                // label sits between x and x+1.
                setCenterAxisLabels(true)
                axisMinimum = 1f
                axisMaximum = 8f
                textColor = requireContext().getColor(R.color.chart_axis_text_color)
                gridColor = requireContext().getColor(R.color.chart_grid_color)
                axisLineColor = requireContext().getColor(R.color.chart_grid_color)
            }

            // The right axis is fixed at 0 to 110, so readings up to 100% stay below the top, with
            // five labels.
            axisRight.apply {
                textColor = requireContext().getColor(R.color.chart_axis_text_color)
                gridColor = requireContext().getColor(R.color.chart_grid_color)
                axisLineColor = requireContext().getColor(R.color.chart_grid_color)
                labelCount = 5 // 设置标签数量
                axisMinimum = 0f // 强制从0开始
                axisMaximum = 110f // 设置最大值
            }
        }
    }

    private fun updateNoDataVisibility(noData: Boolean?) {
        if (noData == true) {
            // Clearing the chart when there is no data drops the previous week's points, so they
            // do not come back the next time the chart is shown.
            viewBinding.spoChart.clear()
        }
        viewBinding.spoChart.setInvisibleIf(noData!!)
        viewBinding.avgSpoTitleTxt.setVisible(!noData)
        viewBinding.avgSpoTxt.setVisible(!noData)
        bottomBinding.bottomLayout.setVisible(!noData)
        bottomBinding.llSpoAbnormal.setVisible(!noData)
        viewBinding.ivNoData.setVisible(noData)
        viewBinding.tvNoData.setVisible(noData)
    }

    /**
     * Writes the week as "start-end" dotted dates. It also enables the next arrow with the same
     * today-versus-selected test the click handler applies.
     */
    private fun updateDateHeader() {
        val startDot = DateUtils.formatWeekStartDotted(selectedDate)
        val endDot = DateUtils.formatWeekEndDotted(selectedDate)
        viewBinding.dayText.text = "$startDot-$endDot"

        // Check if the next button should be enabled
        val dateString = DateUtils.formatWithPattern(selectedDate, "yyyy-MM-dd")
        val enableNext = DateUtils.isAfter(DateUtils.formatTodayDate(), dateString, "yyyy-MM-dd")
        viewBinding.nextImg.isEnabled = enableNext
    }
}
