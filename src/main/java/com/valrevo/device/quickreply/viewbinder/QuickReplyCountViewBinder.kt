/*
 * Shows a QuickReplyCount item in a multi-type list. onCreateViewHolder inflates the item layout
 * and hands the binder's onItemClickListener to a ViewHolder. bindData then fills that layout with
 * the model's count.
 */
package com.valrevo.device.quickreply.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityQuickReplyItemCountBinding
import com.valrevo.device.quickreply.bean.QuickReplyCount
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import app.callback2.Callback

class QuickReplyCountViewBinder : BaseItemViewBinder<QuickReplyCount, QuickReplyCountViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // The attachToParent argument is false because the list adds the item view to its parent
        // itself.
        val binding = ActivityQuickReplyItemCountBinding.inflate(inflater, parent, false)
        return ViewHolder(binding, onItemClickListener)
    }

    class ViewHolder(private val binding: ActivityQuickReplyItemCountBinding, listener: Callback<QuickReplyCount>?) :
        BaseItemViewBinder.BaseViewHolder<QuickReplyCount>(binding.root, listener) {

        override fun bindData(model: QuickReplyCount) {
            // The count is put into the reply_count string resource with String.format, so that
            // resource must hold a format placeholder that fits the count's type.
            binding.replyCount.text = String.format(itemView.context.getString(R.string.reply_count), model.count)
        }
    }
}
