/*
 * Binds section-header rows whose model is a plain String. onCreateViewHolder inflates the group
 * layout and hands each holder the binder's click listener, and bindData writes the string into
 * groupName.
 */
package com.valrevo.health.workout.list.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.callback2.Callback
import com.valrevo.databinding.ViewdelegateSportRecordGroupBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder

class SportRecordListGroupViewBinder :
    BaseItemViewBinder<String, SportRecordListGroupViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        // attachToParent is false, so the list adds the row view itself.
        val viewBinding = ViewdelegateSportRecordGroupBinding.inflate(inflater, parent, false)
        return ViewHolder(viewBinding, onItemClickListener)
    }

    class ViewHolder(
        val viewBinding: ViewdelegateSportRecordGroupBinding,
        itemClickListener: Callback<String>?
    ) : BaseItemViewBinder.BaseViewHolder<String>(viewBinding.root, itemClickListener) {

        override fun bindData(model: String) {
            viewBinding.groupName.text = model
        }

    }
}
