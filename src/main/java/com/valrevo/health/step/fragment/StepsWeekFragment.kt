/*
 * Shows one week of step counts for the date held in StepDetailsViewModel, as a date-range title,
 * total and highest step figures, and a seven-slot bar chart. The fragment observes two streams,
 * curDate and stepsData, and feeds them to bindDateRange and bindStepsData. The previous and next
 * buttons change the view model's date. The model is told to use the "week" range, and requestData
 * asks it to load records. When there is no data or the total is zero, the chart is cleared and
 * hidden and a no-data image and text are shown instead.
 */
package com.valrevo.health.step.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.skg.watchV9.R
import com.valrevo.databinding.FragmentStepWeekBinding
import com.valrevo.health.step.StepDetailsViewModel
import com.valrevo.state.bean.StepsRecord
import com.valrevo.state.bean.StepsRespData
import com.valrevo.widget.TMarkerView
import app.chart.ChartStyles
import app.date.DateUtils
import app.ext.setOnSingleClickListener
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

//步数周视图
@AndroidEntryPoint
class StepsWeekFragment: Hilt_StepsWeekFragment<StepDetailsViewModel, FragmentStepWeekBinding>() {

    override fun inflateBinding(): FragmentStepWeekBinding = FragmentStepWeekBinding.inflate(layoutInflater)

    /**
     * The previous button always shifts the date. The next button shifts only when
     * DateUtils.isAfter passes today first and the shown date second, the same check bindDateRange
     * uses to enable the button.
     */
    override fun initView() {
        viewBinding.lastImg.setOnSingleClickListener{
            viewModel?.shiftDatePrevious()
        }
        viewBinding.nextImg.setOnSingleClickListener{
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            val dateStr = sdf.format(viewModel?.curDate?.value)
            if (DateUtils.isAfter(DateUtils.formatTodayDate(),dateStr, "yyyy-MM-dd" )){
                viewModel?.shiftDateNext()
            }
        }
        initChart()
        // The chart starts hidden, and bindStepsData later chooses whether it appears.
        showEmptyState()
    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel?.curDate?.observe(this@StepsWeekFragment){
            bindDateRange(it)
        }
        viewModel?.stepsData?.observe(this@StepsWeekFragment){
            bindStepsData(it)
        }
        viewModel?.setRange("week")
    }


    override fun loadData() {
        viewModel?.requestData()
    }

    fun initChart(){
        val view = viewBinding.barChart
        ChartStyles.initBarChart(view)
        view.setTouchEnabled(true)
        view.setDrawMarkers(true)

        val markerView = object : TMarkerView(requireContext()) {
            // 设置第一行 Marker 文字
            override fun getFirstMarkerText(e: Entry?): String {
                // Reads the StepsRecord that showBarChart attaches as entry data. An entry without
                // one gets an empty first line.
                val stepsRecord = e?.data as? StepsRecord ?: return ""
                val (year,month,day ) = DateUtils.getYmd(stepsRecord.date!!)
                // %02d pads but does not truncate, so a four-digit year prints in full, for
                // example 2024.03.05.
                return  String.format("%02d.%02d.%02d", year,month,day)
            }

            // 设置第二行 Marker 文字
            override fun getSecoudMarkerText(e: Entry?): String {
                // The entry's y is truncated to an Int before it goes into the step_total_num
                // format.
                return if (e == null) "" else String.format(getString(R.string.step_total_num), e.y.toInt())
            }
        }
        markerView.setMarkerLineColor(R.color.step_marker_line)
        markerView.setMarkerColor(R.color.chart_marker_color)
        markerView.setMarkerPopupColor(R.color.chart_marker_popup)
        markerView.setMarkerTextColor(R.color.chart_marker_text)
        markerView.setChartView(view)
        view.marker = markerView

        val xAxis = view.xAxis
        // The axis spans 0 to 7 with centred labels, and each label is chosen by value.toInt(). A
        // bar at x=3.5 falls in slot 3 and reads weeks[3]. Any index outside 0..6 gets a blank
        // label.
        xAxis.setLabelCount(7, false)
        xAxis.valueFormatter = IAxisValueFormatter { value, _ ->
            val weekDays = requireContext().resources.getStringArray(R.array.weeks)
            val index = value.toInt()
            if (index in 0..6) weekDays[index] else ""

        }
        xAxis.axisMinimum = 0f
        xAxis.axisMaximum = 7f
        xAxis.setCenterAxisLabels(true)
        xAxis.textColor = requireContext().getColor(R.color.chart_axis_text_color)
        xAxis.gridColor = requireContext().getColor(R.color.chart_grid_color)
        xAxis.axisLineColor = requireContext().getColor(R.color.chart_grid_color)
        // 右侧 Y 轴样式
        view.axisRight.apply {
            textColor = requireContext().getColor(R.color.chart_axis_text_color)
            gridColor = requireContext().getColor(R.color.chart_grid_color)
            axisLineColor = requireContext().getColor(R.color.chart_grid_color)
            setLabelCount(5, false)
        }
    }

