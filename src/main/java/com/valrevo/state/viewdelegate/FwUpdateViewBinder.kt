/*
 * Builds the list row for a firmware update entry and passes taps on its update text to the lambda
 * given to setListener. The holder is an inner class, so it reads the binder's current listener
 * when the tap happens. A listener set after holders exist still receives their clicks.
 */
package com.valrevo.state.viewdelegate

import android.view.LayoutInflater
import android.view.ViewGroup
import app.callback2.Callback
import app.ext.setOnSingleClickListener
import com.valrevo.databinding.FragmentStateItemFwupdateBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import com.valrevo.state.bean.StateOtaItem

class FwUpdateViewBinder : BaseItemViewBinder<StateOtaItem, FwUpdateViewBinder.ViewHolder>() {

    private var listener: ((StateOtaItem) -> Unit)? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val viewBinding = FragmentStateItemFwupdateBinding.inflate(inflater, parent, false)
        return ViewHolder(viewBinding, onItemClickListener)
    }

    fun setListener(listener: (StateOtaItem) -> Unit) {
        this.listener = listener
    }

    inner class ViewHolder(viewBinding: FragmentStateItemFwupdateBinding, callback: Callback<StateOtaItem>?) : BaseViewHolder<StateOtaItem>(viewBinding.root, callback) {
        private val binding = viewBinding

        init {
            binding.updateText.setOnSingleClickListener {
                // A tap before any item is bound is dropped, because item is still null then and
                // the handler returns early.
                listener?.invoke(item ?: return@setOnSingleClickListener)
            }
        }

        override fun bindData(model: StateOtaItem) {}
    }
}
