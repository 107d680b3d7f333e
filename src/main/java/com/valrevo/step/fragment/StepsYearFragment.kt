/*
 * Shows one year of step counts as a twelve-month bar chart. The fragment styles the chart once in
 * initView and wires the previous and next year buttons. It then observes the view model's
 * selected date, which drives the header and the year field, and its steps data, which drives the
 * totals and either the bars or the empty state. Each bar is placed at month + 0.5 on an x axis
 * fixed to 1..13, so it sits in the middle of its month's slot, and the label formatter maps the
 * integer part back to a month name.
 */
package com.valrevo.step.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.skg.watchV9.R
import com.valrevo.databinding.FragmentStepYearBinding
import com.valrevo.state.bean.StepsRecord
import com.valrevo.state.bean.StepsRespData
import com.valrevo.step.StepDetailsViewModel
import com.valrevo.widget.TMarkerView
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import chartutil.ChartStyler
import app.ext.setOnSingleClickListener as setOnClick
import dateutil.DateUtils

@AndroidEntryPoint
class StepsYearFragment : Hilt_StepsYearFragment() {

    /**
     * Set only in updateDateHeader to the four-digit year of the selected date.
     */
    private var year = 0


    override fun createBinding(): FragmentStepYearBinding {
        return FragmentStepYearBinding.inflate(layoutInflater)
    }

    override fun initView() {
        viewBinding.lastImg.setOnClick {
            viewModel?.previousYear()
        }
        viewBinding.nextImg.setOnClick {
            val format = SimpleDateFormat("yyyy")
            // The selected date is reduced to a four-digit year string, which is then compared
            // with the current time in the same "yyyy" pattern.
            val nowYear = format.format(viewModel?.selectedDate?.value)
            // 只有当前显示年份早于今年时才允许切换到下一年
            if (DateUtils.compareFormatted(
                    DateUtils.now(),
                    nowYear.toString(),
                    "yyyy"
                )
            ) {
                viewModel?.nextYear()
            }
        }
        
        initChart()
        showEmptyState()
    }

    override fun observeData(savedInstanceState: Bundle?) {
        viewModel?.selectedDate?.observe(this) { date ->
            updateDateHeader(date)
        }
        
        viewModel?.stepsData?.observe(this) { data ->
            updateStepData(data)
        }
        
        // The type is set only after both observers are registered.
        viewModel?.setType("year")
    }

    override fun onRefresh() {
        viewModel?.refresh()
    }

    private fun updateDateHeader(date: Date) {
        // This text is overwritten at once by the range below; java.util.Date.year counts from
        // 1900, so a value of 125 gives 2025 and the header reads "2025.01-2025.12".
        viewBinding.dateText.text = DateUtils.formatDate(date)
        year = date.year + 1900
        viewBinding.dateText.text = String.format(
            Locale.getDefault(), "%04d.%02d-%04d.%02d",
            year, 1,
            year, 12
        )
    }

    private fun updateStepData(data: StepsRespData) {
        viewBinding.totalStepText.text = String.format(
            getString(R.string.step_total_num),
            data.meta?.total_step ?: 0
        )
        // maxByOrNull yields null for null or empty records, so the maximum shown falls back to 0.
        val maxStepData =
            data.records?.maxByOrNull { it.step_count }
        viewBinding.maxStepText.text = String.format(
            getString(R.string.step_total_num),
            maxStepData?.step_count ?: 0
        )
        // Records with a total_step of 0 or less still show the empty state; the !! below holds
        // because this branch has already ruled out null and empty records.
        if (data.records.isNullOrEmpty() || (data.meta?.total_step
                ?: 0) <= 0
        ) {
            showEmptyState()
        } else {
            showBars(data.records!!)
        }
    }


