/*
 * Renders one selectable style option: the binder inflates the row and hands the item click
 * listener to its holder, which on each bind shows the style's preview icon and name from
 * ActivityCenterStyleBean and marks the name view selected or not.
 */
package com.valrevo.device.activtycenter.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.callback2.Callback
import com.valrevo.databinding.ItemEditActivityCenterStyleBinding
import com.valrevo.device.activtycenter.bean.ActivityCenterStyleBean
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder

class ItemEditActivityCenterStyleViewBinder :
    BaseItemViewBinder<ActivityCenterStyleBean, ItemEditActivityCenterStyleViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val viewBinding = ItemEditActivityCenterStyleBinding.inflate(inflater, parent, false)
        return ViewHolder(viewBinding, onItemClickListener)
    }

    inner class ViewHolder(
        val viewBinding: ItemEditActivityCenterStyleBinding,
        listener: Callback<ActivityCenterStyleBean>?,
    ) : BaseViewHolder<ActivityCenterStyleBean>(viewBinding.root, listener) {

        override fun bindData(model: ActivityCenterStyleBean) {
            viewBinding.ivIco.setImageResource(model.getIcoResId())
            viewBinding.tvEditCardName.setText(model.getNameResId())
            // Set on every bind, true or false, so a recycled row never keeps the selection state
            // of a previous style.
            viewBinding.tvEditCardName.isSelected = model.selected
        }
    }
}
