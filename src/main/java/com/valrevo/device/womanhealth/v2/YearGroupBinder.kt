/*
 * Renders a year header row in the month dialog. It inflates the group layout and writes the
 * header's year, zero-padded to four digits, into its text view; it is registered alongside the
 * month binder so headers and months share one list.
 */
package com.valrevo.device.womanhealth.v2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.skg.watchV9.R
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder

import model.YearGroup
import listener.OnItemClickListener

class YearGroupBinder : BaseItemViewBinder<YearGroup, YearGroupBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            inflater.inflate(
                R.layout.dialog_woman_health_month_group,
                parent,
                false
            ), mItemClickListener
        )
    }

    inner class ViewHolder(rootView: View, mItemClickListener: OnItemClickListener<YearGroup>?) :
        BaseItemViewBinder.BaseViewHolder<YearGroup>(rootView, mItemClickListener) {
        val yearText: TextView = rootView.findViewById(R.id.tvYear)
        override fun bindData(model: YearGroup) {
            // A year with fewer than four digits is padded, so 987 shows as "0987".
            yearText.text = "%04d".format(model.year)
        }
    }
}
