/*
 * Shows one week of heart-rate data and lets the user step between weeks with the previous and
 * next buttons. The shared HeartrateDetailsViewModel, reached through safe casts of viewModel,
 * holds the current date and the fetched data, moves the date, and fills the chart. initView sets
 * up the chart and starts in the empty state. initData then observes curDate to redraw the
 * Monday–Sunday range label and heartRateData to fill the stats and switch between chart and empty
 * state, and finally asks for the "week" range.
 */
package com.valrevo.heartrate.fragment

import android.os.Bundle
import android.view.View
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.skg.watchV9.R
import com.valrevo.databinding.FragmentHeartrateWeekBinding
import com.valrevo.heartrate.HeartrateDetailsViewModel
import com.valrevo.sport.bean.HeartRateRecord
import com.valrevo.sport.bean.HeartRateRespData
import com.valrevo.widget.TMarkerView
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import ext.ChartStyler
import ext.isTablet
import viewext.bindHelper
import viewext.setGone
import app.ext.setVisible
import utils.DateUtils

/**
 * 心率周视图
 */
@AndroidEntryPoint
class HeartrateWeekFragment : Hilt_HeartrateWeekFragment() {

    override fun createBinding(): FragmentHeartrateWeekBinding {
        return FragmentHeartrateWeekBinding.inflate(layoutInflater)
    }

    override fun refreshData() {
        (viewModel as? HeartrateDetailsViewModel)?.requestData()
    }

    /**
     * Switching weeks only calls the view model; the date label and stats update later through the
     * observers set up in initData.
     */
    override fun initView() {
        // 设置左右切换按钮
        viewBinding.lastImg.bindHelper {
            (viewModel as? HeartrateDetailsViewModel)?.moveToPrevious()
        }

        viewBinding.nextImg.bindHelper {
            // Moving forward is allowed only when the current date, formatted as yyyy-MM-dd,
            // passes DateUtils.isValidDate; otherwise the tap does nothing.
            val currentDate = SimpleDateFormat("yyyy-MM-dd")
                .format((viewModel as? HeartrateDetailsViewModel)?.curDate?.value)
            if (DateUtils.isValidDate(DateUtils.getLocale(), currentDate, "yyyy-MM-dd")) {
                (viewModel as? HeartrateDetailsViewModel)?.moveToNext()
            }
        }

        // 初始化图表
        initChart()
        // The resting heart rate row and its divider appear only on tablets; on phones setGone
        // hides them so they take up no layout space.
        if (requireContext().isTablet()) {
            viewBinding.lineView.setVisible()
            viewBinding.heartrateRestingTxt.setVisible()
            viewBinding.heartrateRestingTitleTxt.setVisible()
        } else {
            viewBinding.lineView.setGone()
            viewBinding.heartrateRestingTxt.setGone()
            viewBinding.heartrateRestingTitleTxt.setGone()
        }
        // The fragment stays in the empty state until heartRateData delivers records with a
        // positive average.
        showEmptyState()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // 观察日期变化
        (viewModel as? HeartrateDetailsViewModel)?.curDate?.observe(this) {
            showWeekRange(it)
        }

        // 观察心率数据变化
        (viewModel as? HeartrateDetailsViewModel)?.heartRateData?.observe(this) {
            updateStats(it)
        }

        //设置为周数据
        (viewModel as? HeartrateDetailsViewModel)?.setRange("week")
    }

