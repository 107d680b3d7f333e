/*
 * Draws one cell of the feedback image list from an ActionType. A cell whose isAdd() is true shows
 * a plus drawable and hides the delete icon. Any other cell loads its url and shows the delete
 * icon. Taps on the cell go to the onItemClickListener handed to each holder when it is created,
 * and taps on the delete icon go to onItemDeleteListener with the bound item.
 */
package com.valrevo.appset.feedback

import android.view.LayoutInflater
import android.view.ViewGroup
import app.action.ActionType
import app.callback2.Callback
import app.ext.loadImageWithPlaceholder
import app.ext.setOnSingleClickListener
import app.ext.setVisible
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityFeedbackImageItemBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder

class FeedbackImageViewBinder : BaseItemViewBinder<ActionType, FeedbackImageViewBinder.ViewHolder>() {
    /**
     * The delete handler reads this field at tap time, not when the holder is made, so a listener
     * set after holders already exist still receives the taps.
     */
    var onItemDeleteListener: Callback<ActionType>? = null
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ActivityFeedbackImageItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding, onItemClickListener)
    }


    inner class ViewHolder(val viewBinding: ActivityFeedbackImageItemBinding, clickListener: Callback<ActionType>?) : BaseItemViewBinder.BaseViewHolder<ActionType>(viewBinding.root, clickListener) {

        init {
            viewBinding.ivDelete.setOnSingleClickListener {
                onItemDeleteListener?.accept(item!!)
            }
        }


        override fun bindData(model: ActionType) {
            if (model.isAdd()) {
                viewBinding.ivDelete.setVisible(false)
                viewBinding.ivImage.setImageResource(R.drawable.feedback_plus)
            } else {
                viewBinding.ivDelete.setVisible(true)
                viewBinding.ivImage.loadImageWithPlaceholder(model.url)
            }
        }
    }
}
