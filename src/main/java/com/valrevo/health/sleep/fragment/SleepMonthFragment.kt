/*
 * Shows one month of sleep data as a per-day bar chart, a sleep score and a list of quality items,
 * with arrows that step the shown month back and forward. The month is held in selectedDate. The
 * arrows change it. The date label reads it, and so does the records observer, which sizes the
 * chart's x axis from it. loadData and both arrow clicks fetch data through requestData, passing
 * the formatted selectedDate with the "month" range. The view model's LiveData then fills the
 * score, chart, list and empty state. The screen starts in the empty state until the view model
 * reports otherwise.
 */
package com.valrevo.health.sleep.fragment

import com.alibaba.android.arouter.launcher.ARouter
import app.chart.ChartStyles
import app.chart.PermissionUtils
import app.date.DateUtils
import app.ext.gone
import app.ext.setInvisibleIf
import app.ext.setOnSingleClickListener
import app.ext.setVisible
import com.drakeet.multitype.MultiTypeAdapter
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.skg.watchV9.R
import com.valrevo.databinding.FragmentSleepMonthBinding
import com.valrevo.health.sleep.SleepDetailsViewModel
import com.valrevo.health.sleep.bean.SleepQualityItem
import com.valrevo.health.sleep.viewbinder.SleepQualityItemViewBinder
import com.valrevo.state.bean.SleepRecord
import com.valrevo.widget.TMarkerView
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

@AndroidEntryPoint
class SleepMonthFragment : Hilt_SleepMonthFragment<SleepDetailsViewModel, FragmentSleepMonthBinding>() {

    /**
     * Starts at the current moment and only moves by whole months through the arrows, so the day
     * and time inside the month are carried along unchanged.
     */
    private var selectedDate: Date = Date()
    private val adapter = MultiTypeAdapter()

