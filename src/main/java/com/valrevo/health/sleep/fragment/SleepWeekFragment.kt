/*
 * Shows one week of sleep data as a bar chart, a score and a list of quality items, with arrows
 * that move back and forward one week at a time. initView sets up the chart, the date label, the
 * arrows and the list. initData observes four LiveData streams from the view model and starts in
 * the no-data state, and loadData requests the week containing currentDate. Each arrow shifts
 * currentDate, refreshes the label and requests that week. The observers then redraw the chart,
 * the score and the list, or switch to the empty view.
 */
package com.valrevo.health.sleep.fragment

import com.alibaba.android.arouter.launcher.ARouter
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.skg.watchV9.R
import com.valrevo.databinding.FragmentSleepWeekBinding
import com.valrevo.health.sleep.SleepDetailsViewModel
import com.valrevo.health.sleep.bean.SleepQualityItem
import com.valrevo.health.sleep.viewbinder.SleepQualityItemViewBinder
import com.valrevo.state.bean.SleepRecord
import com.valrevo.state.bean.SleepRespData
import com.valrevo.widget.TMarkerView
import dagger.hilt.android.AndroidEntryPoint
import app.date.DateUtils
import app.ext.gone
import app.ext.setInvisibleIf
import app.ext.setOnSingleClickListener
import app.ext.setVisible
import app.chart.ChartStyles
import app.chart.PermissionUtils
import java.text.SimpleDateFormat
import java.util.Date

@AndroidEntryPoint
class SleepWeekFragment : Hilt_SleepWeekFragment<SleepDetailsViewModel, FragmentSleepWeekBinding>() {

    /**
     * The date that fixes which week is shown. It starts at the current moment and changes only
     * through the two arrow handlers.
     */
    private var currentDate = Date()
    private val adapter = MultiTypeAdapter()

    override fun inflateBinding(): FragmentSleepWeekBinding {
        return FragmentSleepWeekBinding.inflate(layoutInflater)
    }

    override fun initView() {
        initChart()
        updateDateLabel()
        viewBinding.lastImg.setOnSingleClickListener {
            // Moving back has no lower bound, so the user can step back any number of weeks.
            currentDate = DateUtils.minusRange(currentDate, "week")
            updateDateLabel()
            requestWeekData(DateUtils.formatDate(currentDate))
        }
        viewBinding.nextImg.setOnSingleClickListener {
            // Formats the shown date as yyyy-MM-dd so it can be compared as a string with today's
            // date in the same pattern.
            val nowDate = SimpleDateFormat("yyyy-MM-dd",).format(currentDate)
            // Only move forward while the shown week is before today
            if (DateUtils.isAfter(DateUtils.formatTodayDate(), nowDate,"yyyy-MM-dd")) {
                currentDate = DateUtils.plusRange(currentDate, "week")
                updateDateLabel()
                requestWeekData(DateUtils.formatDate(currentDate))
            }
        }
        // Either wear mode hides the REM tag; in all other cases it stays as laid out.
        if (PermissionUtils.isWearModeCustomBuild(requireContext())) {
            viewBinding.tvRemTag.gone()
        } else if (PermissionUtils.isWearModeMagic(requireContext())) {
            viewBinding.tvRemTag.gone()
        }
        viewBinding.ivSleepScoreRem.setOnSingleClickListener {
            ARouter.getInstance().build("/sleep_explain/activity")
                .withInt("web_type", SleepQualityItem.Type.SleepScore)
                .navigation(context)
        }
        viewBinding.rvSleepScoreList.layoutManager = LinearLayoutManager(context)
        viewBinding.rvSleepScoreList.adapter = adapter
        adapter.register(SleepQualityItem::class.java, SleepQualityItemViewBinder("week"))
        // getDimension gives pixels as a float, and toInt drops the fraction.
        val bottomSpacing = requireContext().resources.getDimension(R.dimen.dp_10).toInt()
        viewBinding.rvSleepScoreList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                // If dp_10 resolves to 10 px, every row gets 10 px below it and the last row gets
                // 30 px.
                super.getItemOffsets(outRect, view, parent, state)
                // The last item gets a larger bottom gap
                outRect.bottom =
                    if (parent.getChildLayoutPosition(view) == state.itemCount - 1) bottomSpacing * 3 else bottomSpacing
            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The observers are registered only when viewModel is non-null; if it is null, none of the
        // four updates ever run.
        viewModel?.meta?.observe(this) { meta -> updateScore(meta) }
        viewModel?.records?.observe(this) { records -> updateChart(records) }
        viewModel?.qualityItems?.observe(this) { qualityItems -> updateScoreList(qualityItems) }
        viewModel?.emptyState?.observe(this) { showEmpty ->
            setNoDataVisible(showEmpty)
        }
        // Forces the empty view until emptyState emits, so no chart or score shows before data
        // arrives.
        setNoDataVisible(true)
    }

    override fun loadData() {
        requestWeekData(DateUtils.formatDate(currentDate))
    }

