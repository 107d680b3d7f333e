/*
 * Shows one month of sleep data as a daily bar chart, a score and a list of quality items, with
 * arrows that step through months. initView sets up the chart, date label, navigation, info link
 * and list. initData subscribes to the view model's score, record, quality and empty-state
 * LiveData. The mutable date field is shared: navigation rewrites it, the label and requests
 * derive from it, and the records observer reads it to size the x axis. The screen starts in the
 * empty state until emptyLiveData reports otherwise.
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
import com.valrevo.databinding.FragmentSleepMonthBinding
import com.valrevo.sleep.bean.SleepQualityItem
import com.valrevo.sleep.viewbinder.SleepQualityItemViewBinder
import com.valrevo.state.bean.SleepRecord
import com.valrevo.widget.TMarkerView
import dagger.hilt.android.AndroidEntryPoint
import ext.bindHelper
import ext.setVisibility
import app.ext.setVisible
import app.ext.visible as show
import helper.AppStateUtils
import helper.ChartStyler
import util.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Month Sleep Details Fragment
 */
@AndroidEntryPoint
class SleepMonthFragment : Hilt_SleepMonthFragment() {

    /**
     * Any day inside the displayed month; the label, every request and the x-axis length are all
     * derived from it.
     */
    private var date = Date() // 当前日期
    
    private val adapter = MultiTypeAdapter()

