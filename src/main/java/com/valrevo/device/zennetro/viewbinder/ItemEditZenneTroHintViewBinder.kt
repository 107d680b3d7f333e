/*
 * Binds the drag-hint row of the edit list, choosing both the icon and the message from the row's
 * group type.
 */
package com.valrevo.device.zennetro.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.callback2.Callback
import com.skg.watchV9.R
import com.valrevo.databinding.ItemEditZenneTroViewHintBinding
import com.valrevo.device.zennetro.bean.EditZenneTroHintBean
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder

class ItemEditZenneTroHintViewBinder : BaseItemViewBinder<EditZenneTroHintBean, ItemEditZenneTroHintViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // The click listener is copied into each holder when it is created, not read when the row
        // is tapped.
        return ViewHolder(ItemEditZenneTroViewHintBinding.inflate(inflater, parent, false), onItemClickListener)
    }

    class ViewHolder(viewBinding: ItemEditZenneTroViewHintBinding, listener: Callback<EditZenneTroHintBean>?) : BaseItemViewBinder.BaseViewHolder<EditZenneTroHintBean>(viewBinding.root, listener) {
        val binding: ItemEditZenneTroViewHintBinding = viewBinding

        override fun bindData(model: EditZenneTroHintBean) {
            // Group type 0 gets the add icon with the show hint, and every other type, such as 1,
            // gets the remove icon with the hidden hint. Both branches set both views, so a
            // recycled holder never keeps the previous row's icon or text.
            if (model.groupType==0) {
                binding.hintIcon.setImageResource(R.drawable.item_editcard_add)
                binding.hintText.setText(R.string.edit_card_drag_show_hint)
            } else {
                binding.hintIcon.setImageResource(R.drawable.item_editcard_remove)
                binding.hintText.setText(R.string.edit_card_drag_hidden_hint)
            }
        }
    }
}
