/*
 * Renders each time-style item as a dial thumbnail. The dial view is sized to the device width,
 * height and diameter from DeviceSettings, and the cover and time images are locked to the device
 * aspect ratio. A border color marks the checked item, then the background is loaded and a tinted
 * time image is laid over it. Nothing is kept between binds, so each rebind redoes every step from
 * the item and DeviceSettings.
 */
package com.valrevo.device.dial.custom.tg.v2

import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintSet
import app.callback2.Callback
import com.skg.watchV9.R
import com.valrevo.databinding.ViewdelegateCustomDialStyleV2Binding
import com.valrevo.device.dial.custom.tg.bean.TGDialCustomStyleV2Item
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import app.device.DeviceSettings
import app.ext.loadImageWithOptions
import app.image.BitmapTintHelper

class TGDialTimeStyleItemV2ViewBinder : BaseItemViewBinder<TGDialCustomStyleV2Item, TGDialTimeStyleItemV2ViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ViewdelegateCustomDialStyleV2Binding.inflate(inflater, parent, false)
        return ViewHolder(binding, onItemClickListener)
    }

    inner class ViewHolder(viewBinding: ViewdelegateCustomDialStyleV2Binding, listener: Callback<TGDialCustomStyleV2Item>?) : BaseViewHolder<TGDialCustomStyleV2Item>(viewBinding.root, listener) {

        /**
         * Kept so bindData can reach the child views, since the base holder only receives the
         * root.
         */
        private val viewBinding: ViewdelegateCustomDialStyleV2Binding = viewBinding

        override fun bindData(model: TGDialCustomStyleV2Item) {
            val w = DeviceSettings.getInstance().width
            val h = DeviceSettings.getInstance().height
            val r = DeviceSettings.getInstance().diameter
            viewBinding.dialView.targetW = w
            viewBinding.dialView.targetH = h
            viewBinding.dialView.targetR = (r).toFloat()

            // 设置表盘缩略图的比例
            val ratio = String.format("%d:%d", w, h)
            if (ratio.isNotEmpty()) {
                // Each ConstraintSet clones the root's current constraints and applies them back.
                // The second clone therefore already carries the cover ratio, for example
                // "454:454" for a 454 by 454 device. The root must be a ConstraintLayout for
                // applyTo to work.
                val coverConstraintSet = ConstraintSet()
                coverConstraintSet.clone(viewBinding.root)
                coverConstraintSet.setDimensionRatio(R.id.iv_cover, ratio)
                coverConstraintSet.applyTo(viewBinding.root)

                val timeConstraintSet = ConstraintSet()
                timeConstraintSet.clone(viewBinding.root)
                timeConstraintSet.setDimensionRatio(R.id.iv_time, ratio)
                timeConstraintSet.applyTo(viewBinding.root)
            }

            // 描边
            val context = viewBinding.root.context
            // Only the checked item gets dominant_color; every other item gets the gray border, so
            // the border changes only when items are rebound.
            viewBinding.dialView.borderColor = context.getColor(if (model.checked) R.color.dominant_color else R.color.gray_555555)

            // 加载背景图，本地路径为空时使用图片地址
            var bgPath = model.bgPath ?: ""
            // A null or empty local path falls back to bgImageUrl. If both are null, an empty path
            // is passed on.
            if (bgPath.isEmpty()) {
                bgPath = model.bgImageUrl ?: ""
            }
            viewBinding.dialView.loadImageWithOptions(bgPath, w, h, r, R.drawable.default_device_img)
            // 加载时间图片
            val timeImage = AppCompatResources.getDrawable(context, model.timeImageRes)
            // Only a BitmapDrawable is tinted and shown. Any other drawable type, such as a
            // vector, skips this step and leaves timeImage as it was.
            if (timeImage is BitmapDrawable) {
                // The drawable's bitmap and the item's timeColor go to BitmapTintHelper.tint, and
                // the returned bitmap is what is displayed.
                val dst = BitmapTintHelper.tint(timeImage.bitmap, model.timeColor)
                viewBinding.timeImage.setImageBitmap(dst)
            }
        }
    }
}
