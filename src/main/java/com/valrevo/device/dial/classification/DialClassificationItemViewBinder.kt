/*
 * Draws a dial category as a row showing only its name, inflated from the category item layout.
 * The click listener is handed to each view holder, whose base class receives it together with the
 * row view.
 */
package com.valrevo.device.dial.classification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.callback2.Callback
import com.skg.watchV9.R
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder

class DialClassificationItemViewBinder(
    val listener: Callback<DialClassification>,
) : BaseItemViewBinder<DialClassification, DialClassificationItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.fragment_device_dial_classification_item, parent, false)
        return ViewHolder(root, listener)
    }

    class ViewHolder(itemView: View, listener: Callback<DialClassification>) : BaseViewHolder<DialClassification>(itemView, listener) {
        /**
         * The name view is looked up once when the holder is built and reused on every rebind.
         */
        val nameView: TextView = itemView.findViewById(R.id.tv_name)

        override fun bindData(model: DialClassification) {
            nameView.text = model.name
        }

    }
}