    private fun initChart() {
        val chart: BarChart = viewBinding.sleepBarchart
        ChartStyles.initBarChart(chart)

        chart.setTouchEnabled(true)
        chart.setDrawMarkers(true)
        val markerView = object : TMarkerView(requireContext()) {
            override fun getFirstMarkerText(e: Entry?): String {
                // Entries whose data is not a SleepRecord get a blank marker line.
                val record = e?.data as? SleepRecord ?: return ""
                // Each field is zero-padded to at least two digits, so month 3 and day 7 become 03
                // and 07, while a four-digit year keeps all four digits.
                return String.format(
                    "%02d.%02d.%02d",
                    record.year,
                    record.month,
                    record.day
                )
            }

            override fun getSecoudMarkerText(e: Entry?): String {
                val record = e?.data as? SleepRecord ?: return ""
                // Splits total minutes into hours and minutes for the string resource; for
                // example, 455 minutes passes 7 and 35.
                return String.format(
                    getString(R.string.sleep_item_time),
                    record.total_minute / 60,
                    record.total_minute % 60
                )
            }
        }.apply {
            setMarkerLineColor(R.color.sleep_marker_line_color)
            setMarkerColor(R.color.chart_marker_color)
            setMarkerPopupColor(R.color.chart_marker_popup)
            setMarkerTextColor(R.color.chart_marker_text)
            setChartView(chart)
        }
        chart.marker = markerView

        val xAxis = chart.xAxis
        // The axis spans 1 to 8 with centred labels, which gives seven day slots. formatWeekLabel
        // names values 1 to 7 and leaves any other value, such as 8, blank.
        xAxis.setLabelCount(7, false)
        xAxis.valueFormatter = IAxisValueFormatter { value, _ -> formatWeekLabel(value) }
        xAxis.axisMinimum = 1f
        xAxis.axisMaximum = 8f
        xAxis.setCenterAxisLabels(true)
        xAxis.textColor = requireContext().getColor(R.color.chart_axis_text_color)
        xAxis.gridColor = requireContext().getColor(R.color.chart_grid_color)
        xAxis.axisLineColor = requireContext().getColor(R.color.chart_grid_color)

        val rightAxis = chart.axisRight
        rightAxis.textColor = requireContext().getColor(R.color.chart_axis_text_color)
        rightAxis.gridColor = requireContext().getColor(R.color.chart_grid_color)
        rightAxis.axisLineColor = requireContext().getColor(R.color.chart_grid_color)
        // The right axis is styled but then disabled, so it is not drawn.
        rightAxis.isEnabled = false
        rightAxis.setDrawGridLines(false)
    }

    private fun requestWeekData(date: String?) {
        // A null date skips the request entirely.
        viewModel?.getSleepGraphData(date ?: return, "week")
    }

    private fun updateChart(sleepRecords: List<SleepRecord?>?) {
        // Null records are removed before the view model draws the bars.
        viewModel?.drawSleepChart(viewBinding.sleepBarchart, "week", sleepRecords?.filterNotNull())
    }

    private fun updateScore(meta: SleepRespData.MetaBean?) {
        // A null meta leaves the previous score text in place; a score of zero or below shows
        // "--".
        if (meta != null) {
            viewBinding.tvSleepScoreValue.text =
                if (meta.score > 0) meta.score.toString() else "--"
        }
    }

    private fun updateScoreList(qualityItems: List<SleepQualityItem>?) {
        // A null list and an empty list both clear the adapter.
        if (qualityItems.isNullOrEmpty()) {
            adapter.items = emptyList()
        } else {
            adapter.items = qualityItems
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * true shows the empty view, and the chart is cleared first so old bars do not remain. false
     * shows the data views.
     */
    private fun setNoDataVisible(visible: Boolean?) {
        if (visible == true) {
            viewBinding.sleepBarchart.clear()
        }
        // The chart and the type layout are hidden when true. The list, score label, value and
        // info icon show only when false, and the no-data image and text show only when true.
        viewBinding.showTypeLayout.setInvisibleIf(visible!!)
        viewBinding.sleepBarchart.setInvisibleIf(visible)
        viewBinding.rvSleepScoreList.setVisible(visible == false)
        viewBinding.tvSleepScore.setVisible(visible == false)
        viewBinding.tvSleepScoreValue.setVisible(visible == false)
        viewBinding.ivSleepScoreRem.setVisible(visible == false)
        viewBinding.ivNoData.setVisible(visible == true)
        viewBinding.tvNoData.setVisible(visible == true)
    }

    /**
     * The weeks array is read on every call. For example, value 3.0 gives index 3 and returns
     * weeks[2].
     */
    private fun formatWeekLabel(value: Float): String {
        val weeks = requireContext().resources.getStringArray(R.array.weeks)
        val index = value.toInt()
        return if (index in 1..7) {
            weeks[index - 1]
        } else {
            ""
        }
    }

    private fun updateDateLabel() {
        "${DateUtils.formatWeekStartDotted(currentDate)}-${DateUtils.formatWeekEndDotted(currentDate)}".also {
            viewBinding.dayText.text = it
        }
        val date = DateUtils.formatWithPattern(currentDate, "yyyy-MM-dd")
        (!DateUtils.isAfter(DateUtils.formatTodayDate(), date,"yyyy-MM-dd")).also {
            viewBinding.nextImg.isEnabled = !it
        }
    }

}
