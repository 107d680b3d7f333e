/*
 * Renders one style cell of the custom dial picker. The holder looks up its three image views
 * once, when it is created. bindData shows the item's background and text bitmaps, and shows the
 * check mark only when the item is checked.
 */
package com.valrevo.device.dial.custom.tg.style

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.skg.watchV9.R
import com.valrevo.device.dial.custom.tg.bean.TGDialCustomStyleItem
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import listener.OnItemClickListener
import app.ext.setVisible

class TGDialCustomStyleItemViewBinder(private val listener: OnItemClickListener<TGDialCustomStyleItem>) : BaseItemViewBinder<TGDialCustomStyleItem, TGDialCustomStyleItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.viewdelegate_custom_dial_text_style, parent, false)
        // The click listener is passed on to the base holder rather than set here.
        return ViewHolder(root, listener)
    }

    class ViewHolder(itemView: View, listener: OnItemClickListener<TGDialCustomStyleItem>) : BaseItemViewBinder.BaseViewHolder<TGDialCustomStyleItem>(itemView, listener) {

        val ivCustomBg = itemView.findViewById<ImageView>(R.id.iv_custom_bg)
        val ivTextStyle = itemView.findViewById<ImageView>(R.id.iv_text_style)
        val ivChecked = itemView.findViewById<ImageView>(R.id.iv_checked)

        override fun bindData(model: TGDialCustomStyleItem) {
            ivCustomBg.setImageBitmap(model.customDialBg)
            ivTextStyle.setImageBitmap(model.customDialTextBg)
            // Rebinding after the activity's notifyDataSetChanged is what moves the check mark
            // between cells.
            ivChecked.setVisible(model.checked)
        }
    }

}
