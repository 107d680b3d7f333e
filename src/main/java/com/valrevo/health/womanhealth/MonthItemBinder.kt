/*
 * Binds MonthItem values to grid cells for the month dialog: the holder shows the two-digit month
 * number, styles the text by state and marks selection on a separate image view.
 */
package com.valrevo.health.womanhealth

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.callback2.Callback
import com.skg.watchV9.R
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder

class MonthItemBinder : BaseItemViewBinder<MonthItem, MonthItemBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.dialog_woman_health_month_item, parent, false)
        // The click listener is captured when the holder is made, so onItemClickListener must be
        // set before the adapter creates holders.
        return ViewHolder(view, onItemClickListener)
    }

    inner class ViewHolder(rootView: View, listener: Callback<MonthItem>?) :
        BaseViewHolder<MonthItem>(rootView, listener) {

        val monthText: TextView = rootView.findViewById(R.id.tvMonth)
        val selectedView: ImageView = rootView.findViewById(R.id.selectedView)

        override fun bindData(model: MonthItem) {
            // The month number is zero-padded, so March shows as 03 and November as 11.
            monthText.text = String.format("%02d", model.yearMonth.monthValue)
            // Every state sets both background and text color, because a recycled view would
            // otherwise keep the previous item's styling.
            when(model.state){
                MonthItem.State.HISTORY->{
                    monthText.setBackgroundResource(R.drawable.wh_month_item_history_bg)
                    monthText.setTextColor(monthText.resources.getColor(R.color.subtitle_color))
                }
                MonthItem.State.CURRENT->{
                    monthText.setBackgroundResource(R.drawable.wh_month_item_current_bg)
                    monthText.setTextColor(monthText.resources.getColor(R.color.white))
                }
                MonthItem.State.NONE->{
                    monthText.setBackgroundResource(R.drawable.wh_month_item_default_bg)
                    monthText.setTextColor(monthText.resources.getColor(R.color.subtitle_color))
                }
            }

            // Unselected cells reuse the default month background on the marker view.
            selectedView.setBackgroundResource(
                if (model.isSelected) R.drawable.wh_month_item_selected_bg else R.drawable.wh_month_item_default_bg
            )
        }

    }
}
