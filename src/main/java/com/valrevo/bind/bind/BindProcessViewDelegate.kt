/*
 * Renders one bind-process row in a multitype list. onCreateViewHolder inflates the row layout and
 * hands the inherited item click listener to a ViewHolder. bindData then picks the status text
 * from the model's step and the icon from its state. A row whose state is 1 spins its icon with a
 * rotation loaded once per holder.
 */
package com.valrevo.bind.bind

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityBindProcessListItemBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import model.BindProcess
import listener.OnItemClickListener

class BindProcessViewDelegate :
    BaseItemViewBinder<BindProcess, BindProcessViewDelegate.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            ActivityBindProcessListItemBinding.inflate(
                inflater,
                parent,
                false
            ), mItemClickListener
        )
    }

    companion object {
        // 按状态索引的图标：0、1 进行中，2 完成，3、4 错误
        private val icons = arrayOf(
            R.mipmap.bind_running_icon,
            R.mipmap.bind_running_icon,
            R.mipmap.bind_completed_icon,
            R.mipmap.bind_error_icon,
            R.mipmap.bind_error_icon
        )
    }

    class ViewHolder(
        private val binding: ActivityBindProcessListItemBinding,
        listener: OnItemClickListener<BindProcess>?
    ) :
        BaseViewHolder<BindProcess>(binding.root, listener) {
        /**
         * Each holder loads its own Animation instance, so rows spin independently, and a holder
         * reuses it on every rebind.
         */
        private val rotateAnimation: Animation = AnimationUtils.loadAnimation(
            binding.root.context,
            R.anim.binding_rotate_anim
        )

        init {
            // 设置动画插值器，使旋转速度保持均匀
            val interpolator: Interpolator = LinearInterpolator()
            rotateAnimation.interpolator = interpolator
        }

        override fun bindData(model: BindProcess) {
            // Only steps 4, 5 and 6 have text, and any other step leaves the text view as it
            // already was.
            when (model.step) {
                4 -> binding.tvStatus.setText(R.string.bind_connect0)
                5 -> binding.tvStatus.setText(R.string.bind_with_server0)
                6 -> binding.tvStatus.setText(R.string.bind_with_device0)
            }
            // State indexes the icons array directly, so it must be 0 to 4; any other value throws
            // ArrayIndexOutOfBoundsException.
            binding.ivIcon.setImageResource(icons[model.state])
            // Only state 1 spins, so state 0 shows the same running icon standing still. Clearing
            // on every other state stops a spin left from a previous bind of this recycled holder.
            if (model.state == 1) {
                binding.ivIcon.startAnimation(rotateAnimation)
            } else {
                binding.ivIcon.clearAnimation()
            }
        }
    }
}
