/*
 * Binds each KeepAliveGuide to a row inflated from the item layout and sets its icon and
 * description. The holder passes null to its base class. It wires the binder's onItemClickListener
 * to icon taps only and forwards the item that is bound at tap time.
 */
package com.valrevo.onboarding.permission.keepaliveguide

import android.view.LayoutInflater
import android.view.ViewGroup
import app.callback2.Callback
import app.ext.setOnSingleClickListener
import com.valrevo.databinding.ActivityBindKeepAliveGuideItemBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import com.valrevo.onboarding.permission.bean.KeepAliveGuide

/**
 * 保活指导项适配器
 */
class KeepAliveItemViewBinder : BaseItemViewBinder<KeepAliveGuide, KeepAliveItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ActivityBindKeepAliveGuideItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding, onItemClickListener)
    }

    class ViewHolder(viewBinding: ActivityBindKeepAliveGuideItemBinding, itemClickListener: Callback<KeepAliveGuide>?)
        : BaseItemViewBinder.BaseViewHolder<KeepAliveGuide>(viewBinding.root, null) {

        private val binding = viewBinding

        init {
            // A tap does nothing when no item is set or no listener was given.
            binding.ivIco.setOnSingleClickListener {
                item?.let { itemClickListener?.accept(it) }
            }
        }

        override fun bindData(model: KeepAliveGuide) {
            binding.ivIco.setImageResource(model.iconRes)
            binding.tvDesc.setText(model.descRes)
        }
    }
}
