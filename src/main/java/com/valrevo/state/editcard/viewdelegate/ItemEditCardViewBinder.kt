/*
 * Binds a single card row in the card editor. onCreateViewHolder inflates its layout with the
 * binder's item click listener, and bindData fills the icon and name from the EditCardBean's
 * drawable and string resource ids.
 */
package com.valrevo.state.editcard.viewdelegate

import android.view.LayoutInflater
import android.view.ViewGroup
import app.callback2.Callback as ItemClickListener
import com.valrevo.databinding.ItemEditCardViewBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import com.valrevo.state.editcard.bean.EditCardBean

class ItemEditCardViewBinder : BaseItemViewBinder<EditCardBean, ItemEditCardViewBinder.ViewHolder>() {

  override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
    val viewBinding = ItemEditCardViewBinding.inflate(inflater, parent, false)
    return ViewHolder(viewBinding, onItemClickListener)
  }

  inner class ViewHolder(viewBinding: ItemEditCardViewBinding, listener: ItemClickListener<EditCardBean>?) :
      BaseViewHolder<EditCardBean>(viewBinding.root, listener) {
    /**
     * Public rather than private, so code holding this ViewHolder can reach the row's views
     * directly.
     */
    val binding: ItemEditCardViewBinding = viewBinding

    override fun bindData(model: EditCardBean) {
      binding.icon.setImageResource(model.icoResId)
      binding.nameText.setText(model.nameResId)
    }
  }

}