    override fun initView() {
        initChart()
        updateDateLabel()
        viewBinding.lastImg.setOnSingleClickListener {
            // The back arrow has no lower bound; each click moves one month earlier, then
            // refreshes the label and requests that month.
            selectedDate = DateUtils.minusRange(selectedDate, "month")
            updateDateLabel()
            requestData(DateUtils.formatDate(selectedDate))
        }
        viewBinding.nextImg.setOnSingleClickListener {
            // Only year and month are kept, so the day of selectedDate does not affect the
            // comparison with today.
            val currentMonth = SimpleDateFormat("yyyy-MM").format(selectedDate)
            // Only move forward while the shown month is before the current one
            if (DateUtils.isAfter(DateUtils.formatTodayDate(), currentMonth, "yyyy-MM")) {
                selectedDate = DateUtils.plusRange(selectedDate, "month")
                updateDateLabel()
                requestData(DateUtils.formatDate(selectedDate))
            }
        }
        if (PermissionUtils.isWearModeCustomBuild(requireContext()) ||
            PermissionUtils.isWearModeMagic(requireContext())
        ) {
            // The REM tag is hidden only for these two wear modes and otherwise stays as laid out.
            viewBinding.tvRemTag.gone()
        }
        viewBinding.ivSleepScoreRem.setOnSingleClickListener {
            ARouter.getInstance().build("/sleep_explain/activity")
                .withInt("web_type", SleepQualityItem.Type.SleepScore)
                .navigation(context)
        }
        viewBinding.rvSleepScoreList.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
        viewBinding.rvSleepScoreList.adapter = adapter
        // The binder is built with the same "month" range string used in the data requests.
        val binder = SleepQualityItemViewBinder("month")
        adapter.register(SleepQualityItem::class.java, binder)
        val itemSpace = requireContext().resources
            .getDimension(R.dimen.dp_10).toInt()
        // The last item gets a larger bottom spacing than the others
        viewBinding.rvSleepScoreList.addItemDecoration(object : androidx.recyclerview.widget.RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: android.graphics.Rect,
                view: android.view.View,
                parent: androidx.recyclerview.widget.RecyclerView,
                state: androidx.recyclerview.widget.RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildLayoutPosition(view)
                // For example, with 4 items and itemSpace of 10 px, positions 0 to 2 get 10 px
                // below them and position 3 gets 30 px.
                if (position == state.itemCount - 1) {
                    outRect.bottom = itemSpace * 3
                } else {
                    outRect.bottom = itemSpace
                }
            }
        })
    }

    override fun initData(savedInstanceState: android.os.Bundle?) {
        viewModel?.meta?.observe(this) { meta ->
            if (meta != null) {
                val score = meta.score
                // A score of zero or below shows "--" instead of a number.
                viewBinding.tvSleepScoreValue.text = if (score > 0) score.toString() else "--"
            }
        }
        viewModel?.records?.observe(this) { records ->
            val calendar = Calendar.getInstance()
            calendar.time = selectedDate
            // For a 28-day month maxDay is 28, so axisMaximum becomes 29 and the last label is
            // "28". This is set before the draw call so that the bars are laid out on this range.
            val maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            viewBinding.sleepBarchart.xAxis.axisMaximum = maxDay + 1f
            viewModel?.drawSleepChart(viewBinding.sleepBarchart, "month", records)
        }
        viewModel?.qualityItems?.observe(this) { items ->
            if (items.isNullOrEmpty()) {
                // A null list and an empty list both clear the adapter, so no items from the
                // previous month remain shown.
                adapter.items = emptyList()
            } else {
                adapter.items = items
            }
            adapter.notifyDataSetChanged()
        }
        viewModel?.emptyState?.observe(this) { isEmpty ->
            setEmptyState(isEmpty)
        }
        // The screen is forced empty before any data arrives; the emptyState observer later
        // replaces this.
        setEmptyState(true)
    }

    override fun inflateBinding(): FragmentSleepMonthBinding {
        return FragmentSleepMonthBinding.inflate(layoutInflater)
    }

    override fun loadData() {
        requestData(DateUtils.formatDate(selectedDate))
    }

    private fun initChart() {
        val chart = viewBinding.sleepBarchart
        ChartStyles.initBarChart(chart)
        chart.setTouchEnabled(true)
        chart.setDrawMarkers(true)
        // Marker shows the date and the total sleep time of the selected bar
        val marker = object : TMarkerView(requireContext()) {
            override fun getFirstMarkerText(e: Entry?): String {
                val data = e?.data
                if (data is SleepRecord) {
                    // Each part is zero-padded to two digits, so month 5 and day 7 give ".05.07"
                    // after the year.
                    return String.format("%02d.%02d.%02d", data.year, data.month, data.day)
                }
                return ""
            }

            override fun getSecoudMarkerText(e: Entry?): String {
                val data = e?.data
                if (data is SleepRecord) {
                    val duration = getString(R.string.sleep_item_time)
                    // For example, 450 total minutes gives hour 7 and minute 30, which fill the
                    // two format arguments of the string resource.
                    val hour = data.total_minute / 60
                    val minute = data.total_minute % 60
                    return String.format(duration, hour, minute)
                }
                return ""
            }

        }
        marker.setMarkerLineColor(R.color.sleep_marker_line_color)
        marker.setMarkerColor(R.color.chart_marker_color)
        marker.setMarkerPopupColor(R.color.chart_marker_popup)
        marker.setMarkerTextColor(R.color.chart_marker_text)
        marker.setChartView(chart)
        chart.marker = marker
        val xAxis = chart.xAxis
        // Forces exactly five evenly spaced labels, so the label values need not be whole days and
        // the formatter rounds them.
        xAxis.setLabelCount(5, true)
        // Day labels: empty below day 1, clamped to the last day of the month
        xAxis.valueFormatter = IAxisValueFormatter { value, axis ->
            val day = value.toInt()
            // With axisMaximum 31 for a 30-day month, any value above 30 prints "30" and values
            // below 1 print nothing.
            if (day < 1) {
                ""
            } else if (day > axis.axisMaximum - 1) {
                String.format("%02.0f", axis.axisMaximum - 1)
            } else {
                String.format("%02.0f", value)
            }
        }
        // These bounds cover a 31-day month until the records observer resets the maximum to the
        // month's length plus one.
        xAxis.axisMinimum = 1f
        xAxis.axisMaximum = 31f
        xAxis.textColor = requireContext().getColor(R.color.chart_axis_text_color)
        xAxis.gridColor = requireContext().getColor(R.color.chart_grid_color)
        xAxis.axisLineColor = requireContext().getColor(R.color.chart_grid_color)
        val rightAxis = chart.axisRight
        rightAxis.textColor = requireContext().getColor(R.color.chart_axis_text_color)
        rightAxis.gridColor = requireContext().getColor(R.color.chart_grid_color)
        rightAxis.axisLineColor = requireContext().getColor(R.color.chart_grid_color)
        // The right axis colours are set, but the axis itself is not drawn.
        rightAxis.isEnabled = false
        rightAxis.setDrawGridLines(false)
    }

    private fun requestData(date: String) {
        viewModel?.getSleepGraphData(date, "month")
    }

    private fun setEmptyState(isEmpty: Boolean?) {
        if (isEmpty == true) {
            // The chart is cleared only when the screen is empty, so bars from a month with data
            // do not remain behind the no-data view.
            viewBinding.sleepBarchart.clear()
        }
        viewBinding.showTypeLayout.setInvisibleIf(isEmpty!!)
        viewBinding.sleepBarchart.setInvisibleIf(isEmpty)
        viewBinding.rvSleepScoreList.setVisible(!isEmpty)
        viewBinding.tvSleepScore.setVisible(!isEmpty)
        viewBinding.tvSleepScoreValue.setVisible(!isEmpty)
        viewBinding.ivSleepScoreRem.setVisible(!isEmpty)
        viewBinding.ivNoData.setVisible(isEmpty)
        viewBinding.tvNoData.setVisible(isEmpty)
    }

    private fun updateDateLabel() {
        // The label shows the first and last day of the selected month joined by a dash.
        val dayString = DateUtils.formatMonthStart(selectedDate) + "-" +
                DateUtils.formatMonthEnd(selectedDate)
        viewBinding.dayText.text = dayString
        val monthString = DateUtils.formatWithPattern(selectedDate, "yyyy-MM")
        // The next arrow is enabled only while today's month is after the shown month, which
        // matches the check in its click handler.
        viewBinding.nextImg.isEnabled = DateUtils.isAfter(
            DateUtils.formatTodayDate(),
            monthString,
            "yyyy-MM"
        )
    }

}
