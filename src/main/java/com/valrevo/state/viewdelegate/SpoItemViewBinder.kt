/*
 * Turns one day's blood-oxygen records into a summary card showing the latest positive reading as
 * text and a scatter chart with one point per hour group. bindData chooses between the empty state
 * and the chart. showNoData resets the shared views on every bind. drawChart sorts a copy of the
 * records by utc_seconds, groups positive readings by DateUtils.getHourOfDay, and turns each group
 * into an Entry carrying a SpoRecord summary. Each entry goes into one of three data sets, drawn
 * as a hollow circle, a line or a rectangle, all plotted against the right axis whose range
 * bindData sets before drawChart runs.
 */
package com.valrevo.state.viewdelegate

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import app.callback2.Callback as ItemClickListener
import app.chart.ChartStyles
import app.date.DateUtils
import app.ext.setInvisibleIf
import app.ext.setVisible
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.ScatterData
import com.github.mikephil.charting.data.ScatterDataSet
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet
import com.skg.watchV9.R
import com.valrevo.database.entities.DBSpoBean
import com.valrevo.databinding.FragmentStateItemSpoBinding
import com.valrevo.health.spo.bean.SpoRecord
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import com.valrevo.state.bean.SpoDbItem
import com.valrevo.widget.scatterchart.HollowCircleScatterShapeRenderer
import com.valrevo.widget.scatterchart.LineScatterShapeRenderer
import com.valrevo.widget.scatterchart.RectangleScatterShapeRenderer

