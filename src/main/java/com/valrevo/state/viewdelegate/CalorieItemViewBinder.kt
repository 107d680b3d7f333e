/*
 * Binds the calorie row. bindData first decides whether there is anything to show and toggles the
 * no-data views, then writes the total and an hourly bar chart. The chart always has 24 bars, one
 * per hour, and each bar's height is the sum of calories from that hour's records.
 */
package com.valrevo.state.viewdelegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.callback2.Callback as ItemClickListener
import app.chart.ChartStyles
import app.ext.setInvisibleIf
import app.ext.setVisible
import com.github.mikephil.charting.data.BarEntry
import com.skg.watchV9.R
import com.valrevo.databinding.FragmentStateItemCalorieBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import com.valrevo.state.bean.CalorieBean
import com.valrevo.state.bean.StepsRecord
import com.valrevo.widget.barchart.RoundCornerBarChart

class CalorieItemViewBinder : BaseItemViewBinder<CalorieBean, CalorieItemViewBinder.ViewHolder>() {

  override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
    val viewBinding = FragmentStateItemCalorieBinding.inflate(inflater, parent, false)
    return ViewHolder(viewBinding, onItemClickListener)
  }

  class ViewHolder(viewBinding: FragmentStateItemCalorieBinding, listener: ItemClickListener<CalorieBean>?) :
      BaseViewHolder<CalorieBean>(viewBinding.root, listener) {
    private val binding: FragmentStateItemCalorieBinding = viewBinding

    override fun bindData(calorieBean: CalorieBean) {
      // A row has data if the total is non-zero or any records exist; for example, cal 0 with a
      // null or empty list shows the no-data state.
      val hasValue = calorieBean.cal != 0 || !calorieBean.recordList.isNullOrEmpty()
      setNoDataVisible(!hasValue)
      if (!hasValue) {
        return
      }
      // Overwrites the "--" that setNoDataVisible writes, so setNoDataVisible must run before this
      // line.
      binding.spoText.text = "${calorieBean.cal}"
      ChartStyles.initRoundBarChart(binding.calorieChart)
      setChartData(binding.calorieChart, calorieBean.recordList)
    }

    private fun setNoDataVisible(v: Boolean) {
      binding.noDataTxt.setVisible(v)
      binding.noDataView.setVisible(v)
      binding.spoText.text = "--"
      // With empty no-data text, a cleared chart draws no message of its own.
      binding.calorieChart.setNoDataText("")
      // The chart is cleared only when entering the no-data state, so bars from a previously bound
      // record do not linger.
      if (v) {
        binding.calorieChart.clear()
      }
      binding.calorieChart.setInvisibleIf(v)
    }

    private fun setChartData(mChart: RoundCornerBarChart, mList: List<StepsRecord>?) {
      val values = ArrayList<BarEntry>()
      // Bars for hours 0 to 23 start at zero, so hours without records still appear with height 0.
      repeat(24) {
        values.add(BarEntry(it.toFloat(), 0f))
      }
      if (!mList.isNullOrEmpty()) {
        //有数据
        //按小时分组,累加每小时的卡路里
        val recordsByHour = mList.groupBy { it.hour }
        for (hour in 0 until values.size) {
          // Only keys 0 to 23 are looked up, so records with an hour outside that range, such as
          // 24, are ignored.
          val hourRecords = recordsByHour[hour] ?: continue
          if (hourRecords.isNullOrEmpty()) continue
          var cal = 0
          hourRecords.forEach { cal += it.calories }
            // For example, records in hour 8 with 120 and 30 calories give bar 8 a height of 150.
            values[hour].setVals(floatArrayOf(cal.toFloat()))
        }
      }
      //设置值
      ChartStyles.setRoundBarValues(binding.calorieChart, values,
        ContextCompat.getColor(mChart.context, R.color.state_calories_chart_shadow_color),
        ContextCompat.getColor(mChart.context, R.color.state_calories_chart_line_color))
    }
  }
}
