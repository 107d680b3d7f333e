/*
 * Binds editable item rows and sends taps on a row's icon to a delete listener that is separate
 * from the row click listener. Because the holders are inner, they read the delete listener when
 * the icon is tapped. The icon shows add for group 1 and delete for any other group.
 */
package com.valrevo.device.zennetro.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.callback2.Callback
import app.ext.setOnSingleClickListener
import com.skg.watchV9.R
import com.valrevo.databinding.ItemEditZenneTroViewBinding
import com.valrevo.device.zennetro.bean.EditZenneTroBean
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder

class ItemEditZenneTroViewBinder : BaseItemViewBinder<EditZenneTroBean, ItemEditZenneTroViewBinder.ViewHolder>() {
    /**
     * The holders read this at tap time, so setting it affects holders that already exist.
     */
    private var onItemDeleteListener: Callback<EditZenneTroBean>? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(ItemEditZenneTroViewBinding.inflate(inflater, parent, false), onItemClickListener)
    }

    fun setOnItemDeleteListener(listener: Callback<EditZenneTroBean>?) {
        onItemDeleteListener = listener
    }

    inner class ViewHolder(viewBinding: ItemEditZenneTroViewBinding, listener: Callback<EditZenneTroBean>?) : BaseItemViewBinder.BaseViewHolder<EditZenneTroBean>(viewBinding.root, listener) {
        val binding: ItemEditZenneTroViewBinding

        init {
            binding = viewBinding
            // The !! on item throws if the icon is tapped while item is still null.
            binding.icon.setOnSingleClickListener { onItemDeleteListener?.accept(item!!) }
        }

        override fun bindData(model: EditZenneTroBean) {
            // Group type 1 shows the add icon, and 0 or any other value shows the delete icon.
            if (model.groupType==1 ) {
                binding.icon.setImageResource(R.drawable.ic_item_add)
            } else {
                binding.icon.setImageResource(R.drawable.ic_item_delete)
            }
            binding.nameText.setText(model.nameResId)
        }
    }
}