class SpoItemViewBinder : BaseItemViewBinder<DBSpoBean, SpoItemViewBinder.ViewHolder>() {


    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        return ViewHolder(
            FragmentStateItemSpoBinding.inflate(inflater, parent, false),
            onItemClickListener
        )
    }

    /**
     * Nested rather than inner, so a holder keeps no reference to the binder and only gets the
     * click listener passed in at creation.
     */
    class ViewHolder(private val viewBinding: FragmentStateItemSpoBinding,clickListener: ItemClickListener<DBSpoBean>?) :
        BaseItemViewBinder.BaseViewHolder<DBSpoBean>(viewBinding.root,clickListener) {
        override fun bindData(model: DBSpoBean) {
            val list = model.recordList
            // Only positive readings count. A null list gives null == true, which is false, so a
            // null or all-zero list shows the empty state.
            val hasValidSpoData = list?.any { it.spo2_val > 0 } == true
            if (hasValidSpoData) {
                // showNoData always writes "--" into spoTxt, so it must run before the reading is
                // set below or the value would be overwritten.
                showNoData(false)
                // The non-null assertion holds because hasValidSpoData is false for a null list.
                // This runs before drawChart sorts the list in place, so it is the last valid item
                // in stored order.
                viewBinding.spoTxt.text = list!!.last { it.spo2_val > 0 }.spo2_val.toString()
                ChartStyles.hideScatterAxes(viewBinding.spoChart)
                // The x range 0 to 24 frames the hour keys that drawChart places as x values.
                viewBinding.spoChart.xAxis.axisMinimum = 0F
                viewBinding.spoChart.xAxis.axisMaximum = 24F
                viewBinding.spoChart.axisRight.axisMinimum = 0F
                // drawChart reads axisRight.axisMaximum for the rectangle renderer, so this limit
                // must be set first; the renderer then receives 110.
                viewBinding.spoChart.axisRight.axisMaximum = 110F
                // toMutableList makes a copy, so the in-place sort in drawChart leaves
                // model.recordList in its stored order.
                drawChart(model.recordList?.toMutableList())
            } else {
                showNoData(true)
            }
        }

        /**
         * Holders are recycled, so every call resets the text and, in the empty case, clears old
         * chart data; the empty no-data text keeps a cleared chart from printing its own
         * placeholder.
         */
        private fun showNoData(boolean: Boolean) {
            viewBinding.noDataTxt.setVisible(boolean)
            viewBinding.noDataView.setVisible(boolean)
            viewBinding.spoTxt.text = "--"
            viewBinding.spoChart.setNoDataText("")
            if (boolean) {
                viewBinding.spoChart.clear()
            }
            viewBinding.spoChart.setInvisibleIf(boolean)
        }

        private fun drawChart(list: MutableList<SpoDbItem>?) {
            if (list != null && list.size > 1) {
                list.sortWith(SpoUtcComparator())
            }

            val circles = ArrayList<Entry>() // 圆形点
            val lines = ArrayList<Entry>() // 一条线点
            val rectangles = ArrayList<Entry>() // 矩形块

            if (!list.isNullOrEmpty()) {
                val groupMap = java.util.LinkedHashMap<Int, MutableList<SpoDbItem>>()
                for (item in list) {
                    // Non-positive readings are dropped, so they neither form a group nor lower an
                    // hour's average, min or count.
                    if (item.spo2_val <= 0) continue
                    val timeKey = DateUtils.getHourOfDay(item.utc_seconds)
                    // The list was sorted by utc_seconds and LinkedHashMap keeps insertion order,
                    // so each group runs earliest to latest; first and last below are that group's
                    // first and last readings.
                    groupMap.getOrPut(timeKey) { ArrayList() }.add(item)
                }

                // Sorting by key gives the entries ascending x order, whatever order the groups
                // were created in.
                val sortedValues = groupMap.entries.sortedWith(SpoEntryKeyComparator())
                for ((hour, values) in sortedValues) {
                    val totalSpo = values.sumOf { it.spo2_val }
                    val avgSpo = totalSpo / values.size
                    val maxSpo = values.maxOf { it.spo2_val }
                    val minSpo = values.minOf { it.spo2_val }
                    // Example: readings 96, 97 and 98 in one group give a total of 291, avg 97,
                    // min 96, max 98 and count 3, so the point is plotted at y 97 and goes to
                    // rectangles.
                    val count = values.size
                    val spoRecord = SpoRecord().apply {
                        min = minSpo
                        max = maxSpo
                        avg = avgSpo
                        this.count = count
                        value = avgSpo
                        preMinuteOffset = DateUtils.getMinuteOfDay(values.first().utc_seconds)
                        minute_offset = DateUtils.getMinuteOfDay(values.last().utc_seconds)
                    }
                    val entry = Entry(hour.toFloat(), avgSpo.toFloat(), spoRecord)

                    // A single reading becomes a circle, several equal readings a line, and
                    // several differing readings a rectangle.
                    when {
                        count == 1 -> circles.add(entry)
                        count > 1 && minSpo == maxSpo -> lines.add(entry)
                        count > 1 && maxSpo > minSpo -> rectangles.add(entry)
                        else -> circles.add(entry) // fallback
                    }
                }
            }
            // 创建空心圆ScatterDataSet
            val circleSet = ScatterDataSet(circles, "").apply {
                axisDependency = YAxis.AxisDependency.RIGHT
                shapeRenderer = HollowCircleScatterShapeRenderer(viewBinding.spoChart.context.resources.getDimension(R.dimen.dp_1)) // 使用自定义形状渲染器
                color = viewBinding.spoChart.context.getColor(R.color.spo_marker_line)
                highLightColor = Color.TRANSPARENT
            }
            // 创建有颜色线段ScatterDataSet
            val lineSet = ScatterDataSet(lines, "").apply {
                axisDependency = YAxis.AxisDependency.RIGHT
                shapeRenderer =
                    LineScatterShapeRenderer(viewBinding.spoChart.context.resources.getDimension(R.dimen.dp_1)) // 使用自定义形状渲染器
                color = viewBinding.spoChart.context.getColor(R.color.spo_marker_line)
                highLightColor = Color.TRANSPARENT
            }
            // 创建有颜色矩形块ScatterDataSet
            val rectangleSet = ScatterDataSet(rectangles, "").apply {
                axisDependency = YAxis.AxisDependency.RIGHT
                shapeRenderer =
                    RectangleScatterShapeRenderer(viewBinding.spoChart.axisRight.axisMaximum) // 使用自定义形状渲染器
                color = viewBinding.spoChart.context.getColor(R.color.spo_chart_line)
                highLightColor = Color.TRANSPARENT
            }

            circleSet.scatterShapeSize =
                viewBinding.spoChart.context.resources.getDimension(R.dimen.dp_6)
            lineSet.scatterShapeSize =
                viewBinding.spoChart.context.resources.getDimension(R.dimen.dp_5)
            rectangleSet.scatterShapeSize =
                viewBinding.spoChart.context.resources.getDimension(R.dimen.dp_5)

            // All three sets are added even when empty, so the new chart data fully replaces
            // whatever the recycled holder showed before.
            val dataSets = ArrayList<IScatterDataSet>().apply {
                add(circleSet)
                add(lineSet)
                add(rectangleSet)
            }

            val scatterData = ScatterData(dataSets).apply {
                setDrawValues(true)
            }
            viewBinding.spoChart.data = scatterData
            viewBinding.spoChart.invalidate()
        }

        class SpoUtcComparator : Comparator<SpoDbItem> {
            override fun compare(o1: SpoDbItem, o2: SpoDbItem): Int {
                // Orders ascending by utc_seconds, so sortWith puts the earliest reading first.
                return compareValues(o1.utc_seconds, o2.utc_seconds)
            }
        }

        class SpoEntryKeyComparator : Comparator<Map.Entry<Int, List<SpoDbItem>>> {
            override fun compare(
                o1: Map.Entry<Int, List<SpoDbItem>>,
                o2: Map.Entry<Int, List<SpoDbItem>>
            ): Int {
                return compareValues(o1.key, o2.key)
            }
        }
    }
}
