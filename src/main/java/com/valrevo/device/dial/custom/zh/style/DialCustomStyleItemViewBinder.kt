/*
 * Binds one DialCustomStyleItem into a list row. The holder finds its three image views once, then
 * on each bind shows the item's background bitmap, its tinted text bitmap, and a check mark whose
 * visibility follows the checked flag. The listener given to the binder is passed to every holder
 * through BaseViewHolder.
 */
package com.valrevo.device.dial.custom.zh.style

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.callback2.Callback
import app.ext.setVisible
import com.skg.watchV9.R
import com.valrevo.device.dial.custom.zh.bean.DialCustomStyleItem
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder

class DialCustomStyleItemViewBinder(private val listener: Callback<DialCustomStyleItem>) : BaseItemViewBinder<DialCustomStyleItem, DialCustomStyleItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false, so the view is returned unattached and parent only supplies
        // layout params.
        val root = inflater.inflate(R.layout.viewdelegate_custom_dial_text_style, parent, false)
        return ViewHolder(root, listener)
    }

    class ViewHolder(itemView: View, listener: Callback<DialCustomStyleItem>) : BaseViewHolder<DialCustomStyleItem>(itemView, listener) {
        /**
         * The lookups run once per holder, and the views are reused on every later bind.
         */
        private val mBgImage: ImageView = itemView.findViewById(R.id.iv_custom_bg)
        private val mTextStyleImage: ImageView = itemView.findViewById(R.id.iv_text_style)
        private val mCheckedImage: ImageView = itemView.findViewById(R.id.iv_checked)

        override fun bindData(model: DialCustomStyleItem) {
            mBgImage.setImageBitmap(model.customDialBg)
            mTextStyleImage.setImageBitmap(model.customDialTextBg)
            // Visibility tracks model.checked, so a rebind after the flag changes updates the
            // mark.
            mCheckedImage.setVisible(model.checked)
        }
    }
}
