/*
 * Renders the current-device row of a multitype list. onCreateViewHolder inflates the item layout
 * and gives the holder the click listener set at that moment. onBindViewHolder stores the item on
 * the holder, then fills in the name, the status text, the icon and the unbind action. The action
 * is visible only when the binder's editMode was true at bind time, so a change to editMode shows
 * only after the rows are bound again.
 */
package com.valrevo.device.manage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityDeviceManageItemBinding
import com.valrevo.device.bean.CurrentDevice
import ext.bindHelper
import app.ext.loadImage
import app.ext.setVisible
import listener.OnItemClickListener

class CurrentDeviceViewBinder : ItemViewBinder<CurrentDevice, CurrentDeviceViewBinder.ViewHolder>() {
    var editMode: Boolean = false
    var onItemClickListener: OnItemClickListener<CurrentDevice>? = null
    override fun onBindViewHolder(holder: ViewHolder, item: CurrentDevice) {
        holder.device = item
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ActivityDeviceManageItemBinding.inflate(inflater, parent, false)
        // The listener is captured here, so a listener assigned after holders exist never reaches
        // those holders.
        return ViewHolder(binding, onItemClickListener)
    }
    inner class ViewHolder(
        private val binding: ActivityDeviceManageItemBinding,
        onItemClickListener: OnItemClickListener<CurrentDevice>?,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * This holds the item bound last. The click handler reads it at tap time, so a recycled
         * holder reports the row it now shows, and a tap before any bind does nothing.
         */
        var device: CurrentDevice? = null

        init {
            binding.tvOperation.bindHelper {
                device?.let { onItemClickListener?.onItemClick(it) }
            }
        }

        fun bind(model: CurrentDevice) {
            binding.tvName.text = model.name
            binding.tvShowText.text = model.showText
            binding.tvOperation.text = binding.root.context.getString(R.string.device_unbind)
            binding.tvOperation.setVisible(editMode)
            // A null or empty URL falls back to the bundled watch icon. Setting it here also
            // replaces any image left from the row this holder showed before.
            if (!model.imgUrl.isNullOrEmpty()) {
                binding.ivIcon.loadImage(model.imgUrl!!)
            } else
                binding.ivIcon.setImageResource(R.drawable.icon_device_watch)
        }
    }
}
