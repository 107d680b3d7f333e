/*
 * Binds a RegionData group header row by putting its area text into the first-letter view.
 */
package com.valrevo.regioncode.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.callback2.Callback as ItemClickListener
import com.valrevo.databinding.ItemCountryFirstLetterBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import com.valrevo.regioncode.bean.RegionData

class RegionGroupViewBinder : BaseItemViewBinder<RegionData, RegionGroupViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {

        return ViewHolder(ItemCountryFirstLetterBinding.inflate(inflater, parent, false), onItemClickListener)
    }

    /**
     * Nested, not inner, so the holder keeps no reference to the binder; it gets the binder's
     * click listener through its constructor.
     */
    class ViewHolder(val viewBinding: ItemCountryFirstLetterBinding, listener: ItemClickListener<RegionData>?) : BaseViewHolder<RegionData>(viewBinding.root, listener) {
        override fun bindData(model: RegionData) {
            viewBinding.firstLetterText.text = model.area
        }
    }
}
