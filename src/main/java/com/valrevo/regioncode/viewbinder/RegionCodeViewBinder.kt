/*
 * Binds a region entry to a country-code list row, showing its Chinese or English name by the
 * current language and its code after a plus sign. selectMode, fixed at construction, decides
 * which of two views each row shows: the code text or the selection icon, never both.
 */
package com.valrevo.regioncode.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.callback2.Callback as ItemClickListener
import app.ext.setVisible
import app.chart.PermissionUtils.isChineseLanguage
import com.valrevo.databinding.ItemCountryCodeBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import com.valrevo.regioncode.v2.RegionHost

class RegionCodeViewBinder(val selectMode: Boolean = true) :
    BaseItemViewBinder<RegionHost, RegionCodeViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        return ViewHolder(
            ItemCountryCodeBinding.inflate(inflater, parent, false)
        , onItemClickListener)
    }

    inner class ViewHolder(
        val viewBinding: ItemCountryCodeBinding,
        listener: ItemClickListener<RegionHost>?
    ) :
        BaseViewHolder<RegionHost>(viewBinding.root, listener) {

        override fun bindData(model: RegionHost) {
            viewBinding.regionNameText.text =
                if (isChineseLanguage()) model.name else model.englishName
            viewBinding.tvRegionCode.text = "+${model.code}"

            // true shows the code and hides the icon; false shows the icon and hides the code.
            viewBinding.tvRegionCode.setVisible(selectMode)
            viewBinding.ivSelectStatus.setVisible(!selectMode)
        }
    }
}