    /**
     * Finds the Monday to Sunday week that contains date. For a Wednesday, DAY_OF_WEEK is 4, so
     * the date moves by MONDAY(2) minus 4, which is -2, and lands on Monday. A Sunday (1) would
     * move +1 to the next Monday, so it is handled separately with -6.
     */
    private fun bindDateRange(date: Date){
        val calendar = Calendar.getInstance()
        calendar.time = date
        // 获取当前日期是周几（1=周日，2=周一,...,7=周六）
        val currentDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)

        // 计算本周一的日期
        if (currentDayOfWeek == Calendar.SUNDAY) {
            calendar.add(Calendar.DAY_OF_YEAR, -6) // 周日是本周最后一天，所以周一是6天前
        } else {
            calendar.add(Calendar.DAY_OF_YEAR, Calendar.MONDAY - currentDayOfWeek)
        }
        // Calendar.add rolls over months and years, so a week that starts in late December ends
        // with toYear one higher.
        val fromYear = calendar.get(Calendar.YEAR)
        val fromMonth = calendar.get(Calendar.MONTH) + 1
        val fromDay = calendar.get(Calendar.DAY_OF_MONTH)

        // 计算本周日的日期
        calendar.add(Calendar.DAY_OF_YEAR, 6) // 从周一加6天就是周日
        val toYear = calendar.get(Calendar.YEAR)
        val toMonth = calendar.get(Calendar.MONTH) + 1
        val toDay = calendar.get(Calendar.DAY_OF_MONTH)
        viewBinding.dayTxt.text = String.format(Locale.getDefault(),"%04d.%02d.%02d-%04d.%02d.%02d", fromYear,fromMonth,fromDay,toYear,toMonth,toDay)

        val curdate = DateUtils.formatWithPattern(date, "yyyy-MM-dd")
        val todayDate = DateUtils.formatTodayDate()
        // This greys out the next button under the same condition the click handler checks.
        viewBinding.nextImg.isEnabled = DateUtils.isAfter(todayDate, curdate, "yyyy-MM-dd")
    }

    private fun bindStepsData(stepsData: StepsRespData){
        // The total comes from meta, and the highest comes from the records' maximum step_count.
        // Both fall back to 0.
        viewBinding.totalStepsNumTxt.text = String.format(getString(R.string.step_total_num), stepsData.meta?.total_step ?: 0)
        val maxTotalSteps = stepsData.records?.maxByOrNull { it.step_count }
        viewBinding.highestStepsNumTxt.text = String.format(getString(R.string.step_total_num), (maxTotalSteps?.step_count ?: 0 ))
        // The empty state wins whenever the total is zero or less, even if records are present.
        if (stepsData.records.isNullOrEmpty() || (stepsData.meta?.total_step ?: 0) <= 0){
            showEmptyState()
        }else{
            // records cannot be null here because the check above already handled it.
            showBarChart(stepsData.records!!)
        }
    }

    fun showEmptyState(){
        viewBinding.barChart.apply {
            // INVISIBLE keeps the chart's layout space. The no-data views, by contrast, use GONE
            // in showBarChart.
            clear()
            visibility = View.INVISIBLE
        }
        viewBinding.llHasData.visibility = View.INVISIBLE
        viewBinding.noDataImage.visibility = View.VISIBLE
        viewBinding.noDataText.visibility = View.VISIBLE
    }

    fun showBarChart(records: List<StepsRecord>){
        val entries = ArrayList<BarEntry>()
        for (i in records.indices) {
            //设置居中
            val e = BarEntry(0.5f + i, records[i].step_count.toFloat(), records[i])
            entries.add(e)
        }
        val view = viewBinding.barChart
        // Each record's step_count becomes a bar, coloured with step_chart_line.
        ChartStyles.setSingleBarData(view, entries, ContextCompat.getColor(requireContext(), R.color.step_chart_line))

        view.visibility = View.VISIBLE
        viewBinding.llHasData.visibility = View.VISIBLE
        viewBinding.noDataImage.visibility = View.GONE
        viewBinding.noDataText.visibility = View.GONE
    }

}
