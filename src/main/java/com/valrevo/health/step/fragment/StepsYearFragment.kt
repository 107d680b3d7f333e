/*
 * Shows one year of step counts as a monthly bar chart, driven by a shared StepDetailsViewModel.
 * The previous and next buttons shift the view model's current date, and observing that date
 * refreshes the year label and whether the next button is enabled. Observing stepsData fills the
 * total and highest step texts, then either draws bars or shows the empty state. initView builds
 * the chart and starts empty, initData subscribes and selects the "year" range, and loadData asks
 * the view model for data.
 */
package com.valrevo.health.step.fragment

import android.os.Bundle
import com.valrevo.health.step.StepDetailsViewModel
import android.view.View
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.skg.watchV9.R
import com.valrevo.databinding.FragmentStepYearBinding
import com.valrevo.state.bean.StepsRecord
import com.valrevo.widget.TMarkerView
import app.chart.ChartStyles
import app.date.DateUtils
import app.ext.setOnSingleClickListener
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Locale

@AndroidEntryPoint
class StepsYearFragment : Hilt_StepsYearFragment<StepDetailsViewModel, FragmentStepYearBinding>() {

    /**
     * Calendar year of the date being shown, set in the curDate observer; 0 until the first date
     * arrives.
     */
    var year: Int = 0

    override fun inflateBinding(): FragmentStepYearBinding {
        return FragmentStepYearBinding.inflate(layoutInflater)
    }

    override fun initView() {

        viewBinding.lastImg.setOnSingleClickListener {
            viewModel?.shiftDatePrevious()
        }
        viewBinding.nextImg.setOnSingleClickListener {
            // Moves forward only when DateUtils.isAfter says today's year is after the shown year,
            // so the user cannot page past the current year.
            val curDate = SimpleDateFormat("yyyy").format(viewModel?.curDate?.value)
            if(DateUtils.isAfter(DateUtils.formatTodayDate(), curDate.toString(), "yyyy")){
                viewModel?.shiftDateNext()
            }
        }

        initChart()
        // The chart stays empty until stepsData delivers non-empty records.
        showEmptyState()
    }

    override fun initData(savedInstanceState: Bundle?) {

        viewModel?.curDate?.observe(this) { date ->
            viewBinding.dayTxt.text = DateUtils.formatDate(date)

            // Date.getYear counts from 1900, so a value of 124 gives 2024.
            year = date.year + 1900

            // Replaces the text set just above with a whole-year range, for example
            // "2024.01-2024.12".
            viewBinding.dayTxt.text = String.format(
                Locale.getDefault(),
                "%04d.%02d-%04d.%02d",
                year,
                1,
                year,
                12
            )

            //下一个按钮控制
            val curDate = DateUtils.formatWithPattern(date, "yyyy")
            val todayDate = DateUtils.formatTodayDate()
            // Uses the same yyyy comparison as the click handler, so the button looks disabled
            // exactly when a click would do nothing.
            val enableNext = DateUtils.isAfter(todayDate, curDate, "yyyy")
            viewBinding.nextImg.isEnabled = enableNext
        }
        viewModel?.stepsData?.observe(this) { data ->

            viewBinding.totalStepsNumTxt.text = String.format(
                getString(R.string.step_total_num),
                data.meta?.total_step ?: 0
            )
            // The largest single record's step_count, or 0 when records is null or empty.
            viewBinding.highestStepsNumTxt.text = String.format(
                getString(R.string.step_total_num),
                data.records?.maxByOrNull { it.step_count }?.step_count ?: 0
            )

            // Records that exist but have a total of 0 or less still show the empty state.
            if (data.records.isNullOrEmpty() || (data.meta?.total_step ?: 0) <= 0) {
                showEmptyState()
            } else {
                // records is not null here because the condition above already handled null.
                showBarData(data.records!!)
            }

        }

        // Tells the view model to work in yearly ranges for the data it loads.
        viewModel?.setRange("year")
    }

