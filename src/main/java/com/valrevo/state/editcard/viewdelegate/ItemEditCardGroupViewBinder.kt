/*
 * Binds a group header row in the card editor. onCreateViewHolder inflates the group layout and
 * hands the binder's onItemClickListener to a ViewHolder, whose bindData fills the row from an
 * EditCardGroupBean. The header text comes from a string resource id, and the hint text is shown
 * only for the SHOW_CARD group.
 */
package com.valrevo.state.editcard.viewdelegate

import android.view.LayoutInflater
import android.view.ViewGroup
import app.callback2.Callback as ItemClickListener
import app.ext.setVisible
import com.valrevo.databinding.ItemEditCardViewGroupBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import com.valrevo.state.editcard.bean.EditCardBean
import com.valrevo.state.editcard.bean.EditCardGroupBean

class ItemEditCardGroupViewBinder : BaseItemViewBinder<EditCardGroupBean, ItemEditCardGroupViewBinder.ViewHolder>() {

  override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
    val viewBinding = ItemEditCardViewGroupBinding.inflate(inflater, parent, false)
    return ViewHolder(viewBinding, onItemClickListener)
  }

  class ViewHolder(viewBinding: ItemEditCardViewGroupBinding, listener: ItemClickListener<EditCardGroupBean>?) :
      BaseViewHolder<EditCardGroupBean>(viewBinding.root, listener) {
    private val binding: ItemEditCardViewGroupBinding = viewBinding

    override fun bindData(model: EditCardGroupBean) {
      // groupNameResId must be a real string resource id, since setText(Int) looks it up in the
      // app resources.
      binding.groupText.setText(model.groupNameResId)
      binding.hintText.setVisible(model.groupType == EditCardBean.GroupType.SHOW_CARD)
    }
  }
}
