/*
 * Renders the fixed add-device entry of a multi-type device list. The holder inflates its layout
 * and passes the binder's onItemClickListener to BaseViewHolder, which handles the click.
 */
package com.valrevo.devicelist

import android.view.LayoutInflater
import android.view.ViewGroup
import app.callback2.Callback
import com.valrevo.databinding.ActivityDeviceManageAddDeviceBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder

/**
 * 单纯占位条目
 */
class AddDeviceViewBinder : BaseItemViewBinder<AddDevice, AddDeviceViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ActivityDeviceManageAddDeviceBinding.inflate(inflater, parent, false)

        return ViewHolder(binding, onItemClickListener)
    }

    class ViewHolder(
        binding: ActivityDeviceManageAddDeviceBinding,
        itemClickListener: Callback<AddDevice>?
    ) : BaseViewHolder<AddDevice>(binding.root, itemClickListener) {
        /**
         * Nothing is bound because AddDevice carries no fields, so every instance shows the same
         * layout.
         */
        override fun bindData(model: AddDevice) {

        }
    }

}
