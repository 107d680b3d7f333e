/*
 * Binds one row of the bind-progress list, taking a Size whose width picks the step label and
 * whose height picks the status icon. Each ViewHolder loads its own rotate animation once and
 * reuses it across rebinds. The icon spins while the status is 1 and stops for any other status.
 */
package com.valrevo.onboarding.bind

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import app.callback2.Callback
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityBindProcessListItemBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import app.geometry.Size

class BindProcessViewDelegate : BaseItemViewBinder<Size, BindProcessViewDelegate.ViewHolder>() {
    companion object {
        // Icon for each step status, indexed by the status value
        private val iconIds = arrayOf(
            R.drawable.bind_running_icon,
            R.drawable.bind_running_icon,
            R.drawable.bind_completed_icon,
            R.drawable.bind_error_icon,
            R.drawable.bind_error_icon,
        )
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ActivityBindProcessListItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding, onItemClickListener)
    }

    class ViewHolder(viewBinding: ActivityBindProcessListItemBinding, itemClickListener: Callback<Size>?) :
        BaseItemViewBinder.BaseViewHolder<Size>(viewBinding.root, itemClickListener) {

        private val binding: ActivityBindProcessListItemBinding = viewBinding
        /**
         * Loaded once per holder rather than on each bind.
         */
        private val rotateAnimation: Animation = AnimationUtils.loadAnimation(viewBinding.root.context, R.anim.binding_rotate_anim)

        init {
            // A linear interpolator keeps the spin speed constant through each turn.
            rotateAnimation.interpolator = LinearInterpolator()
        }

        override fun bindData(model: Size) {
            // Only widths 4, 5 and 6 have labels; any other width keeps whatever text the recycled
            // row showed before.
            val text = when (model.getWidth()) {
                4 -> R.string.bind_connect0
                5 -> R.string.bind_with_server0
                6 -> R.string.bind_with_device0
                else -> 0
            }
            if (text != 0) {
                binding.tvName.setText(text)
            }
            // A height outside 0..4 throws ArrayIndexOutOfBoundsException.
            binding.ivIcon.setImageResource(iconIds[model.getHeight()])
            if (model.getHeight() == 1) {
                binding.ivIcon.startAnimation(rotateAnimation)
            } else {
                // Needed because a recycled holder may still be spinning from an earlier item
                // whose status was 1.
                binding.ivIcon.clearAnimation()
            }
        }
    }
}
