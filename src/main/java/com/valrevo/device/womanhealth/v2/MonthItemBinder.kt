/*
 * Draws one month cell of the month-picker grid. It inflates the month item layout and gives each
 * holder the binder's click listener. On every bind it sets the two-digit month label, picks a
 * background and text color from the item's state, and sets the selection indicator drawable from
 * the item's selected flag.
 */
package com.valrevo.device.womanhealth.v2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.skg.watchV9.R
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder

import listener.OnItemClickListener

class MonthItemBinder : BaseItemViewBinder<MonthItem, MonthItemBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            inflater.inflate(
                R.layout.dialog_woman_health_month_item,
                parent,
                false
            ), mItemClickListener
        )
    }

    /**
     * The binder's listener is passed in when the holder is created and handed on to the base
     * holder.
     */
    inner class ViewHolder(rootView: View, listener: OnItemClickListener<MonthItem>?) :
        BaseItemViewBinder.BaseViewHolder<MonthItem>(rootView, listener) {
        val monthText: TextView = rootView.findViewById(R.id.tvMonth)
        val selectedIndicator: ImageView = rootView.findViewById(R.id.selectedView)

        override fun bindData(model: MonthItem) {
            // Month numbers are zero-padded to two digits, so month 3 shows as "03" and month 11
            // as "11".
            monthText.text = "%02d".format(model.date.monthValue)
            // A state not matched below falls to the empty branch. That leaves the background and
            // text color from whatever item this recycled view showed before.
            when (model.state) {
                MonthItem.State.HISTORY -> {
                    monthText.setBackgroundResource(R.drawable.wh_month_item_history_bg)
                    monthText.setTextColor(monthText.resources.getColor(R.color.subtitle_color))
                }
                MonthItem.State.CURRENT -> {
                    monthText.setBackgroundResource(R.drawable.wh_month_item_current_bg)
                    monthText.setTextColor(monthText.resources.getColor(R.color.white))
                }
                MonthItem.State.NONE -> {
                    monthText.setBackgroundResource(R.drawable.wh_month_item_default_bg)
                    monthText.setTextColor(monthText.resources.getColor(R.color.subtitle_color))
                }
                else -> {}
            }
            // Both branches set a drawable, so a recycled view never keeps the previous item's
            // selection mark.
            if (model.isSelected) {
                selectedIndicator.setBackgroundResource(R.drawable.wh_month_item_selected_bg)
            } else {
                selectedIndicator.setBackgroundResource(R.drawable.wh_month_item_default_bg)
            }
        }
    }
}
