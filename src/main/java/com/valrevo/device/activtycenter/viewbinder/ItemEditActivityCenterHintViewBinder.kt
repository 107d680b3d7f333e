/*
 * Renders the drag hint row of the card editor: the binder inflates the hint layout and passes the
 * item click listener to its holder, which on each bind chooses an icon and a message from the
 * bean's group type.
 */
package com.valrevo.device.activtycenter.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.callback2.Callback
import com.skg.watchV9.R
import com.valrevo.databinding.ItemEditActivityCenterViewHintBinding
import com.valrevo.device.activtycenter.bean.EditActivityCenterHintBean
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder

class ItemEditActivityCenterHintViewBinder :
    BaseItemViewBinder<EditActivityCenterHintBean, ItemEditActivityCenterHintViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ItemEditActivityCenterViewHintBinding.inflate(inflater, parent, false)
        return ViewHolder(binding, onItemClickListener)
    }

    class ViewHolder(
        val viewBinding: ItemEditActivityCenterViewHintBinding,
        listener: Callback<EditActivityCenterHintBean>?,
    ) :
        BaseViewHolder<EditActivityCenterHintBean>(viewBinding.root, listener) {
        override fun bindData(model: EditActivityCenterHintBean) {
            // Group type 0 gets the add icon and the drag-to-show message; any other value, such
            // as 1, gets the remove icon and the drag-to-hide message. Both views are set on every
            // bind, so a recycled row never keeps the other group's look.
            if (model.groupType == 0) {
                viewBinding.ivItemEditCardHint.setImageResource(R.drawable.item_editcard_add)
                viewBinding.tvItemEditCardHint.setText(R.string.edit_card_drag_show_hint)
            } else {
                viewBinding.ivItemEditCardHint.setImageResource(R.drawable.item_editcard_remove)
                viewBinding.tvItemEditCardHint.setText(R.string.edit_card_drag_hidden_hint)
            }
        }
    }
}