    override fun loadData() {
        viewModel?.requestData()
    }

    fun initChart() {
        viewBinding.barChart.apply {
            ChartStyles.initBarChart(this)
            setTouchEnabled(true)
            setDrawMarkers(true)
            // The popup's first line shows the year and month of the touched record, and the
            // second line shows its step count.
            val markerView = object : TMarkerView(requireContext()) {
                override fun getFirstMarkerText(e: Entry?): String {
                    val data = e?.data as? StepsRecord ?: return ""
                    val date = data.date!!
                    val (year, month, _) = DateUtils.getYmd(date)
                    // The year is not padded to two digits, so March 2024 reads "2024.03".
                    return String.format("%02d.%02d", year, month)
                }

                override fun getSecoudMarkerText(e: Entry?): String {
                    return if (e == null) ""
                    else
                        String.format(
                            getString(R.string.step_total_num),
                            e.y.toInt()
                        )
                }
            }.apply {
                setMarkerLineColor(R.color.step_marker_line)
                setMarkerColor(R.color.chart_marker_color)
                setMarkerPopupColor(R.color.chart_marker_popup)
                setMarkerTextColor(R.color.chart_marker_text)
                setChartView(viewBinding.barChart)
            }
            marker = markerView
            // --- X 轴
            xAxis.apply {
                // The axis runs from 1 to 13 with centred labels, so month m fills the slot
                // between m and m+1 and its bar sits at m+0.5.
                setLabelCount(12, false)
                setValueFormatter { value, _ ->
                    val months = requireContext().resources.getStringArray(R.array.months)
                    val idx = value.toInt()
                    // Maps axis value 3 to months[2]. The value 13 at the right edge falls outside
                    // 1..12 and gets a blank label.
                    if (idx in 1..12) months[idx - 1] else ""
                }
                axisMinimum = 1f
                axisMaximum = 13f
                setCenterAxisLabels(true)
                textColor = requireContext().getColor(R.color.chart_axis_text_color)
                gridColor = requireContext().getColor(R.color.chart_grid_color)
                axisLineColor = requireContext().getColor(R.color.chart_grid_color)
            }

            // --- 右 Y ---
            axisRight.apply {
                textColor = requireContext().getColor(R.color.chart_axis_text_color)
                gridColor = requireContext().getColor(R.color.chart_grid_color)
                axisLineColor = requireContext().getColor(R.color.chart_grid_color)
                setLabelCount(5, false)
            }
        }
    }

    /**
     * 刷新柱状图数据
     */
    fun showBarData(records: List<StepsRecord>) {
        val entries = ArrayList<BarEntry>()
        for (rec in records) {
            // For each record, month is read from rec.date, so records from the same month land on
            // the same x position.
            val (_, month, _) = DateUtils.getYmd(rec.date!!)
            entries.add(
                BarEntry(
                    (month + 0.5f),
                    rec.step_count.toFloat(),
                    rec
                )
            )
        }
        ChartStyles.setSingleBarData(
            viewBinding.barChart,
            entries,
            ContextCompat.getColor(requireContext(), R.color.step_chart_line)
        )
        viewBinding.barChart.visibility = View.VISIBLE
        viewBinding.llHasData.visibility = View.VISIBLE
        viewBinding.noDataImage.visibility = View.GONE
        viewBinding.noDataText.visibility = View.GONE
    }

    fun showEmptyState() {
        // Clears the old bars before hiding the chart. INVISIBLE, unlike GONE, keeps the chart's
        // layout space.
        viewBinding.barChart.clear()
        viewBinding.barChart.visibility = View.INVISIBLE
        viewBinding.llHasData.visibility = View.INVISIBLE
        viewBinding.noDataImage.visibility = View.VISIBLE
        viewBinding.noDataText.visibility = View.VISIBLE
    }


}
