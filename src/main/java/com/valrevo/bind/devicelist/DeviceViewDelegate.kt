/*
 * Binds one device row. onCreateViewHolder inflates the item layout and passes the inherited click
 * listener to the holder. bindData shows the cover image when coverUrl is non-empty, otherwise a
 * bundled watch icon, and then the name and address.
 */
package com.valrevo.bind.devicelist

import android.view.LayoutInflater
import android.view.ViewGroup
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityBindDeviceListItemBinding
import com.valrevo.device.bean.DeviceEntity
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import app.ext.loadImage
import listener.OnItemClickListener

class DeviceViewDelegate :
    BaseItemViewBinder<DeviceEntity, DeviceViewDelegate.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            ActivityBindDeviceListItemBinding.inflate(
                inflater,
                parent,
                false
            ), mItemClickListener
        )
    }

    inner class ViewHolder(
        private val binding: ActivityBindDeviceListItemBinding,
        listener: OnItemClickListener<DeviceEntity>?
    ) :
        BaseViewHolder<DeviceEntity>(binding.root, listener) {
        override fun bindData(model: DeviceEntity) {
            val coverUrl = model.coverUrl
            // Null and empty URLs both fall back to the bundled icon. Setting it also replaces any
            // image left from a previous bind of this recycled holder.
            if (!coverUrl.isNullOrEmpty())
                binding.ivIcon.loadImage(coverUrl)
            else
                binding.ivIcon.setImageResource(R.drawable.icon_device_watch)

            binding.tvName.text = model.name
            binding.tvAddress.text = model.address
        }
    }
}
