/*
 * Builds list rows for TimezoneResp items in a multitype list. Each row inflates the item layout,
 * receives the base binder's click listener and shows the city together with its country.
 */
package com.valrevo.device.worldclock

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import app.callback2.Callback
import com.valrevo.databinding.ItemCountryCodeV2Binding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder

class TimezoneViewBinder : BaseItemViewBinder<TimezoneResp, TimezoneViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val viewBinding = ItemCountryCodeV2Binding.inflate(inflater, parent, false)
        return ViewHolder(viewBinding, onItemClickListener)
    }

    inner class ViewHolder(
        viewBinding: ItemCountryCodeV2Binding,
        itemClickListener: Callback<TimezoneResp>?
    ) : BaseViewHolder<TimezoneResp>(viewBinding.root, itemClickListener) {

        private val binding: ItemCountryCodeV2Binding = viewBinding

        @SuppressLint("SetTextI18n")
        override fun bindData(model: TimezoneResp) {
            // For city "Paris" and country "France" the row reads "Paris, France". The time zone
            // and sort key are not shown.
            binding.regionNameText.text = model.city + ", " + model.country
        }

    }

}
