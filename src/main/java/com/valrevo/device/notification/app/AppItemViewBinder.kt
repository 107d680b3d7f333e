/*
 * Supplies list rows for AppItem entries: each row shows the app's icon, name and an on/off
 * switch, and reports a user flip of that switch to the OnItemChangeListener given to the binder.
 * onCreateViewHolder inflates the row binding and hands it the inherited onItemClickListener, and
 * bindData fills the row from the model each time the row is bound or reused.
 */
package com.valrevo.device.notification.app

import android.view.LayoutInflater
import android.view.ViewGroup
import app.callback2.Callback
import app.ext.invisible
import app.ext.setVisible
import apps.AppItem
import com.valrevo.databinding.ActivityDeviceNotificationAppsItemBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder

class AppItemViewBinder(private val listener: OnItemChangeListener) : BaseItemViewBinder<AppItem, AppItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val inflate = ActivityDeviceNotificationAppsItemBinding.inflate(inflater, parent, false)
        return ViewHolder(inflate, onItemClickListener)
    }

    inner class ViewHolder(val binding: ActivityDeviceNotificationAppsItemBinding, listener: Callback<AppItem>?) :
        BaseViewHolder<AppItem>(binding.root, listener) {
        init {
            // Only user presses count here: setting isChecked in bindData also fires this
            // listener, but isPressed is false then, so rebinding neither changes the item nor
            // notifies the listener.
            binding.scEnable.setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.isPressed) {
                    item!!.selected = isChecked
                    this@AppItemViewBinder.listener.onItemChanged(this@ViewHolder.item!!)
                }
            }
        }

        override fun bindData(model: AppItem) {
            val icon = model.icon
            if (icon == null) {
                binding.ivLogo.invisible()
            } else {
                binding.ivLogo.setVisible(true)
                binding.ivLogo.setImageDrawable(icon)
            }
            binding.tvName.text = model.name
            binding.scEnable.isChecked = model.selected
        }
    }

    /**
     * 视图数据改变监听器
     */
    interface OnItemChangeListener {
        /**
         * 应用开关改变
         */
        fun onItemChanged(item: AppItem)
    }
}
