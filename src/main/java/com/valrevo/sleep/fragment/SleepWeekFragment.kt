/*
 * Shows one week of sleep data: a bar chart with a tap marker, a score, a list of quality items,
 * and an empty state. A week is picked with previous and next buttons; each move or refresh sends
 * the selected date to the view model's loadData with "week". Observers registered in initData
 * then fill the chart, score, list and empty state from the view model's live data. The
 * selectedDate field is shared by the navigation handlers, onRefresh and the date label.
 */
package com.valrevo.sleep.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.drakeet.multitype.MultiTypeAdapter
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.skg.watchV9.R
import com.valrevo.databinding.FragmentSleepWeekBinding
import com.valrevo.sleep.SleepDetailsViewModel
import com.valrevo.sleep.bean.SleepQualityItem
import com.valrevo.sleep.viewbinder.SleepQualityItemViewBinder
import com.valrevo.state.bean.SleepRecord
import com.valrevo.widget.TMarkerView
import chart.AppStateUtils
import chart.style
import dagger.hilt.android.AndroidEntryPoint
import date.DateUtils
import app.ext.setOnSingleClickListener as click
import ui.highlight
import ui.setShown
import app.ext.setVisible
import java.text.SimpleDateFormat
import java.util.Date

@AndroidEntryPoint
class SleepWeekFragment : BaseBdBindingFragment<FragmentSleepWeekBinding, SleepDetailsViewModel>() {

    /**
     * Starts at the current moment and is then moved one week at a time by the navigation buttons.
     */
    private var selectedDate = Date()

    private val adapter = MultiTypeAdapter()

