/*
 * Shows one week of calorie data. It observes the view model's current date to draw a
 * Monday-to-Sunday range label, and observes its steps data to fill a seven-slot bar chart or show
 * an empty state. initData registers both observers and selects the weekly range, and loadData
 * asks the view model for data. initView wires the arrows that shift the date and sets up the
 * chart, then starts in the no-data state. The forward arrow and the next button's enabled state
 * both depend on the same DateUtils.isAfter check of today against the current date.
 */
package com.valrevo.health.calorie.fragment

import android.os.Bundle
import com.valrevo.health.calorie.CalorieDetailsViewModel
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.chart.ChartStyles
import app.date.DateUtils
import app.ext.setOnSingleClickListener
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.skg.watchV9.R
import com.valrevo.databinding.FragmentCalorieWeekBinding
import com.valrevo.state.bean.StepsRecord
import com.valrevo.state.bean.StepsRespData
import com.valrevo.widget.TMarkerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class CalorieWeekFragment : Hilt_CalorieWeekFragment<CalorieDetailsViewModel, FragmentCalorieWeekBinding>() {

    override fun inflateBinding(): FragmentCalorieWeekBinding {
        return FragmentCalorieWeekBinding.inflate(layoutInflater)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // 设置日期范围变化监听
        viewModel?.getCurDate()?.observe(this, Observer { date ->
            // 更新日期范围显示
            updateDateRange(date)
        })

        // 设置步数数据显示
        viewModel?.getStepsData()?.observe(this, Observer { data ->
            showStepsData(data)
        })

        // Puts the shared view model into its weekly mode; the observers above are already
        // attached when this runs.
        viewModel?.setRange("week")
    }

    override fun loadData() {
        viewModel?.requestData()
    }

    override fun initView() {
        viewBinding.lastImg.setOnSingleClickListener {
            viewModel?.shiftDateBackward()
        }
        viewBinding.nextImg.setOnSingleClickListener {
            // Formatting the current date to yyyy-MM-dd, like today's date, makes the comparison
            // ignore the time of day.
            var fomatDate = SimpleDateFormat("yyyy-MM-dd").format(viewModel?.getCurDate()?.value).toString()
            val isAfter = DateUtils.isAfter(DateUtils.formatTodayDate(), fomatDate, "yyyy-MM-dd")
            // Moves forward only when isAfter holds, the same test that enables nextImg in
            // updateDateRange.
            if (isAfter) {
                viewModel?.shiftDateForward()
            }
        }
        initChart()
        // Keeps the chart hidden behind the no-data image until the first steps data arrives.
        showNoData()
    }

    fun initChart() {
        val chart = viewBinding.calorieChart
        ChartStyles.initBarChart(chart)

        // 设置图表可触摸
        chart.setTouchEnabled(true)
        chart.setDrawMarkers(true)

        // 设置TMarkerView
        val markerView = object : TMarkerView(requireContext()) {
            override fun getFirstMarkerText(e: Entry?) :String{
                // Only bars built in showCalorieChart carry a StepsRecord, so any other entry gets
                // an empty first line.
                if (e != null && e.data is StepsRecord) {
                    val data = e.data as StepsRecord
                    val formatDate = DateUtils.getYmd(data.date!!)

                    val year = formatDate.first.toInt()
                    val month =  formatDate.second.toInt()
                    val day =  formatDate.third.toInt()
                    // %02d only sets a minimum width, so a four-digit year stays whole while month
                    // 3 becomes 03.
                    return String.format(
                        "%02d.%02d.%02d",
                        year,
                        month,
                        day
                    )
                }
                return ""
            }

            override fun getSecoudMarkerText(e: Entry?): String {
                if (e == null) return ""
                val string = getString(R.string.calorie_count)
                // The bar's calories are truncated, not rounded, so 312.7 shows as 312.
                return String.format(string, e.y.toInt())
            }
        }
        markerView.setMarkerLineColor(R.color.calories_marker_line)
        markerView.setMarkerColor(R.color.chart_marker_color)
        markerView.setMarkerPopupColor(R.color.chart_marker_popup)
        markerView.setMarkerTextColor(R.color.chart_marker_text)
        markerView.setChartView(chart)
        chart.marker = markerView


        // X轴配置
        val xAxis = chart.xAxis
        // Seven labels across an axis from 0 to 7 with centred labels give one slot per weekday,
        // one unit wide.
        xAxis.setLabelCount(7, false)
        xAxis.setValueFormatter { value, _ ->
            // 从资源中获取 weeks 字符串数组
            val weekDays = requireContext().resources.getStringArray(R.array.weeks)
            // A value of 0.5 truncates to index 0, so the first bar gets weeks[0]. Values outside
            // 0 to 6 get no label.
            val index = value.toInt()
            if (index < 0 || index >= 7) {
                ""
            } else {
                weekDays[index]
            }
        }
        xAxis.axisMinimum = 0f
        xAxis.axisMaximum = 7f
        xAxis.setCenterAxisLabels(true)
        // 设置 X 轴文本颜色
        xAxis.textColor = requireContext().getColor(R.color.chart_axis_text_color)
        // 设置 X 轴网格颜色
        xAxis.gridColor = requireContext().getColor(R.color.chart_grid_color)
        xAxis.axisLineColor = requireContext().getColor(R.color.chart_grid_color)


        // 右侧Y轴配置
        val leftAxis = chart.axisRight
        // 设置 Y 轴文本颜色
        leftAxis.textColor = requireContext().getColor(R.color.chart_axis_text_color)
        // 设置 Y 轴网格颜色
        leftAxis.gridColor = requireContext().getColor(R.color.chart_grid_color)
        leftAxis.axisLineColor = requireContext().getColor(R.color.chart_grid_color)
        leftAxis.setLabelCount(5, false)
    }

    // 更新日期范围显示
    private fun updateDateRange(date: Date) {
        //获取周日期范围 周一=start，周日=end
        val calendar = Calendar.getInstance().apply { time = date }
        // DAY_OF_WEEK runs from SUNDAY=1 to SATURDAY=7, with MONDAY=2.
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)

        // 计算周一日期
        if (dayOfWeek == Calendar.SUNDAY) {
            // The general formula would give MONDAY - SUNDAY = +1, which jumps to the next Monday,
            // so Sunday steps back 6 days instead.
            calendar.add(Calendar.DAY_OF_YEAR, -6) // 周日回退6天到周一
        } else {
            // For a Wednesday (4), this adds 2 - 4 = -2 days to reach that week's Monday.
            calendar.add(Calendar.DAY_OF_YEAR, Calendar.MONDAY - dayOfWeek) // 非周日直接计算到周一
        }

        // 存储 start 日期信息
        val startYear = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so 1 is added for display.
        val startMonth = calendar.get(Calendar.MONTH) + 1
        val startDay = calendar.get(Calendar.DAY_OF_MONTH)

        // 计算 end 日期（+6天即周日）
        calendar.add(Calendar.DAY_OF_YEAR, 6)
        // 存储 end 日期信息
        val endYear = calendar.get(Calendar.YEAR)
        val endMonth = calendar.get(Calendar.MONTH) + 1
        val endDay = calendar.get(Calendar.DAY_OF_MONTH)

        // 格式化输出
        viewBinding.dayText.text = String.format(
            Locale.getDefault(), // 使用默认地区格式
            "%04d.%02d.%02d-%04d.%02d.%02d",
            startYear, startMonth, startDay, endYear, endMonth, endDay
        )

        var fomatDate = DateUtils.formatWithPattern(date, "yyyy-MM-dd")
        val isAfter = DateUtils.isAfter(DateUtils.formatTodayDate(), fomatDate, "yyyy-MM-dd")
        // Disables the next arrow whenever the forward step would be refused.
        viewBinding.nextImg.isEnabled = isAfter
    }


    private fun showStepsData(data: StepsRespData) {
        // A null meta shows 0. The text is set before the check, but it only stays visible on the
        // chart path.
        viewBinding.avgCalorieValue.text =  String.format(getString(R.string.calorie_count),data.meta?.avg_total_cal ?: 0)
        // Even when records exist, a zero or missing average leads to the empty state.
        if (!data.records.isNullOrEmpty() && (data.meta?.avg_total_cal ?: 0) > 0) {
            // The average value has to be made visible again here because showNoData hides it.
            viewBinding.avgCalorieValue.visibility = View.VISIBLE
            showCalorieChart(data.records!!)
        } else {
            showNoData()
        }
    }

    fun showNoData() {
        val chart = viewBinding.calorieChart
        // clear() drops the old entries, and INVISIBLE (not GONE) keeps the chart's layout space.
        chart.clear()
        chart.visibility = View.INVISIBLE
        viewBinding.noDataImage.visibility = View.VISIBLE
        viewBinding.avgCalorieTitle.text = getString(R.string.no_data_record)
        viewBinding.avgCalorieValue.visibility = View.INVISIBLE
    }

    fun showCalorieChart(records: List<StepsRecord>) {
        val entries = mutableListOf<BarEntry>()
        // Each record's list position becomes its weekday slot; adding 0.5 centres the bar under
        // the matching label.
        records.forEachIndexed { index, record ->
            // 在类别的中间位置设置数据点（index+0.5f）
            entries.add(BarEntry(index + 0.5f, record.calories.toFloat(), record))
        }

        val chart = viewBinding.calorieChart
        val textColor = ContextCompat.getColor(requireContext(), R.color.calories_chart_line)
        ChartStyles.setSingleBarData(chart, entries, textColor)

        chart.visibility = View.VISIBLE
        viewBinding.noDataImage.visibility = View.GONE
        // Replaces the no-data title that showNoData may have set.
        viewBinding.avgCalorieTitle.text = getString(R.string.calorie_avg_title)
    }



}
