/*
 * Binds device records to list rows for a multitype adapter, showing name, MAC address, an icon
 * and an action label. Each holder captures the click callback when it is created, and each bind
 * stores the current record in the holder, so the action button reports the record bound most
 * recently.
 */
package com.valrevo.devicelist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callback2.Callback
import com.drakeet.multitype.ItemViewBinder
import com.skg.watchV9.R
import com.valrevo.database.entities.DBDeviceBean
import com.valrevo.databinding.ActivityDeviceManageItemBinding
import app.ext.loadImageWithPlaceholder
import app.ext.setOnSingleClickListener

class DeviceListItemViewBinder : ItemViewBinder<DBDeviceBean, DeviceListItemViewBinder.ViewHolder>() {
    // 定义一个成员变量接收外部传进来的接口
    var onItemClickListener: Callback<DBDeviceBean>? = null
    /**
     * Read at bind time to choose the unbind or search/connect label, so changing it affects only
     * rows bound afterwards.
     */
    var unbindMode: Boolean = false

    override fun onBindViewHolder(holder: ViewHolder, item: DBDeviceBean) {
        holder.device = item
        holder.bindDevice(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // 分别获取当前item的布局
        val binding = ActivityDeviceManageItemBinding.inflate(inflater, parent, false)
        // The listener is captured here, so assigning onItemClickListener after holders exist
        // leaves those holders with the earlier value.
        return ViewHolder(binding, onItemClickListener)
    }

    inner class ViewHolder(val binding: ActivityDeviceManageItemBinding, clickListenerCard: Callback<DBDeviceBean>?) : RecyclerView.ViewHolder(binding.root) {
        var device: DBDeviceBean? = null

        init {
            binding.tvOperation.setOnSingleClickListener {
                device?.let { it1 -> clickListenerCard?.accept(it1) }
            }
        }

        fun bindDevice(model: DBDeviceBean) {
            binding.tvName.text = model.name
            binding.tvAddress.text = model.mac
            binding.tvOperation.text = if (unbindMode) binding.root.context.getString(R.string.device_unbind) else binding.root.context.getString(R.string.bind_search_connect)
            val imgUrl = model.imgUrl
            // Null or empty URLs fall back to the bundled watch icon.
            if (!imgUrl.isNullOrEmpty()) {
                binding.ivIcon.loadImageWithPlaceholder(imgUrl)
            } else {
                binding.ivIcon.setImageResource(R.drawable.icon_device_watch)
            }
        }

    }
}
