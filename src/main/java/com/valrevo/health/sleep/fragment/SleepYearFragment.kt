/*
 * Shows one year of sleep data. The arrow buttons move selectedDate back or forward by one year,
 * and each move redraws the header label and asks the view model for "year" graph data. The view
 * model's LiveData streams then fill the bar chart, the score text and the quality list, and
 * switch between the data views and the no-data views. initView sets up the chart, the list
 * adapter and the click handlers. initData subscribes to the view model and starts in the empty
 * state, which stays until emptyState reports otherwise.
 */
package com.valrevo.health.sleep.fragment

import android.graphics.Rect
import com.valrevo.health.sleep.SleepDetailsViewModel
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chart.ChartStyles
import app.chart.PermissionUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.skg.watchV9.R
import com.valrevo.databinding.FragmentSleepYearBinding
import com.valrevo.health.sleep.bean.SleepQualityItem
import com.valrevo.health.sleep.viewbinder.SleepQualityItemViewBinder
import com.valrevo.state.bean.SleepRecord
import com.valrevo.widget.TMarkerView
import dagger.hilt.android.AndroidEntryPoint
import app.date.DateUtils
import app.ext.gone
import app.ext.setInvisibleIf
import app.ext.setOnSingleClickListener
import app.ext.setVisible
import com.alibaba.android.arouter.launcher.ARouter
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 年视图：按年切换日期，横轴为12个月。
 */
@AndroidEntryPoint
class SleepYearFragment : Hilt_SleepYearFragment<SleepDetailsViewModel, FragmentSleepYearBinding>() {

    /**
     * Only the year of this value matters. The label, the next-button check and every request are
     * taken from it, and the arrows replace it with a date one year away.
     */
    private var selectedDate = Date()

    override fun inflateBinding(): FragmentSleepYearBinding = FragmentSleepYearBinding.inflate(layoutInflater)

    private val adapter = MultiTypeAdapter()

    override fun initView() {
        initChart()
        updateDateLabel()

        binding.lastImg.setOnSingleClickListener {
            // Stepping back has no lower limit, so each tap moves one more year into the past.
            selectedDate = DateUtils.minusRange(selectedDate, "year")
            updateDateLabel()
            loadData(DateUtils.formatDate(selectedDate))
        }
        binding.nextImg.setOnSingleClickListener {
            // The next step is taken only when DateUtils.isAfter, given today and the selected
            // year under pattern "yyyy", returns true. This is the same check updateDateLabel uses
            // to enable the button, so moving forward stops at that point.
            val currentYear = SimpleDateFormat("yyyy").format(selectedDate)
            if (DateUtils.isAfter(DateUtils.formatTodayDate(), currentYear, "yyyy")) {
                selectedDate = DateUtils.plusRange(selectedDate, "year")
                updateDateLabel()
                loadData(DateUtils.formatDate(selectedDate))
            }
        }
        val context = requireContext()
        // The REM tag is hidden in either of these two wear modes.
        if (PermissionUtils.isWearModeCustomBuild(context) || PermissionUtils.isWearModeMagic(context)) {
            binding.tvRemTag.gone()
        }
        // Opens the explanation page, with the sleep-score type passed as the "web_type" extra.
        binding.ivSleepScoreRem.setOnSingleClickListener {
            ARouter.getInstance().build("/sleep_explain/activity").withInt("web_type", SleepQualityItem.Type.SleepScore).navigation(this@SleepYearFragment.context)
        }
        binding.rvSleepScoreList.layoutManager = LinearLayoutManager(context)
        binding.rvSleepScoreList.adapter = adapter
        // The binder gets "year" so each quality row renders in year mode.
        adapter.register(SleepQualityItem::class.java, SleepQualityItemViewBinder("year"))

        val spaceBottom = requireContext().resources.getDimension(R.dimen.dp_10).toInt()
        binding.rvSleepScoreList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // The last row gets three times the bottom gap. For example, if dp_10 gives 30 px,
                // the last row has 90 px below it and every other row has 30 px.
                outRect.bottom = if (parent.getChildLayoutPosition(view) == state.itemCount - 1) spaceBottom * 3 else spaceBottom
            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel?.meta?.observe(this) {
            if (it != null) {
                // A score of zero or below shows "--" in place of a number.
                binding.tvSleepScoreValue.text = if (it.score > 0) "${it.score}" else "--"
            }
        }
        viewModel?.records?.observe(this) {
            // Each emission of records redraws the whole chart in year mode.
            viewModel?.drawSleepChart(binding.sleepBarchart, "year", it)
        }
        viewModel?.qualityItems?.observe(this) {
            // A null list is replaced with an empty one so the adapter always holds a list. The
            // full notify then rebinds every row.
            if (it.isNullOrEmpty()) adapter.items = emptyList() else adapter.items = it
            adapter.notifyDataSetChanged()
        }

        viewModel?.emptyState?.observe(this) { updateVisibility(it) }

        // The no-data layout shows first and stays until emptyState posts false.
        updateVisibility(true)
    }

    override fun loadData() {
        // Reloads for whichever year selectedDate currently holds.
        loadData(DateUtils.formatDate(selectedDate))
    }

