/*
 * Binds YearGroup items in a multi-type list to a layout that shows the year as text, and passes
 * the binder's item click listener to each view holder through the base view holder.
 */
package com.valrevo.health.womanhealth

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.calendar.YearGroup
import app.callback2.Callback
import com.skg.watchV9.R
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder

class YearGroupBinder : BaseItemViewBinder<YearGroup, YearGroupBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root: View = inflater.inflate(R.layout.dialog_woman_health_month_group, parent, false)
        return ViewHolder(root,  onItemClickListener)
    }

    inner class ViewHolder(itemView: View, listener: Callback<YearGroup>?) : BaseItemViewBinder.BaseViewHolder<YearGroup>(itemView, listener) {

        private val yearText: TextView

        init {
            yearText = itemView.findViewById(R.id.tvYear)
        }

        override fun bindData(model: YearGroup) {
            // Pads the year to four digits with leading zeros, so a year of 987 shows as 0987.
            yearText.text = String.format("%04d", model.year)
        }

    }
}