    /**
     * Used as the x-axis formatter. value is cut to an Int first, so 3.6 becomes 3 and gives
     * weeks[2]. Values outside 1..7 get an empty label. The string array is read again on each
     * call and needs an attached context.
     */
    private fun formatWeekLabel(value: Float, axis: AxisBase?): String {
        val weeks = requireContext().resources.getStringArray(R.array.weeks)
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

    override fun initData(savedInstanceState: Bundle?) {
        viewModel?.metaLiveData?.observe(this) { metaBean ->
            metaBean?.let {
                // A score of 0 or less is shown as "--", so 0 gives "--" and 82 gives "82". A null
                // meta value leaves the text unchanged.
                viewBinding.tvSleepScoreValue.text = if (it.score > 0) it.score.toString() else "--"
            }
        }

        viewModel?.recordsLiveData?.observe(this) { list ->
            viewModel?.drawBarChart(viewBinding.sleepBarchart, "week", list)
        }

        viewModel?.qualityLiveData?.observe(this) { list ->
            if (list.isNullOrEmpty()) {
                // A null or empty list both clear the adapter, so stale rows from an earlier week
                // are removed.
                adapter.items = emptyList()
            } else {
                adapter.items = list
            }
            // Rebinds every row, because the whole list is replaced.
            adapter.notifyDataSetChanged()
        }

        viewModel?.emptyLiveData?.observe(this) { isEmpty ->
            updateViewState(isEmpty)
        }

        // Starts in the empty state until emptyLiveData sends a value.
        updateViewState(true)
    }

    override fun onRefresh() {
        // Reloads the week that is currently selected, not the current week.
        requestData(DateUtils.toRequestDate(selectedDate))
    }

    private fun requestData(requestDate: String) {
        // "week" is the same period string given to drawBarChart and the item binder.
        viewModel?.loadData(requestDate, "week")
    }

    private fun initChart() {
        val chart = viewBinding.sleepBarchart
        chart.style()
        chart.setTouchEnabled(true)
        chart.setDrawMarkers(true)

        val markerView = object : TMarkerView(requireContext()) {
            override fun getFirstMarkerText(e: Entry?): String? {
                if (e == null || e.data !is SleepRecord) return ""
                val data = e.data as SleepRecord
                // %02d only sets a minimum width, so year 2024, month 3, day 5 gives "2024.03.05".
                return String.format("%02d.%02d.%02d", data.year, data.month, data.day)
            }

            override fun getSecoudMarkerText(e: Entry?): String? {
                if (e == null || e.data !is SleepRecord) return ""
                val data = e.data as SleepRecord
                // Splits total minutes into hours and minutes for the format string, so 135
                // becomes 2 and 15.
                return String.format(
                    getString(R.string.sleep_item_time),
                    data.total_minute / 60,
                    data.total_minute % 60
                )
            }
        }
        markerView.setMarkerLineColor(R.color.sleep_marker_line_color)
        markerView.setMarkerColor(R.color.chart_marker_color)
        markerView.setMarkerPopupColor(R.color.chart_marker_popup)
        markerView.setMarkerTextColor(R.color.chart_marker_text)
        markerView.chartView = chart
        chart.marker = markerView

        val xAxis = chart.xAxis
        // With the axis running from 1 to 8, the seven labels mark seven unit-wide slots, one for
        // each day index that formatWeekLabel accepts.
        xAxis.setLabelCount(7, false)
        xAxis.setValueFormatter(IAxisValueFormatter { value, axis ->
            formatWeekLabel(value, axis)
        })
        xAxis.axisMinimum = 1f
        xAxis.axisMaximum = 8f
        xAxis.setCenterAxisLabels(true)
        xAxis.textColor = requireContext().getColor(R.color.chart_axis_text_color)
        xAxis.gridColor = requireContext().getColor(R.color.chart_grid_color)
        xAxis.axisLineColor = requireContext().getColor(R.color.chart_grid_color)

        val axisRight = chart.axisRight
        axisRight.textColor = requireContext().getColor(R.color.chart_axis_text_color)
        axisRight.gridColor = requireContext().getColor(R.color.chart_grid_color)
        axisRight.axisLineColor = requireContext().getColor(R.color.chart_grid_color)
        axisRight.isEnabled = false
        axisRight.setDrawGridLines(false)
    }

    override fun initView() {
        initChart()
        updateDateLabel()
        viewBinding.lastImg.click {
            // There is no lower bound, so earlier weeks can always be reached.
            selectedDate = DateUtils.previousDate(selectedDate, "week")
            updateDateLabel()
            requestData(DateUtils.toRequestDate(selectedDate))
        }
        viewBinding.nextImg.click {
            // Formats the selected date with the same pattern that is passed to isBefore, so both
            // strings compare alike.
            val current = SimpleDateFormat("yyyy-MM-dd").format(selectedDate).toString()
            // Moves forward only when DateUtils.isBefore holds for the selected date against
            // today. Otherwise the tap does nothing and no request is sent.
            if (DateUtils.isBefore(current, DateUtils.today(), "yyyy-MM-dd")) {
                selectedDate = DateUtils.nextDate(selectedDate, "week")
                updateDateLabel()
                requestData(DateUtils.toRequestDate(selectedDate))
            }
        }

        if (AppStateUtils.isPad(requireContext()) || AppStateUtils.isRemEnabled(requireContext())) {
            viewBinding.tvRemTag.highlight()
        }

        viewBinding.ivSleepScoreRem.click {
            // Opens the explanation screen with web_type 0.
            ARouter.getInstance().build("/sleep_explain/activity").withInt("web_type", 0).navigation(context)
        }

        viewBinding.rvSleepScoreList.layoutManager = LinearLayoutManager(context)
        viewBinding.rvSleepScoreList.adapter = adapter
        // The binder gets the same "week" period string that requestData sends.
        adapter.register(SleepQualityItem::class.java, SleepQualityItemViewBinder("week"))
        // Read once and cut to whole pixels by toInt.
        val space = requireContext().resources.getDimension(R.dimen.dp_10).toInt()
        viewBinding.rvSleepScoreList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // Gap between the quality items
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Set for every item, the last one included, so the list also ends with this gap.
                outRect.bottom = space
            }
        })
    }

    private fun updateDateLabel() {
        val start = DateUtils.weekStart(selectedDate)
        val end = DateUtils.weekEnd(selectedDate)
        // Joins the two values from DateUtils with a hyphen and no spaces.
        viewBinding.tvDate.text = "$start-$end"
    }

    private fun updateViewState(isEmpty: Boolean?) {
        // The chart is cleared only when the state is empty, so old bars do not stay in place.
        if (isEmpty == true) {
            viewBinding.sleepBarchart.clear()
        }
        // The chart and showTypeLayout get isEmpty itself. The list, score views and help icon get
        // its negation, and the no-data image and text get isEmpty.
        viewBinding.showTypeLayout.setShown(isEmpty!!)
        viewBinding.sleepBarchart.setShown(isEmpty)
        viewBinding.rvSleepScoreList.setVisible(!isEmpty)
        viewBinding.tvSleepScore.setVisible(!isEmpty)
        viewBinding.tvSleepScoreValue.setVisible(!isEmpty)
        viewBinding.ivSleepScoreRem.setVisible(!isEmpty)
        viewBinding.ivNoData.setVisible(isEmpty)
        viewBinding.tvNoData.setVisible(isEmpty)
    }

    override fun getViewBinding(): FragmentSleepWeekBinding {
        // Inflated with the fragment's own layoutInflater and no parent.
        return FragmentSleepWeekBinding.inflate(layoutInflater)
    }
}
