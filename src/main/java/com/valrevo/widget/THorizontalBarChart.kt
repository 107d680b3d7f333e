/*
 * Shows a list of labelled horizontal bars inside a FrameLayout. init inflates the chart layout
 * and connects a RecyclerView whose ItemAdapter reads the outer view's items, maxValue, radius and
 * background fields. The title, axis-label, maximum, radius and color setters return the chart so
 * calls can be chained, and setData swaps the list and rebinds the rows. The bar settings are read
 * only when a row is bound, so set them before setData; rows already bound keep the old values
 * until something rebinds them.
 */
package com.valrevo.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.skg.watchV9.R

class THorizontalBarChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var chartTitle: TextView
    private lateinit var xAxisLabel: TextView
    private lateinit var yAxisLabel: TextView
    private lateinit var rvChartItems: RecyclerView
    /**
     * Denominator for every bar fraction; it stays 0 until setYAxisMaxValue is called.
     */
    private var maxValue = 0
    private var items: ArrayList<ItemData> = arrayListOf()
    private var yAxisValueBgResId = 0
    private val itemAdapter = ItemAdapter()
    private var yAxisValueBgRadiusResId = 0

    init {
        init()
    }

    private fun init() {
        val view = View.inflate(context, R.layout.horizontalbar_chart_layout, this)
        chartTitle = view.findViewById(R.id.tv_chart_title)
        xAxisLabel = view.findViewById(R.id.tv_x_axis_label)
        yAxisLabel = view.findViewById(R.id.tv_y_axis_label)
        rvChartItems = view.findViewById(R.id.rv_chart_items)
        rvChartItems.layoutManager = LinearLayoutManager(context)
        rvChartItems.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Every row, the first one included, gets the dp_15 dimension as top spacing,
                // truncated from its float pixel value to an int.
                outRect.top = context.resources.getDimension(R.dimen.dp_15).toInt()
            }
        })

        rvChartItems.adapter = itemAdapter
    }

    fun setChartTitle(title: String): THorizontalBarChart {
        chartTitle.text = title
        return this
    }


    fun setData(items: ArrayList<ItemData>) {
        // Keeps the caller's list itself rather than a copy, so later changes to that list show
        // only after another notify; notifyDataSetChanged rebinds all rows.
        this.items = items
        itemAdapter.notifyDataSetChanged()
    }

    /**
     * y轴背景色的圆角大小
     */
    fun setRadiusResId(@DimenRes yAxisValueBgRadiusResId: Int): THorizontalBarChart {
        this.yAxisValueBgRadiusResId = yAxisValueBgRadiusResId
        return this
    }

    fun setXAxisLabel(xLabel: String): THorizontalBarChart {
        xAxisLabel.text = xLabel
        return this
    }

    fun setYAxisLabel(yLabel: String): THorizontalBarChart {
        yAxisLabel.text = yLabel
        return this
    }

    /**
     * 假设你给三个值575，85，575，这里就设置575
     */
    fun setYAxisMaxValue(maxValue: Int): THorizontalBarChart {
        this.maxValue = maxValue
        return this
    }

    /**
     * y轴背景色,不设置没有默认值
     */
    fun setYAxisValueBgColorResId(@ColorRes yAxisValueBgResId: Int): THorizontalBarChart {
        this.yAxisValueBgResId = yAxisValueBgResId
        return this
    }

    inner class ItemAdapter : RecyclerView.Adapter<ItemViewHolder>() {
        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            holder.xAxis.text = items[position].xLabel
            holder.yAxis.text = items[position].yLabel
            // The bar fraction is yValue / maxValue in float math. For example, 85 with a maximum
            // of 575 gives about 0.148, and 575 gives 1.0. While maxValue is still 0 the division
            // yields Infinity, or NaN when the value is also 0.
            holder.yAxis.setRadius(yAxisValueBgRadiusResId)
                .setBackground(yAxisValueBgResId).setProgress(items[position].yValue.toFloat() / maxValue)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val inflate = LayoutInflater.from(context)
                .inflate(R.layout.item_horizontalbar_chart, parent, false)
            return ItemViewHolder(inflate)
        }
    }

    /**
     * Holds the label and the bar view of one row inflated from item_horizontalbar_chart; the
     * typed findViewById calls need those ids to be a TextView and a ProgressTextView.
     */
    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val xAxis: TextView = itemView.findViewById(R.id.tv_x_axis)
        val yAxis: ProgressTextView = itemView.findViewById(R.id.tv_y_axis)
    }

    data class ItemData(var xLabel: String, var yLabel: String, var yValue: Int)
}
