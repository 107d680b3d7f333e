/*
 * Binds hex colour strings to list rows. Each row shows a round colour swatch, an extra mask when
 * the colour is pure white, and a check mark on the row whose position equals selectedPosition.
 * All holders share that one position value. Clicks go to the binder's onItemClickListener.
 */
package com.valrevo.device.dial.custom.my.style

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.ext.setVisible
import app.callback2.Callback
import com.skg.watchV9.R
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import com.valrevo.mvvm.base.widget.CircleImageView

class WallpaperDialTextColorItemViewBinder :
    BaseItemViewBinder<String, WallpaperDialTextColorItemViewBinder.ViewHolder>() {

    /**
     * Starts at 0, so the first row appears checked. Changing this value does not redraw rows by
     * itself. The affected rows need rebinding before the check mark moves.
     */
    var selectedPosition: Int = 0

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.viewdelegate_wallpaper_dial_text_color, parent, false)
        return ViewHolder(root, onItemClickListener)
    }

    inner class ViewHolder(itemView: View, listener: Callback<String>?) :
        BaseItemViewBinder.BaseViewHolder<String>(itemView, listener) {

        private val colorView: CircleImageView = itemView.findViewById(R.id.iv_text_color)
        private val maskView: ImageView = itemView.findViewById(R.id.iv_text_color_mask)
        private val checkedView: ImageView = itemView.findViewById(R.id.iv_checked)

        override fun bindData(colorHex: String) {
            // Color.parseColor throws IllegalArgumentException for strings that are not valid
            // colours, for example a hex string without the leading '#'.
            val color = Color.parseColor(colorHex)

            // 设置颜色
            colorView.setImageDrawable(ColorDrawable(color))

            // 是否显示遮罩：当颜色为白色，即值为 0xFFFFFFFF 时
            maskView.setVisible(Color.WHITE == color)

            // 是否显示选中勾选
            checkedView.setVisible(selectedPosition == adapterPosition)
        }

    }

}
