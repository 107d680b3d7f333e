/*
 * Binds each MessageItem row to a name and a switch. A user tap on a row switch reports the item's
 * package name and new state to the OnToggleListener, while programmatic changes are ignored
 * through isPressed. The owning screen sets masterEnabled; while it is false, every switch shows
 * off whatever the item's own enable flag is.
 */
package com.valrevo.device.message

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.skg.watchV9.R

// Delegate 负责实现 Adapter 的 CreateViewHolder 和 BindViewHolder 两个步骤
class MessageViewDelegate(private val listener: OnToggleListener) : ItemViewDelegate<MessageItem, MessageViewDelegate.ViewHolder>() {

    interface OnToggleListener {
        fun onPackageToggled(packageName: String, enabled: Boolean)
    }

    // ViewHolder 仅是继承自 RecyclerView.ViewHoldder 封装一层
    class ViewHolder(itemView: View, listener: OnToggleListener) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView
        val enableSwitch: SwitchCompat
        /**
         * Set on each bind, so a recycled holder reports the item it currently shows. The switch
         * callback needs it to be non-null.
         */
        var item: MessageItem? = null

        init {
            nameView = itemView.findViewById(R.id.tv_name)
            enableSwitch = itemView.findViewById(R.id.sc_enable)
            // The isPressed check keeps the isChecked assignment in onBindViewHolder from firing
            // the listener.
            enableSwitch.setOnCheckedChangeListener { button, isChecked ->
                if (button.isPressed) {
                    listener.onPackageToggled(item?.packageName!!, isChecked)
                }
            }
        }
    }

    var masterEnabled: Boolean = false

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
    ): ViewHolder {
        // 创建 ViewHolder, 这边进行 view 的创建;
        val root =
            LayoutInflater.from(context).inflate(
                R.layout.activity_device_message_item,
                parent,
                false,
            )
        return ViewHolder(root, listener)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        item: MessageItem,
    ) {
        // 绑定 ViewHolder, 这边进行 view 的绑定
        holder.nameView.text = item.name
        holder.enableSwitch.let {
            // Example: masterEnabled false with item.enable true shows the switch off; both true
            // shows it on.
            it.isChecked = if (masterEnabled) item.enable else false
        }

        // This assignment comes after isChecked is set, which works because programmatic isChecked
        // changes are filtered out by isPressed.
        holder.item = item
    }
}
