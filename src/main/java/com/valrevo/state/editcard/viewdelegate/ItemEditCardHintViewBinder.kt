/*
 * Binds the hint row of the card editor. onCreateViewHolder inflates the hint layout with the
 * binder's item click listener, and bindData picks an icon and a message from the bean's group
 * type. There are two variants: one for SHOW_CARD and one shared by every other type.
 */
package com.valrevo.state.editcard.viewdelegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.skg.watchV9.R
import app.callback2.Callback as ItemClickListener
import com.valrevo.databinding.ItemEditCardViewHintBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import com.valrevo.state.editcard.bean.EditCardBean
import com.valrevo.state.editcard.bean.EditCardHintBean

class ItemEditCardHintViewBinder : BaseItemViewBinder<EditCardHintBean, ItemEditCardHintViewBinder.ViewHolder>() {

  override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
    val viewBinding = ItemEditCardViewHintBinding.inflate(inflater, parent, false)
    return ViewHolder(viewBinding, onItemClickListener)
  }

  class ViewHolder(viewBinding: ItemEditCardViewHintBinding, listener: ItemClickListener<EditCardHintBean>?) :
      BaseViewHolder<EditCardHintBean>(viewBinding.root, listener) {
    private val binding: ItemEditCardViewHintBinding = viewBinding

    override fun bindData(model: EditCardHintBean) {
      // SHOW_CARD gets the add icon with the drag-to-show message; any other group type falls into
      // the else branch and gets the remove icon with the drag-to-hidden message.
      if (model.groupType == EditCardBean.GroupType.SHOW_CARD) {
        binding.hintIcon.setImageResource(R.drawable.item_editcard_add)
        binding.hintText.setText(R.string.edit_card_drag_show_hint)
      } else {
        binding.hintIcon.setImageResource(R.drawable.item_editcard_remove)
        binding.hintText.setText(R.string.edit_card_drag_hidden_hint)
      }
    }
  }
}
