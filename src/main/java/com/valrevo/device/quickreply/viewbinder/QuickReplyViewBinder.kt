/*
 * Shows each QuickReply as a row with its text. Whole-row clicks go to the inherited
 * onItemClickListener, which is passed to the base holder. The delete icon reports the item's
 * index field through clickAction and does nothing while that is null.
 */
package com.valrevo.device.quickreply.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.callback2.Callback
import com.valrevo.databinding.ActivityQuickReplyItemBinding
import com.valrevo.device.quickreply.bean.QuickReply
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder

class QuickReplyViewBinder : BaseItemViewBinder<QuickReply, QuickReplyViewBinder.ViewHolder>() {

    /**
     * 建立事件回调
     */
    var clickAction: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ActivityQuickReplyItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding, onItemClickListener)
    }

    inner class ViewHolder(val binding: ActivityQuickReplyItemBinding, itemClicked: Callback<QuickReply>?) : BaseViewHolder<QuickReply>(binding.root, itemClicked) {

        init {
            binding.ivDelete.setOnClickListener {

                // Sends the model's stored index, not the row position; the !! assumes an item is
                // bound before the icon can be tapped.
                clickAction?.invoke(item!!.index)
            }
        }

        override fun bindData(model: QuickReply) {
            binding.tvText.text = model.msgContent
        }

    }
}
