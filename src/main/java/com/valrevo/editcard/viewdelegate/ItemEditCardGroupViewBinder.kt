/*
 * Binds a group header row of the edit-card list from an EditCardGroupBean. The view holder sets
 * the group's name from its string resource and shows the hint view only for the shown-cards
 * group.
 */
package com.valrevo.editcard.viewdelegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valrevo.databinding.ItemEditCardViewGroupBinding
import com.valrevo.editcard.bean.EditCardBean.GroupType.SHOW_CARD
import com.valrevo.editcard.bean.EditCardGroupBean
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import app.ext.setVisible
import listener.OnItemClickListener

class ItemEditCardGroupViewBinder :
    BaseItemViewBinder<EditCardGroupBean, ItemEditCardGroupViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ItemEditCardViewGroupBinding.inflate(inflater, parent, false)
        // Passes the binder's mItemClickListener, which may be null, to the holder through the
        // BaseViewHolder constructor.
        return ViewHolder(binding, mItemClickListener)
    }

    class ViewHolder(
        val binding: ItemEditCardViewGroupBinding,
        listener: OnItemClickListener<EditCardGroupBean>?
    ) : BaseViewHolder<EditCardGroupBean>(binding.root, listener) {

        override fun bindData(model: EditCardGroupBean) {
            binding.apply {
                itemEditCardGroupName.setText(model.groupNameResId)
                // Passes true only when groupType is SHOW_CARD (0), so HIDE_CARD (1) or any other
                // value hides the hint.
                itemEditCardGroupHint.setVisible(model.groupType == SHOW_CARD)
            }
        }

    }

}
