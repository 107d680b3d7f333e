/*
 * Shows each ContactsInfo as a row with name and phone, plus a delete icon that appears only while
 * the binder-wide deleteMode flag is on. Each holder wires its delete icon once when it is
 * created, and the icon reports the holder's current item to onItemDeleteListener.
 */
package com.valrevo.device.topcontacts

import android.view.LayoutInflater
import android.view.ViewGroup
import app.callback2.Callback
import app.ext.setOnSingleClickListener
import app.ext.setVisible
import com.valrevo.databinding.ViewdelegateTopContactsBinding
import com.valrevo.device.topcontacts.bean.ContactsInfo
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder

/**
 * 联系人列表适配器
 */
internal class ContactsListViewBinder :
    BaseItemViewBinder<ContactsInfo, ContactsListViewBinder.ViewHolder>() {

    /** 是否是删除模式 */
    var deleteMode = false

    /** 删除项 监听 */
    var onItemDeleteListener: Callback<ContactsInfo>? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ViewdelegateTopContactsBinding.inflate(inflater, parent, false)
        // The binder's current onItemClickListener is handed over here, so it should be set before
        // the first rows are created.
        return ViewHolder(binding, onItemClickListener)
    }

    /**
     * view hold
     * @property binding ViewdelegateTopContactsBinding
     */
    inner class ViewHolder(
        private val binding: ViewdelegateTopContactsBinding,
        onItemClickListener: Callback<ContactsInfo>?,
    ) :
        BaseItemViewBinder.BaseViewHolder<ContactsInfo>(binding.root, onItemClickListener) {

        init {
            binding.ivDelete.setOnSingleClickListener {
                // The listener is read at click time, so setting it after holders exist still
                // works; item!! throws if the icon is tapped before the holder has been bound.
                onItemDeleteListener?.accept(item!!)
            }
        }

        override fun bindData(model: ContactsInfo) {
            binding.tvName.text = model.name
            binding.tvPhone.text = model.phoneNum
            // deleteMode is only read here during binding, so toggling it shows up only after the
            // owner rebinds the rows, for example with notifyDataSetChanged.
            binding.ivDelete.setVisible(deleteMode)
        }
    }
}
