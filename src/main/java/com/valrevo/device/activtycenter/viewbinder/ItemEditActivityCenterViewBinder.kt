/*
 * Renders one editable card in the editor list: holders get the item click listener, while taps on
 * the icon go to a separate delete listener set through setOnItemDeleteListener. Each bind picks
 * an add or delete icon by group type, sets the card name and passes notHide to the icon's
 * invisibility toggle.
 */
package com.valrevo.device.activtycenter.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.callback2.Callback
import app.ext.setInvisibleIf
import app.ext.setOnSingleClickListener
import com.skg.watchV9.R
import com.valrevo.databinding.ItemEditActivityCenterViewBinding
import com.valrevo.device.activtycenter.bean.EditActivityCenterBean
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder

class ItemEditActivityCenterViewBinder(index: Int) :
    BaseItemViewBinder<EditActivityCenterBean, ItemEditActivityCenterViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val viewBinding = ItemEditActivityCenterViewBinding.inflate(inflater, parent, false)
        return ViewHolder(viewBinding, onItemClickListener)
    }

    private var onItemDeleteListener: Callback<EditActivityCenterBean>? = null

    fun setOnItemDeleteListener(listener: Callback<EditActivityCenterBean>?) {
        onItemDeleteListener = listener
    }

    inner class ViewHolder(
        val viewBinding: ItemEditActivityCenterViewBinding,
        listener: Callback<EditActivityCenterBean>?,
    ) : BaseViewHolder<EditActivityCenterBean>(viewBinding.root, listener) {
        init {
            // The holder is inner, so this lambda reads the binder's current delete listener at
            // tap time; a listener set after holders exist still fires, and a null one ignores the
            // tap.
            viewBinding.ivIco.setOnSingleClickListener {
                onItemDeleteListener?.accept(item!!)
            }
        }

        override fun bindData(model: EditActivityCenterBean) {
            // Group type 1 shows the add icon; every other value shows the delete icon.
            if (model.groupType == 1) {
                viewBinding.ivIco.setImageResource(R.drawable.ic_item_add)
            } else {
                viewBinding.ivIco.setImageResource(R.drawable.ic_item_delete)
            }
            viewBinding.tvEditCardName.setText(model.nameResId)
            viewBinding.ivIco.setInvisibleIf(model.notHide)
        }
    }

}
