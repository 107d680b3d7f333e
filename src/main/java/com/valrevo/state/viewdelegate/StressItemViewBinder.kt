/*
 * Shows one stress record as a list item: when the record has readings, it shows a value and a
 * level description, sets a bar chart to span a full day on the x axis and 0–100 on both y axes,
 * then draws one colored bar per hour. bindData chooses between this chart path and showNoData.
 * drawChart sorts the readings by time, groups them by hour and builds a separate data set for
 * each hour so that each bar can carry its own color. showNoData resets the value text to "--", so
 * bindData must write stressTxt only after calling showNoData(false).
 */
package com.valrevo.state.viewdelegate

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import app.callback2.Callback
import app.chart.ChartStyles
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.skg.watchV9.R
import com.valrevo.database.entities.DBStressBean
import com.valrevo.databinding.FragmentStateItemStressBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import com.valrevo.state.bean.StressDbItem
import app.ext.setInvisibleIf
import app.ext.setVisible
import app.date.DateUtils
import app.health.stress.describeStressLevel
import app.health.stress.stressLevelColor

class StressItemViewBinder : BaseItemViewBinder<DBStressBean, StressItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = FragmentStateItemStressBinding.inflate(inflater, parent, false)
        return ViewHolder(binding, onItemClickListener)
    }

    class ViewHolder(val viewBinding: FragmentStateItemStressBinding, onPositionClick: Callback<DBStressBean>?) : BaseItemViewBinder.BaseViewHolder<DBStressBean>(viewBinding.root, onPositionClick) {

        override fun bindData(model: DBStressBean) {
            // A null recordList and an empty one both end in the same no-data state.
            model.recordList?.let {
                if (it.isNotEmpty()) {
                    showNoData(false)
                    // This is the first reading in the list's stored order, not the earliest one,
                    // because the sort in drawChart runs on a copy.
                    viewBinding.stressTxt.text = it.first().value.toString()
                    viewBinding.stressLevel.text = itemView.context.describeStressLevel(it.first().value).toString()
                    ChartStyles.initRoundBarChart(viewBinding.stressChart)
                    // The x values are hour keys, so a 0–24 range leaves room for every hour bar,
                    // including the last.
                    viewBinding.stressChart.xAxis.axisMinimum = 0f
                    viewBinding.stressChart.xAxis.axisMaximum = 24f
                    viewBinding.stressChart.axisRight.axisMinimum = 0f
                    viewBinding.stressChart.axisRight.axisMaximum = 100f
                    viewBinding.stressChart.axisLeft.axisMinimum = 0f
                    viewBinding.stressChart.axisLeft.axisMaximum = 100f

                    viewBinding.stressChart.axisLeft.labelCount = 5
                    viewBinding.stressChart.axisRight.isEnabled = true
                    viewBinding.stressChart.axisRight.setDrawGridLines(true)
                    viewBinding.stressChart.axisRight.setDrawAxisLine(false)
                    viewBinding.stressChart.axisRight.labelCount = 5
                    viewBinding.stressChart.axisRight.gridColor = itemView.context.getColor(R.color.state_line_color)
                    // toMutableList hands drawChart a new list, so sorting it leaves
                    // model.recordList in its original order.
                    drawChart(it.toMutableList())
                } else {
                    showNoData(true)
                }
            } ?: showNoData(true)
        }

        fun showNoData(show: Boolean) {
            viewBinding.nodataTxt.setVisible(show)
            viewBinding.noDataView.setVisible(show)
            viewBinding.stressTxt.text = "--"
            // The empty no-data text keeps the chart from drawing its own placeholder message over
            // the app's no-data views.
            viewBinding.stressChart.setNoDataText("")
            if (show)
                // The chart is cleared only when it is being hidden, so an empty chart is never
                // redrawn later.
                viewBinding.stressChart.clear()
            viewBinding.stressChart.setInvisibleIf(show)
        }

        fun drawChart(list: MutableList<StressDbItem>) {
            // groupBy keeps the element order, so after this sort each hour's items stay in time
            // order.
            list.sortBy { it.utc_seconds }
            val itemsByHour = list.groupBy { DateUtils.getHourOfDay(it.utc_seconds) }
            // Sorting the keys adds the data sets in ascending hour order.
            val sortedByHour = itemsByHour.toSortedMap { o1, o2 ->
                compareValues(o1, o2)
            }
            val dataSets = mutableListOf<IBarDataSet>()
            // One bar per hour, showing that hour's highest stress value
            sortedByHour.forEach { (hour, hourItems) ->
                val sum = hourItems.sumOf { it.value }
                val average = sum / hourItems.size
                // groupBy never makes an empty group, so maxBy always finds an item. For example,
                // readings 30, 55 and 55 at hour 9 give a bar at x=9 with height 55.
                val maxStress = hourItems.maxBy { it.value }
                val barEntry = BarEntry(hour.toFloat(), maxStress.value.toFloat())
                val dataSet = BarDataSet(mutableListOf(barEntry), "")
                // The bar takes the color for its hour's maximum, so the height and the color
                // always match the same reading.
                dataSet.color = itemView.context.stressLevelColor(maxStress.value)
                dataSet.barShadowColor = Color.TRANSPARENT
                dataSets.add(dataSet)
            }
            ChartStyles.setRoundBarData(viewBinding.stressChart, dataSets)
        }
    }
}
