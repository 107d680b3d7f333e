/*
 * Shows a women-health state as a list item. It loads a background image through Glide, sized to
 * the screen width minus the side margins with a height that keeps the image's aspect ratio, and
 * sets it as the layout background once it is ready. It then shows the state text, or a no-data
 * label when the state is null or empty. getImageSize reads only the image's bounds, so no pixels
 * are decoded just to measure it.
 */
package com.valrevo.state.viewdelegate

import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import app.callback2.Callback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.skg.watchV9.R
import com.valrevo.databinding.FragmentStateItemWomanHealthBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import com.valrevo.state.bean.WomenHealthState
import app.ext.gone
import app.ext.visible
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.blankj.utilcode.util.ScreenUtils

class WomenHealthStateViewBinder : BaseItemViewBinder<WomenHealthState, WomenHealthStateViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = FragmentStateItemWomanHealthBinding.inflate(inflater, parent, false)
        return ViewHolder(binding, onItemClickListener)
    }

    inner class ViewHolder(val viewBinding: FragmentStateItemWomanHealthBinding, onPositionClick: Callback<WomenHealthState>?) : BaseItemViewBinder.BaseViewHolder<WomenHealthState>(viewBinding.root, onPositionClick) {

        override fun bindData(model: WomenHealthState) {
            // The size is computed again on every bind.
            val (width, height)  = getImageSize()
            Glide.with(viewBinding.womanHealthLayout).load(R.drawable.state_woman_health_bg)
                .format(DecodeFormat.PREFER_RGB_565)
                .override(width,height).
                into(object : SimpleTarget<Drawable>(){
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    // The background changes only when loading finishes, so until then the layout
                    // keeps whatever background it had before.
                    viewBinding.womanHealthLayout.background = resource
                }
            })

            if (model.state.isNullOrEmpty()) {
                viewBinding.womanHealthTxt.gone()
                viewBinding.noDataTxt.visible()
            } else {
                viewBinding.womanHealthTxt.text = model.state
                viewBinding.womanHealthTxt.visible()
                viewBinding.noDataTxt.gone()
            }
        }

        fun getImageSize():Pair<Int, Int>{
            val resources = itemView.context.resources
            // 计算视图可用的宽度
            val horizontalPadding = resources.getDimensionPixelSize(R.dimen.dp_13) * 2 // 水平边距
            // For example, a 1080 px screen with dp_13 at 39 px gives a width of 1080 − 78 = 1002.
            val viewWidth = ScreenUtils.getScreenWidth() - horizontalPadding
            // 加载图片获取原始尺寸
            val options = BitmapFactory.Options().apply {
                // In this mode decodeResource allocates no bitmap and only fills outWidth and
                // outHeight.
                inJustDecodeBounds = true
            }
            BitmapFactory.decodeResource(resources, R.drawable.state_woman_health_bg, options)

            // 计算等比例的高度
            val ratio = options.outWidth.toFloat() / options.outHeight.toFloat()
            // For example, a 750×300 image gives a ratio of 2.5, and a width of 1002 gives 400.8,
            // which truncates to a height of 400.
            val viewHeight = (viewWidth / ratio).toInt()

            options.apply {
                inJustDecodeBounds = false
            }

            return Pair(viewWidth, viewHeight)
        }
    }
}
