/*
 * Shows one Dial in a list row: its name, plus a cover image that is sized and shaped like the
 * device screen. On each bind, the holder reads the screen's width, height and diameter from
 * DeviceSettings. It passes them to the DialView and to the image loader, then rewrites the
 * cover's ConstraintLayout dimension ratio to width:height. The Callback given to the binder is
 * handed to every ViewHolder it creates, through the base holder.
 */
package com.valrevo.device

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.callback2.Callback
import app.device.DeviceSettings
import app.ext.loadImage
import com.skg.watchV9.R
import com.valrevo.device.dial.bean.Dial
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import com.valrevo.widget.DialView

class MyDialItemViewBinder(
    val listener: Callback<Dial>
) :
    BaseItemViewBinder<Dial, MyDialItemViewBinder.ViewHolder>() {


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.fragment_user_mydial_list_item, parent, false)
        return ViewHolder(view, listener)
    }

    inner class ViewHolder(itemView: View, listener: Callback<Dial>) :
        BaseItemViewBinder.BaseViewHolder<Dial>(itemView, listener) {
        /**
         * The cast requires the row layout's root to be a ConstraintLayout; any other root fails
         * with ClassCastException when the holder is created.
         */
        val rootLayout = itemView as ConstraintLayout
        val coverView = itemView.findViewById<DialView>(R.id.iv_cover)
        val nameView = itemView.findViewById<TextView>(R.id.tv_name)

        override fun bindData(item: Dial) {
            nameView.text = item.name
            //屏幕宽高
            val screenW = DeviceSettings.getInstance().width
            val screenH = DeviceSettings.getInstance().height
            val screenR = DeviceSettings.getInstance().diameter
            with(coverView) {
                targetW = screenW
                targetH = screenH
                // The diameter is an integer setting but DialView takes it as a float.
                targetR = screenR.toFloat()
            }
            // 计算屏幕宽高比
            val dimensionRatio = "%d:%d".format(screenW, screenH)
            // The same screen dimensions go to the loader, so the bitmap matches the target size
            // set on the view just above.
            coverView.loadImage(item.cover, screenW, screenH, screenR, R.drawable.default_device_img)
            //动态计算设置表盘图片尺寸
            if (dimensionRatio.isNotEmpty()) {
                // Cloning copies the row's current constraints, so only the cover's ratio changes
                // when applied. For example, a 466 by 466 screen gives "466:466", a square cover.
                val constraintSet = ConstraintSet()
                constraintSet.clone(rootLayout)
                constraintSet.setDimensionRatio(R.id.iv_cover, dimensionRatio)
                constraintSet.applyTo(rootLayout)
            }
        }
    }
}
