/*
 * Binds each FeedbackStyleEnty to a list row that shows its typeName, and sets the view's selected
 * state from isSelect. Taps go to the onItemClickListener each holder receives when it is created.
 */
package com.valrevo.appset.feedback

import android.view.LayoutInflater
import android.view.ViewGroup
import app.callback2.Callback
import com.valrevo.databinding.ViewdelegateSuggestListItemBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder

class SuggestListViewBinder : BaseItemViewBinder<FeedbackStyleEnty, SuggestListViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ViewdelegateSuggestListItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding, onItemClickListener)
    }


    inner class ViewHolder(val viewBinding: ViewdelegateSuggestListItemBinding, clickListener: Callback<FeedbackStyleEnty>?) : BaseItemViewBinder.BaseViewHolder<FeedbackStyleEnty>(viewBinding.root, clickListener) {
        override fun bindData(model: FeedbackStyleEnty) {
            viewBinding.suggestText.text = model.typeName
            // isSelect is read only while binding, so a later change to it appears only after the
            // item is bound again.
            viewBinding.suggestText.isSelected = model.isSelect
        }
    }
}