    private fun initChart() {
        val chart = binding.sleepBarchart
        // 初始化BarChart样式
        ChartStyles.initBarChart(chart)
        // 使图表可以接收触摸事件（如点击、拖动等）
        chart.setTouchEnabled(true)
        // 启用标记绘制功能
        chart.setDrawMarkers(true)

        val context = requireContext()
        // 创建自定义标记视图，用于在图表上显示数据点信息
        val tMarkerView = object : TMarkerView(context) {
            /**
             * 获取第一个标记文本
             * @param entry 图表数据点
             * @return 格式化的日期文本
             */
            override fun getFirstMarkerText(entry: Entry?) =
                if (entry?.data is SleepRecord) {
                    // The marker's first line shows the record's year and month, each padded to
                    // two digits, joined by a dot.
                    val sleepRecord = entry.data as SleepRecord
                    // 格式化日期为年.月格式
                    String.format("%02d.%02d", sleepRecord.year, sleepRecord.month)
                } else {
                    ""
                }

            /**
             * 获取第二个标记文本
             * @param entry 图表数据点
             * @return 格式化的睡眠时间文本
             */
            override fun getSecoudMarkerText(entry: Entry?) =
                if (entry?.data is SleepRecord) {
                    // The record's total minutes are split into hours and remainder minutes. For
                    // example, 425 gives 7 and 5.
                    val sleepRecord = entry.data as SleepRecord;
                    // 格式化睡眠时间为小时和分钟格式
                    String.format(
                        getString(R.string.sleep_item_time),
                        sleepRecord.total_minute / 60,  // 小时
                        sleepRecord.total_minute % 60   // 分钟
                    );
                } else {
                    ""
                }

        }
        // 设置标记线颜色
        tMarkerView.setMarkerLineColor(R.color.sleep_marker_line_color);
        // 设置标记背景颜色
        tMarkerView.setMarkerColor(R.color.chart_marker_color);
        // 设置标记弹出窗口背景颜色
        tMarkerView.setMarkerPopupColor(R.color.chart_marker_popup);
        // 设置标记文本颜色
        tMarkerView.setMarkerTextColor(R.color.chart_marker_text);
        // 设置标记视图
        tMarkerView.setChartView(chart);
        // 将标记视图添加到图表
        chart.marker = tMarkerView

        // 设置X轴（月份轴）
        val xAxis = chart.xAxis
        // 设置标签数量为12（表示12个月）
        xAxis.setLabelCount(12, false)
        // 设置自定义值格式化器，将数字转换为月份名称
        xAxis.valueFormatter = IAxisValueFormatter { value, _ ->
            //x轴月份标签
            val monthArray = requireContext().resources.getStringArray(R.array.months)
            // The value is truncated to a month number. For example, 3.0 picks monthArray[2], and
            // anything outside 1..12, including the 13 at the axis end, gets a blank label.
            val index = value.toInt()
            if (index in 1..12) monthArray[index - 1] else ""
        }
        // 设置X轴最小值
        xAxis.axisMinimum = 1f
        // 设置X轴最大值
        xAxis.axisMaximum = 13f
        // 将X轴标签居中显示
        xAxis.isCenterAxisLabels = true
        // 设置X轴文本颜色
        xAxis.textColor = requireContext().getColor(R.color.chart_axis_text_color)
        // 设置X轴网格颜色
        xAxis.gridColor = requireContext().getColor(R.color.chart_grid_color)
        // 设置X轴轴线颜色
        xAxis.axisLineColor = requireContext().getColor(R.color.chart_grid_color)

        // 设置Y轴右侧轴样式
        val yAxisRight = chart.axisRight
        // 设置Y轴文本颜色
        yAxisRight.textColor = requireContext().getColor(R.color.chart_axis_text_color)
        // 设置Y轴网格颜色
        yAxisRight.gridColor = requireContext().getColor(R.color.chart_grid_color)
        // 设置Y轴轴线颜色
        yAxisRight.axisLineColor = requireContext().getColor(R.color.chart_grid_color)
        // 禁用Y轴右侧轴
        yAxisRight.isEnabled = false
        // 禁用Y轴右侧的网格线
        yAxisRight.setDrawGridLines(false)
    }


    private fun loadData(date: String) {
        // The request carries the formatted selected date and the "year" range. Results come back
        // through the LiveData observed in initData.
        viewModel?.getSleepGraphData(date, "year")
    }

    private fun updateVisibility(isEmpty: Boolean?) {
        if (isEmpty == true) {
            // The chart's data is cleared only when entering the empty state.
            binding.sleepBarchart.clear()
        }
        // The type layout and the chart use setInvisibleIf, while the score views and the list use
        // setVisible. The no-data image and text take the opposite state of the score views and
        // the list.
        binding.showTypeLayout.setInvisibleIf(isEmpty!!)
        binding.sleepBarchart.setInvisibleIf(isEmpty)
        binding.rvSleepScoreList.setVisible(!isEmpty)
        binding.tvSleepScore.setVisible(!isEmpty)
        binding.tvSleepScoreValue.setVisible(!isEmpty)
        binding.ivSleepScoreRem.setVisible(!isEmpty)
        binding.ivNoData.setVisible(isEmpty)
        binding.tvNoData.setVisible(isEmpty)
    }

    private fun updateDateLabel() {
        // The label is the selected year's start and end as formatted by DateUtils, joined with a
        // hyphen.
        val startDate = DateUtils.formatYearStart(selectedDate)
        val endDate = DateUtils.formatYearEnd(selectedDate)
        binding.dayText.text = "$startDate-$endDate"
        // This year string feeds the same isAfter check as the next arrow, so the button's enabled
        // state always matches whether a forward tap would move.
        val startYear = DateUtils.formatWithPattern(selectedDate, "yyyy")
        // 下一年按钮是否可用
        binding.nextImg.isEnabled = DateUtils.isAfter(DateUtils.formatTodayDate(), startYear, "yyyy")
    }
}
