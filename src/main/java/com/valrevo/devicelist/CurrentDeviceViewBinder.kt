/*
 * Renders a device row with its name, status text, icon and an unbind button. onBindViewHolder
 * stores the item in the holder before bind. The button's click handler is registered once in init
 * and forwards whichever device the recycled holder currently shows. clickable decides whether the
 * button is visible.
 */
package com.valrevo.devicelist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callback2.Callback
import app.ext.loadImageWithPlaceholder
import app.ext.setOnSingleClickListener
import app.ext.setVisible
import com.drakeet.multitype.ItemViewBinder
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityDeviceManageItemBinding

/**
 * 设备信息条目
 */
class CurrentDeviceViewBinder : ItemViewBinder<CurrentDevice, CurrentDeviceViewBinder.ViewHolder>() {

    var clickable = false

    private var mOnItemClickListener: Callback<CurrentDevice>? = null

    override fun onBindViewHolder(holder: ViewHolder, item: CurrentDevice) {
        holder.deviceDate = item
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ActivityDeviceManageItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding, mOnItemClickListener)
    }

    /**
     * The listener is captured when a holder is created, so only holders created after this call
     * receive the new listener.
     */
    fun setOnItemClickListener(listener: Callback<CurrentDevice>?) {
        mOnItemClickListener = listener
    }

    inner class ViewHolder(val binding: ActivityDeviceManageItemBinding, clickListenerCard: Callback<CurrentDevice>?) : RecyclerView.ViewHolder(binding.root) {

        var deviceDate: CurrentDevice? = null

        init {
            binding.tvOperation.setOnSingleClickListener {
                // deviceDate stays null until the first bind, so a click before that does nothing.
                deviceDate?.let {
                    clickListenerCard?.accept(it)
                }
            }
        }

        fun bind(model: CurrentDevice) {
            binding.tvName.text = model.name
            binding.tvAddress.text = model.showText
            binding.tvOperation.text = binding.root.context.getString(R.string.device_unbind)
            binding.tvOperation.setVisible(clickable)
            // A null imgUrl and an empty imgUrl both fall back to the bundled watch icon.
            model.imgUrl?.let {
                if (it.isNotEmpty()){
                    binding.ivIcon.loadImageWithPlaceholder(it)
                }else {
                    binding.ivIcon.setImageResource(R.drawable.icon_device_watch)
                }
            }?: run {
                binding.ivIcon.setImageResource(R.drawable.icon_device_watch)
            }
        }
    }

}
