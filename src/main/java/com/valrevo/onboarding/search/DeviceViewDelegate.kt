/*
 * Binds DeviceEntity items into list rows: onCreateViewHolder inflates the row layout and hands
 * the binder's onItemClickListener to each ViewHolder, and bindData fills in the icon, name and
 * address.
 */
package com.valrevo.onboarding.search

import android.view.LayoutInflater
import android.view.ViewGroup
import app.callback2.Callback
import app.ext.loadImageWithPlaceholder
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityBindDeviceListItemBinding
import com.valrevo.device.bean.DeviceEntity
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder

class DeviceViewDelegate : BaseItemViewBinder<DeviceEntity, DeviceViewDelegate.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val viewBinding = ActivityBindDeviceListItemBinding.inflate(inflater, parent, false)
        return ViewHolder(viewBinding, onItemClickListener)
    }

    inner class ViewHolder : BaseItemViewBinder.BaseViewHolder<DeviceEntity> {
        val binding: ActivityBindDeviceListItemBinding

        /**
         * @param viewBinding  BaseItemViewBinder子类传入构造函数的参数
         * @param onItemClickListener  点击监听
         */
        constructor(viewBinding: ActivityBindDeviceListItemBinding, onItemClickListener: Callback<DeviceEntity>?) : super(viewBinding.root, onItemClickListener) {
            binding = viewBinding
        }

        override fun bindData(model: DeviceEntity) {
            // A null or empty coverUrl falls back to the bundled watch icon; otherwise the image
            // is loaded with a placeholder.
            if (!model.coverUrl.isNullOrEmpty()) {
                binding.ivIcon.loadImageWithPlaceholder(model.coverUrl!!)
            } else {
                binding.ivIcon.setImageResource(R.drawable.icon_device_watch)
            }
            // Name and address are set on every bind, so a recycled row never keeps the previous
            // device's text.
            binding.tvName.text = model.name
            binding.tvAddress.text = model.address
        }
    }
}
