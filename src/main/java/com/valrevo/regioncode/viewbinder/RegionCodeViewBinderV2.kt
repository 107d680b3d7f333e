/*
 * Binds a region entry to the second country-code row layout, showing its Chinese or English name
 * by language and its code in parentheses. Each bind passes true to setInvisibleIf for the code
 * view, and the selected flag on both texts follows the entry's state.
 */
package com.valrevo.regioncode.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.callback2.Callback as ItemClickListener
import app.ext.setInvisibleIf
import app.chart.PermissionUtils.isChineseLanguage
import com.valrevo.databinding.ItemCountryCodeV2Binding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import com.valrevo.regioncode.v2.RegionHost

class RegionCodeViewBinderV2 :
    BaseItemViewBinder<RegionHost, RegionCodeViewBinderV2.ViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        return ViewHolder(
            ItemCountryCodeV2Binding.inflate(inflater, parent, false)
        , onItemClickListener)
    }

    inner class ViewHolder(
        val viewBinding: ItemCountryCodeV2Binding,
        listener: ItemClickListener<RegionHost>?
    ) :
        BaseViewHolder<RegionHost>(viewBinding.root, listener) {

        override fun bindData(model: RegionHost) {
            viewBinding.regionNameText.text =
                if (isChineseLanguage()) model.name else model.englishName
            viewBinding.tvRegionCode.text = "(+${model.code})"

            viewBinding.tvRegionCode.setInvisibleIf(true)
            //state: status of selection
            viewBinding.regionNameText.isSelected = model.state == 1
            viewBinding.tvRegionCode.isSelected = model.state == 1
        }
    }
}
