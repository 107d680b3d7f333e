/*
 * Renders a card group header in a multi-type list: the binder inflates the row binding and hands
 * it, with the binder's item click listener, to a view holder, which on each bind sets the group
 * title from the bean and toggles the hint view by group type.
 */
package com.valrevo.device.activtycenter.viewbinder

import app.ext.setVisible
import android.view.LayoutInflater
import android.view.ViewGroup
import app.callback2.Callback
import app.ext.visible
import com.valrevo.databinding.ItemEditActivityCenterGroupBinding
import com.valrevo.device.activtycenter.bean.EditActivityCenterGroupBean
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder

class ItemEditActivityCenterGroupViewBinder :
    BaseItemViewBinder<EditActivityCenterGroupBean, ItemEditActivityCenterGroupViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ItemEditActivityCenterGroupBinding.inflate(inflater, parent, false)
        return ViewHolder(binding, onItemClickListener)
    }

    class ViewHolder(
        val viewBinding: ItemEditActivityCenterGroupBinding,
        listener: Callback<EditActivityCenterGroupBean>?,
    ) :
        BaseViewHolder<EditActivityCenterGroupBean>(viewBinding.root, listener) {
        override fun bindData(model: EditActivityCenterGroupBean) {
            viewBinding.itemEditCardGroup.setText(model.getGroupNameResId())
            // The hint's visibility depends on groupType being 0; every other type gets the
            // opposite state.
            viewBinding.itemEditCardGroupHint.setVisible(model.groupType == 0)
        }
    }
}
