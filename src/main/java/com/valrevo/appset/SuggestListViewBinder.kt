/*
 * Binds feedback-type entries into rows for a multitype list, showing each type name and colouring
 * it by its selection flag. Each view holder is created with the binder's item click listener,
 * which it hands to BaseViewHolder.
 */
package com.valrevo.appset

import android.view.LayoutInflater
import android.view.ViewGroup
import com.skg.watchV9.R
import com.valrevo.appset.http.FeedbackStyleEnty
import com.valrevo.databinding.ViewdelegateSuggestListItemBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import listener.OnItemClickListener

class SuggestListViewBinder:BaseItemViewBinder<FeedbackStyleEnty,SuggestListViewBinder.ViewHolder>(){

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ViewdelegateSuggestListItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding, mItemClickListener)
    }

    inner class ViewHolder(val viewBinding: ViewdelegateSuggestListItemBinding, listener: OnItemClickListener<FeedbackStyleEnty>?) : BaseViewHolder<FeedbackStyleEnty>(viewBinding.root, listener) {
        override fun bindData(model: FeedbackStyleEnty) {
            viewBinding.tvTypeName.text = model.typeName
            // The colour is set in both branches, so a recycled row never keeps the highlight of a
            // selected item bound to it earlier.
            if (model.isSelect) {
                viewBinding.tvTypeName.setTextColor(itemView.context.getColor(R.color.dominant_color))
            } else {
                viewBinding.tvTypeName.setTextColor(itemView.context.getColor(R.color.text_common_color))
            }
        }
    }

}