    override fun createBinding(): FragmentSleepMonthBinding {
        return FragmentSleepMonthBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // 初始化图表
        initChart()
        
        // 更新日期显示
        updateDateText()

        // 设置日期切换监听
        viewBinding.lastImg.bindHelper {
            // The date changes first so the label, the request and the later records observer all
            // see the new month.
            date = DateUtils.previousDate(date, "month")
            updateDateText()
            requestSleepData(DateUtils.formatMonth(date))
        }

        viewBinding.nextImg.bindHelper {
            // 当前显示的月份（yyyy-MM）
            // 显示月份早于本月时才可切换到下一月
            val currDate = "${SimpleDateFormat("yyyy-MM").format(date)}"
            // The months are compared at yyyy-MM precision, so only the month matters. When
            // isBefore returns false, nothing changes and no request is sent.
            if (DateUtils.isBefore(currDate, DateUtils.today(), "yyyy-MM")) {
                date = DateUtils.nextDate(date, "month")
                updateDateText()
                requestSleepData(DateUtils.formatMonth(date))
            }
        }

        // The tag is shown when either check passes and is never hidden here, so otherwise it
        // keeps its layout visibility.
        if (AppStateUtils.isRemEnabled(requireContext()) || AppStateUtils.isRemSupported(requireContext())) {
            viewBinding.tvRemTag.show()
        }
        
        // 点击说明图标跳转睡眠说明页
        viewBinding.ivSleepScoreRem.bindHelper {
            // Opens the sleep explanation route with web_type 0 through ARouter.
            ARouter.getInstance()
                .build("/sleep_explain/activity")
                .withInt("web_type", 0)
                .navigation(context)
        }

        // 初始化RecyclerView
        viewBinding.rvSleepScoreList.layoutManager = LinearLayoutManager(context)
        viewBinding.rvSleepScoreList.adapter = adapter

        // 注册ViewBinder
        adapter.register(SleepQualityItem::class.java, SleepQualityItemViewBinder("month"))

        // 设置列表间距
        val verticalSpacing = requireContext().resources.getDimension(R.dimen.dp_10).toInt()
        // Every item gets dp_10 of space below it, including the last.
        viewBinding.rvSleepScoreList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.bottom = verticalSpacing
            }
        })
    }

    override fun initData(bundle: Bundle?) {
        // 观察睡眠评分数据
        mViewModel?.metaLiveData?.observe(this) { meta ->
            meta?.let {
                // A score of 0 or less is shown as "--".
                viewBinding.tvSleepScoreValue.text =
                    if (it.score > 0) it.score.toString() else "--"
            }
        }
        // 观察睡眠记录数据
        mViewModel?.recordsLiveData?.observe(this) { records ->
            val calendar = Calendar.getInstance()
            calendar.time = date
            // For February 2023 this gives 28 days and an axisMaximum of 29. That leaves one unit
            // past the last day, which formatAxisValue labels as the last day. It is set before
            // drawBarChart receives the records.
            val maxDayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            viewBinding.sleepBarchart.xAxis.axisMaximum = (maxDayOfMonth + 1).toFloat()
            mViewModel?.drawBarChart(viewBinding.sleepBarchart, "month", records)
        }

        // 观察质量数据
        mViewModel?.qualityLiveData?.observe(this) { items ->
            if (items.isNullOrEmpty()) {
                // A null or empty result becomes an empty list, so the adapter never holds null;
                // notifyDataSetChanged then redraws the whole list.
                adapter.items = emptyList()
            } else {
                adapter.items = items
            }
            adapter.notifyDataSetChanged()
        }

        // Observe empty-state changes for the month container.
        mViewModel?.emptyLiveData?.observe(this) { isEmpty ->
            showContent(isEmpty)
        }

        // Start in the empty state until data arrives.
        showContent(true)
    }

    /**
     * Requests the month held in date, which after navigation may not be the current calendar
     * month.
     */
    override fun loadCurrentMonth() {
        // Load data for the current month
        requestSleepData(DateUtils.formatMonth(date))
    }

    private fun requestSleepData(monthStr: String) {
        mViewModel?.requestData(monthStr, "month")
    }

    private fun initChart() {
        // The shared styling is applied first, so the settings below override it.
        ChartStyler.setupBarChart(viewBinding.sleepBarchart)
        viewBinding.sleepBarchart.apply {
            setTouchEnabled(true)
            setDrawMarkers(true)
            // 设置MarkerView显示日期和睡眠时间
            marker = object : TMarkerView(requireContext()) {
                override fun getFirstMarkerText(e: Entry?): String {
                    e ?: return ""
                    if (e.data !is SleepRecord) {
                        return ""
                    }
                    // Prints each part with at least two digits, so year 2024, month 3, day 7
                    // gives "2024.03.07". Entries without a SleepRecord get empty text.
                    val record = e.data as SleepRecord
                    return String.format("%02d.%02d.%02d", record.year, record.month, record.day)
                }

                override fun getSecoudMarkerText(e: Entry?): String {
                    e ?: return ""
                    if (e.data !is SleepRecord) {
                        return ""
                    }
                    // total_minute 135 passes 2 hours and 15 minutes into the sleep_item_time
                    // format.
                    val record = e.data as SleepRecord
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
                setChartView(viewBinding.sleepBarchart)
            }

            xAxis.apply {
                // Forces exactly 5 evenly spaced labels between axisMinimum and axisMaximum.
                setLabelCount(5, true)
                valueFormatter =
                    IAxisValueFormatter { value, axis -> formatAxisValue(value, axis) }
                axisMinimum = 1f
                // This is a placeholder span until the records observer sets the real month
                // length.
                axisMaximum = 31f
                textColor = requireContext().getColor(R.color.chart_axis_text_color)
                gridColor = requireContext().getColor(R.color.chart_grid_color)
                axisLineColor = requireContext().getColor(R.color.chart_grid_color)
            }

            axisRight.apply {
                textColor = requireContext().getColor(R.color.chart_axis_text_color)
                gridColor = requireContext().getColor(R.color.chart_grid_color)
                axisLineColor = requireContext().getColor(R.color.chart_grid_color)
                isEnabled = false
                setDrawGridLines(false)
            }
        }
    }

    private fun formatAxisValue(value: Float, axis: AxisBase): String {
        // 小于 1 的刻度不显示，超出当月天数的刻度按最后一天显示
        return when {
            // With axisMaximum 32 (a 31-day month), a value of 0.5 truncates to 0 and gets no
            // label.
            value.toInt() < 1 -> ""
            // With axisMaximum 32, a value of 32 exceeds 31 and is printed as "31", so the padding
            // unit shows the last day.
            value.toInt() > axis.axisMaximum - 1 -> String.format("%02.0f", axis.axisMaximum - 1)
            else -> String.format("%02.0f", value)
        }
    }

    private fun updateDateText() {
        val start = DateUtils.formatStartDate(date)
        val end = DateUtils.formatEndDate(date)
        // Shows the month's start and end dates joined by a hyphen.
        viewBinding.tvDate.text = "$start-$end"
    }

    /**
     * Toggles the chart, the quality list and the "No Data" views
     * depending on whether the month has no data.
     */
    private fun showContent(empty: Boolean?) {
        // When empty, clear the chart.
        if (empty == true)
            // The chart is cleared only when empty is true; otherwise its data stays for the
            // observers to redraw.
            viewBinding.sleepBarchart.clear()

        viewBinding.showTypeLayout.setVisibility(empty!!)
        // The type layout and chart get empty itself through ext's setVisibility, while the views
        // below get the inverse through setVisible.
        viewBinding.sleepBarchart.setVisibility(empty)

        // The quality list and score views follow the opposite state.
        viewBinding.rvSleepScoreList.setVisible(!empty)
        viewBinding.tvSleepScore.setVisible(!empty)
        viewBinding.tvSleepScoreValue.setVisible(!empty)
        viewBinding.ivSleepScoreRem.setVisible(!empty)

        // The no-data image and text are visible exactly when empty is true.
        viewBinding.ivNoData.setVisible(empty)
        viewBinding.tvNoData.setVisible(empty)
    }
}
