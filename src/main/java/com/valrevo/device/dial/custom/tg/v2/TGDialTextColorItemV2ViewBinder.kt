/*
 * Binds hex color strings to color swatch rows in a list, each with a fill, a mask and a check
 * mark. The binder's own selectedPosition field is read by every holder at bind time. After
 * changing it, the adapter must rebind the old and new rows for the check and the mask to move.
 * Each holder gets the inherited onItemClickListener.
 */
package com.valrevo.device.dial.custom.tg.v2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.callback2.Callback
import com.skg.watchV9.R
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import com.valrevo.mvvm.base.widget.CircleImageView
import app.ext.setVisible

class TGDialTextColorItemV2ViewBinder : BaseItemViewBinder<String, TGDialTextColorItemV2ViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val rootView = inflater.inflate(R.layout.viewdelegate_wallpaper_dial_text_color, parent, false)
        return ViewHolder(rootView, onItemClickListener)
    }

    /**
     * Inner so that bindData can read the outer binder's selectedPosition.
     */
    inner class ViewHolder(itemView: View, listener: Callback<String>?) : BaseViewHolder<String>(itemView, listener) {

        private val colorView: CircleImageView = itemView.findViewById(R.id.iv_text_color)
        private val maskView: ImageView = itemView.findViewById(R.id.iv_text_color_mask)
        private val checkView: ImageView = itemView.findViewById(R.id.iv_checked)

        override fun bindData(colorHex: String) {
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
            // every item must be a valid color such as "#FF0000".
            val colorValue= Color.parseColor(colorHex)
            colorView.setImageDrawable(ColorDrawable(colorValue))
            // 白色或黑色且未选中时显示掩模
            maskView.setVisible(selectedPosition != absoluteAdapterPosition && (-0x1 == colorValue || -0x1000000 == colorValue))
            // With the default selectedPosition of 0, the first row starts out checked.
            checkView.setVisible(selectedPosition == absoluteAdapterPosition)
        }
    }

    // 当前选中项索引值
    var selectedPosition = 0
}
