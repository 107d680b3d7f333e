/*
 * Binds a group header row in a multi-type list. The row shows the group's name from a string
 * resource and shows the hint text only when the group type is 0.
 */
package com.valrevo.device.zennetro.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.callback2.Callback
import app.ext.setVisible
import com.valrevo.databinding.ItemEditZenneTroGroupBinding
import com.valrevo.device.zennetro.bean.EditZenneTroGroupBean
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder

class ItemEditZenneTroGroupViewBinder : BaseItemViewBinder<EditZenneTroGroupBean, ItemEditZenneTroGroupViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // The holder gets the listener's value at creation, so replacing onItemClickListener later
        // does not reach holders that already exist.
        return ViewHolder(ItemEditZenneTroGroupBinding.inflate(inflater, parent, false), onItemClickListener)
    }

    class ViewHolder(viewBinding: ItemEditZenneTroGroupBinding, listener: Callback<EditZenneTroGroupBean>?) : BaseItemViewBinder.BaseViewHolder<EditZenneTroGroupBean>(viewBinding.root, listener) {
        val binding: ItemEditZenneTroGroupBinding = viewBinding

        override fun bindData(model: EditZenneTroGroupBean) {
            binding.groupText.setText(model.groupNameResId)
            // For example, groupType 0 shows the hint, while 1 or any other value hides it.
            binding.hintText.setVisible(model.groupType==0)
        }
    }
}
