/*
 * Binds DBDeviceBean rows in a multitype RecyclerView list. Each row shows the name, the MAC, an
 * operation label and an icon. The binder holds unbindMode and the click listener. Each ViewHolder
 * reads unbindMode when it binds, so changing the flag only affects rows bound after the change.
 * The listener is captured when a holder is created, so setOnItemClickListener must be called
 * before any holders exist.
 */
package com.valrevo.device.manage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.skg.watchV9.R
import com.valrevo.database.entities.DBDeviceBean
import com.valrevo.databinding.ActivityDeviceManageItemBinding
import app.ext.loadImage
import app.ext.setOnSingleClickListener as setClickListener
import listener.OnItemClickListener

class ManageViewBinder : ItemViewBinder<DBDeviceBean, ManageViewBinder.ViewHolder>() {
    /**
     * Chooses the operation label: the unbind text when true, the connect text otherwise.
     */
    var unbindMode: Boolean = false
    private var onItemClickListener: OnItemClickListener<DBDeviceBean>? = null
    override fun onBindViewHolder(holder: ViewHolder, item: DBDeviceBean) {
        holder.item = item
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            ActivityDeviceManageItemBinding.inflate(inflater, parent, false),
            onItemClickListener
        )
    }

    fun setOnItemClickListener(listener: OnItemClickListener<DBDeviceBean>?) {
        onItemClickListener = listener
    }

    inner class ViewHolder(
        private val binding: ActivityDeviceManageItemBinding,
        listener: OnItemClickListener<DBDeviceBean>?
    ) : RecyclerView.ViewHolder(binding.root) {
        var item: DBDeviceBean? = null

        init {
            // Reads item at click time, so a recycled holder reports the bean it currently shows;
            // a click before the first bind does nothing.
            binding.tvOperation.setClickListener {
                item?.let { bean -> listener?.onItemClick(bean) }
            }
        }

        fun bind(model: DBDeviceBean) {
            binding.tvName.text = model.name
            binding.tvMac.text = model.mac
            val operationText =
                binding.root.context.getString(if (unbindMode) R.string.device_unbind else R.string.bind_search_connect)
            binding.tvOperation.text = operationText
            // 加载设备图标
            val imgUrl = model.imgUrl
            // A null or empty URL falls back to the bundled watch icon.
            if (!imgUrl.isNullOrEmpty()) {
                binding.ivIcon.loadImage(imgUrl)
            } else {
                binding.ivIcon.setImageResource(R.drawable.icon_device_watch)
            }
        }
    }
}