    fun initChart() {
        val chart = viewBinding.barChart
        ChartStyler.styleBarChart(chart)
        chart.setTouchEnabled(true)
        chart.setDrawMarkers(true)
        val tMarkerView: TMarkerView =
            object : TMarkerView(requireContext()) {
                override fun getFirstMarkerText(e: Entry?): String? {
                    // Entries without a StepsRecord payload get a blank first line; otherwise the
                    // year and month are shown, e.g. 2025 and 3 become "2025.03", since %02d sets
                    // a minimum width and never truncates.
                    return if (e == null || e.data !is StepsRecord) {
                        ""
                    } else {
                        val record = e.data as StepsRecord
                        val (recordYear, month, day) = DateUtils.parseYmd(record.date!!)
                        String.format(
                            "%02d.%02d",
                            recordYear,
                            month
                        )
                    }
                }

                // The second marker line shows the bar height as a whole number inside the
                // step_total_num text.
                override fun getSecoudMarkerText(e: Entry?): String? {
                    return if (e == null) {
                        ""
                    } else String.format(
                        getString(R.string.step_total_num),
                        e.y.toInt()
                    )
                }
            }
        tMarkerView.setMarkerLineColor(R.color.step_marker_line)
        tMarkerView.setMarkerColor(R.color.chart_marker_color)
        tMarkerView.setMarkerPopupColor(R.color.chart_marker_popup)
        tMarkerView.setMarkerTextColor(R.color.chart_marker_text)
        tMarkerView.chartView = chart
        chart.marker = tMarkerView
        val xAxis = chart.xAxis
        // 只显示整数月份，不重复
        xAxis.setLabelCount(12, false)

        // 设置为整数值显示，确保每个月份都显示
        xAxis.valueFormatter = IAxisValueFormatter { value, axis ->
            formatMonthLabel(value, axis)
        }

        // 固定X轴范围，不参与自动刻度调整
        xAxis.axisMinimum = 1f
        // With the range 1..13, December's bar at 12.5 stays inside the axis, as does January's
        // bar at 1.5.
        xAxis.axisMaximum = 13f

        // 确保标签居中显示
        xAxis.setCenterAxisLabels(true)
        // 设置X轴颜色
        xAxis.textColor = requireContext().getColor(R.color.chart_axis_text_color)
        xAxis.gridColor = requireContext().getColor(R.color.chart_grid_color)
        xAxis.axisLineColor = requireContext().getColor(R.color.chart_grid_color)
        val yAxis = chart.axisRight
        yAxis.textColor = requireContext().getColor(R.color.chart_axis_text_color)
        yAxis.gridColor = requireContext().getColor(R.color.chart_grid_color)
        yAxis.axisLineColor = requireContext().getColor(R.color.chart_grid_color)
        // Only the right axis is styled here, and its five labels are not forced.
        yAxis.setLabelCount(5, false)
    }

    private fun formatMonthLabel(value: Float, axis: AxisBase?): String {
        // 1..12 映射为月份名称
        val stringArray = requireContext().resources.getStringArray(R.array.months)
        // toInt truncates, so a value of 3.5 selects months[2]; any value outside 1..12, such as
        // 13, gets a blank label.
        val month = value.toInt()
        return if (month in 1..12) stringArray[month - 1] else ""
    }

    /**
     * The chart data is cleared, and the chart and its layout are hidden with INVISIBLE, so they
     * keep their space; showBars reverses this and hides the empty views with GONE.
     */
    fun showEmptyState() {
        val chart = viewBinding.barChart
        chart.clear()
        chart.visibility = View.INVISIBLE
        viewBinding.chartLayout.visibility = View.INVISIBLE
        viewBinding.emptyView.visibility = View.VISIBLE
        viewBinding.emptyText.visibility = View.VISIBLE
    }


    fun showBars(records: List<StepsRecord>) {
        val entries = ArrayList<BarEntry>()
        records.forEach { record ->
            val date = record.date
            // Each record needs a non-null date; a March record becomes BarEntry(3.5, steps,
            // record), and the record is attached so the marker can read its date.
            val (_, month) = DateUtils.parseYmd(date!!)
            // 使用月份作为X轴位置
            entries.add(
                BarEntry(
                    month + 0.5f,
                    record.step_count.toFloat(), record
                )
            )
        }
        val chart = viewBinding.barChart
        // The bar color is resolved from its resource before being handed over with the entries.
        ChartStyler.setBarData(
            chart,
            entries,
            ContextCompat.getColor(requireContext(), R.color.step_chart_line)
        )
        chart.visibility = View.VISIBLE
        viewBinding.chartLayout.visibility = View.VISIBLE
        viewBinding.emptyView.visibility = View.GONE
        viewBinding.emptyText.visibility = View.GONE
    }
}
