/*
 * Binds the drag hint row of the edit-card list from an EditCardHintBean. The icon and text are
 * chosen by which group the hint belongs to.
 */
package com.valrevo.editcard.viewdelegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.skg.watchV9.R
import com.valrevo.databinding.ItemEditCardViewHintBinding
import com.valrevo.editcard.bean.EditCardBean.GroupType.SHOW_CARD
import com.valrevo.editcard.bean.EditCardHintBean
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import listener.OnItemClickListener

class ItemEditCardHintViewBinder :
    BaseItemViewBinder<EditCardHintBean, ItemEditCardHintViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ItemEditCardViewHintBinding.inflate(inflater, parent, false)
        // The holder receives the binder's mItemClickListener, which may be null, and passes it on
        // to BaseViewHolder.
        return ViewHolder(binding, mItemClickListener)
    }

    class ViewHolder(
        val binding: ItemEditCardViewHintBinding,
        listener: OnItemClickListener<EditCardHintBean>?
    ) : BaseViewHolder<EditCardHintBean>(binding.root, listener) {

        override fun bindData(model: EditCardHintBean) {
            binding.apply {
                // Only SHOW_CARD (0) gets the add icon and the show hint. HIDE_CARD (1) and any
                // other groupType take the else branch, which sets the remove icon and the hidden
                // hint.
                if (model.groupType == SHOW_CARD) {
                    itemEditCardHintIcon.setImageResource(R.mipmap.item_editcard_add)
                    itemEditCardHintText.setText(R.string.edit_card_drag_show_hint)
                } else {
                    itemEditCardHintIcon.setImageResource(R.mipmap.item_editcard_remove)
                    itemEditCardHintText.setText(R.string.edit_card_drag_hidden_hint)
                }
            }
        }

    }

}