    fun initChart() {
        // 配置图表
        viewBinding.heartrateChart.apply {
            // 1. 统一应用基础样式
            ChartStyler.applyStyle(this)
            // These calls come after ChartStyler.applyStyle, so touch and markers end up enabled
            // whatever the shared style sets.
            setTouchEnabled(true)
            setDrawMarkers(true)

            // 2. 配置标记视图
            val markerView = object : TMarkerView(requireContext()) {
                // The first marker line is the record's date, e.g. year 2024, month 3, day 5
                // becomes "2024.03.05"; entries without a HeartRateRecord as data show an empty
                // string.
                override fun getFirstMarkerText(e: Entry?): String {
                    return if (e?.data is HeartRateRecord) {
                        val record = e.data as HeartRateRecord
                        String.format(
                            "%02d.%02d.%02d",
                            record.year,
                            record.month,
                            record.day
                        )
                    } else {
                        ""
                    }
                }

                // The second line fills heartrate_range with minHeartRate as the low value and the
                // record's heartRate field as the high value.
                override fun getSecoudMarkerText(e: Entry?): String {
                    return if (e?.data is HeartRateRecord) {
                        val record = e.data as HeartRateRecord
                        String.format(
                            getString(R.string.heartrate_range),
                            record.minHeartRate,
                            record.heartRate
                        )
                    } else {
                        ""
                    }
                }
            }.apply {
                // 配置标记视图样式（使用心率配色）
                setMarkerLineColor(R.color.heartrate_marker_line)
                setMarkerColor(R.color.chart_marker_color)
                setMarkerPopupColor(R.color.chart_marker_popup)
                setMarkerTextColor(R.color.chart_marker_text)
            }
            // 2.1 设置标记视图
            markerView.chartView = this
            marker = markerView

            // 3. 配置X轴
            xAxis.apply {
                // Seven labels, one per weekday; passing false makes the count a hint rather than
                // a forced count.
                setLabelCount(7, false) // 一周 7 天

                // 使用 ValueFormatter 来控制标签显示
                valueFormatter = object : IAxisValueFormatter {
                    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                        return formatWeekLabel(value, axis)
                    }
                }

                // X轴配置
                axisMinimum = 0f
                // The axis runs from 0 to 7, so day i fills the slot from i to i+1. Centered
                // labels fall mid-slot, e.g. at 2.5, which formatWeekLabel truncates to index 2.
                axisMaximum = 7f
                // 关键：centerAxisLabels = true 使标签在柱子中央
                setCenterAxisLabels(true)
                textColor = requireContext().getColor(R.color.chart_axis_text_color)
                gridColor = requireContext().getColor(R.color.chart_grid_color)
                axisLineColor = requireContext().getColor(R.color.chart_grid_color)
            }

            // 4. 配置Y轴
            axisRight.apply {
                textColor = requireContext().getColor(R.color.chart_axis_text_color)
                gridColor = requireContext().getColor(R.color.chart_grid_color)
                axisLineColor = requireContext().getColor(R.color.chart_grid_color)
                // Five value labels on the right axis, not forced.
                setLabelCount(5, false)
            }
        }
    }

    /**
     * Calendar numbers weekdays from SUNDAY=1 to SATURDAY=7, and Sunday is treated as the end of
     * the week. For a Wednesday (4) the shift is 2-4 = -2, which lands on Monday; for Sunday the
     * shift is -6.
     */
    private fun showWeekRange(it: Date?) {
        val calendar = Calendar.getInstance().apply {
            time = it
        }
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        // 计算周一的日期
        if (dayOfWeek == Calendar.SUNDAY) {
            // 如果是周日，本周一就是6天前
            calendar.add(Calendar.DAY_OF_YEAR, -6)
        } else {
            // 否则本周一 = 当前日期 - (dayOfWeek - 2)
            calendar.add(Calendar.DAY_OF_YEAR, 2 - dayOfWeek)
        }
        val startYear = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, hence the +1 for display.
        val startMonth = calendar.get(Calendar.MONTH) + 1
        val startDay = calendar.get(Calendar.DAY_OF_MONTH)

        // Adding six days to Monday gives Sunday, and Calendar rolls over month and year
        // boundaries, so the end date can fall in a later month or year than the start.
        calendar.add(Calendar.DAY_OF_YEAR, 6)
        val endYear = calendar.get(Calendar.YEAR)
        val endMonth = calendar.get(Calendar.MONTH) + 1
        val endDay = calendar.get(Calendar.DAY_OF_MONTH)
        viewBinding.dateRangeTxt.text =
            String.format(
                Locale.getDefault(),
                "%04d.%02d.%02d-%04d.%02d.%02d",
                startYear, startMonth, startDay, endYear, endMonth, endDay
            )
    }

    /**
     * The value is truncated to an index into the weeks string array; anything outside 0..6, such
     * as the axis maximum 7, gets an empty label.
     */
    private fun formatWeekLabel(value: Float, axis: AxisBase?): String {
        val weeks: Array<String> = requireContext().resources.getStringArray(R.array.weeks)
        val index = value.toInt()
        if (index in 0..6) {
            return weeks[index]
        }
        return ""
    }

    private fun updateStats(
        it: HeartRateRespData
    ) {
        // Each stat falls back to heartrate_invalid when meta is null or the value is not
        // positive, because null is treated as 0.
        if ((it.meta?.avg ?: 0) > 0) {
            viewBinding.avgTxt.text = String.format(
                getString(R.string.sport_chart_times_per_minute),
                it.meta?.avg
            )
        } else {
            viewBinding.avgTxt.text = getString(R.string.heartrate_invalid)
        }
        // The range needs both min and max to be positive; if either is missing, the invalid text
        // is shown.
        if ((it.meta?.min ?: 0) > 0 && (it.meta?.max ?: 0) > 0) {
            viewBinding.rangeTxt.text = String.format(
                getString(R.string.heartrate_range),
                it.meta?.min,
                it.meta?.max
            )
        } else {
            viewBinding.rangeTxt.text = getString(R.string.heartrate_invalid)
        }
        if ((it.meta?.silentHeartRate ?: 0) > 0) {
            viewBinding.heartrateRestingTxt.text =
                String.format(
                    getString(R.string.sport_chart_times_per_minute),
                    it.meta?.silentHeartRate
                )
        } else {
            viewBinding.heartrateRestingTxt.text = getString(R.string.heartrate_invalid)
        }
        // The chart appears only when there are records and the average is positive, so records
        // with a zero average still show the empty state.
        if (!it.records.isNullOrEmpty() && (it.meta?.avg ?: 0) > 0) {
            showRecords(it.records!!)
        } else {
            showEmptyState()
        }
    }

    /**
     * Building the chart data is delegated to the view model's setChartData. The views that
     * showEmptyState made invisible become visible again, and the empty image and text are hidden.
     */
    fun showRecords(records: List<HeartRateRecord>) {
        // 绑定数据
        viewBinding.heartrateChart.apply {
            visibility = View.VISIBLE
            (viewModel as? HeartrateDetailsViewModel)?.setChartData(this, records)
        }

        // 显示统计区域，隐藏空状态
        viewBinding.apply {
            avgTitleTxt.visibility = View.VISIBLE
            avgTxt.visibility = View.VISIBLE
            rangeTitleTxt.visibility = View.VISIBLE
            emptyImg.visibility = View.GONE
            emptyTxt.visibility = View.GONE

        }
    }

    fun showEmptyState() {
        viewBinding.apply {
            heartrateChart.apply {
                // clear() drops the old data so a previous week's bars are not shown. INVISIBLE
                // rather than GONE keeps the chart and stat titles in the layout, so the screen
                // does not shift between states.
                clear()
                visibility = View.INVISIBLE
            }
            avgTitleTxt.visibility = View.INVISIBLE
            avgTxt.visibility = View.INVISIBLE
            rangeTitleTxt.visibility = View.INVISIBLE
            emptyImg.visibility = View.VISIBLE
            emptyTxt.visibility = View.VISIBLE
        }
    }
}
