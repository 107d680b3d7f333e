/*
 * Renders the hint row for a card group. A SHOW_CARD hint pairs the add icon with the drag-to-show
 * text, and every other group type gets the remove icon with the drag-to-hide text. Holders are
 * inflated without attaching to the parent and get the binder's item click listener.
 */
package com.valrevo.device.motionmode.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.callback2.Callback
import com.skg.watchV9.R
import com.valrevo.databinding.ItemEditMotionModeViewHintBinding
import com.valrevo.device.motionmode.bean.EditMotionModeHintBean
import com.valrevo.device.motionmode.bean.MotionModeBean
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder

class ItemEditMotionModeHintViewBinder :
    BaseItemViewBinder<EditMotionModeHintBean, ItemEditMotionModeHintViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            ItemEditMotionModeViewHintBinding.inflate(inflater, parent, false),
            onItemClickListener
        )
    }

    class ViewHolder(
        val viewBinding: ItemEditMotionModeViewHintBinding,
        itemClickListener: Callback<EditMotionModeHintBean>?
    ) :
        BaseItemViewBinder.BaseViewHolder<EditMotionModeHintBean>(viewBinding.root, itemClickListener) {

        override fun bindData(model: EditMotionModeHintBean) {
            // Each branch sets both the icon and the text, so a recycled holder never keeps half
            // of the other group's pair.
            if (model.groupType == MotionModeBean.GroupType.SHOW_CARD) {
                viewBinding.hintIcon.setImageResource(R.drawable.item_editcard_add)
                viewBinding.hintText.setText(R.string.edit_card_drag_show_hint)
            } else {
                viewBinding.hintIcon.setImageResource(R.drawable.item_editcard_remove)
                viewBinding.hintText.setText(R.string.edit_card_drag_hidden_hint)
            }
        }
    }
}
