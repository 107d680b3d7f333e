/*
 * Shows each DialImage as a list row: the add entry gets a plus icon and no delete button, and
 * every other entry loads its url with a placeholder and shows a delete button. onCreateViewHolder
 * inflates the row binding and hands the inherited item click listener to the holder. The holder
 * handles delete clicks itself.
 */
package com.valrevo.device.dial.custom.tg

import android.view.LayoutInflater
import android.view.ViewGroup
import app.callback2.Callback
import com.skg.watchV9.R
import com.valrevo.databinding.ActivityDeviceWatchDialImageItemBinding
import com.valrevo.device.dial.custom.tg.bean.DialImage
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import app.ext.loadImageWithPlaceholder
import app.ext.setOnSingleClickListener
import app.ext.setVisible

class DialImageViewBinder : BaseItemViewBinder<DialImage, DialImageViewBinder.ViewHolder>() {

    private var onItemDeleteListener: Callback<DialImage>? = null

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        return ViewHolder(
            ActivityDeviceWatchDialImageItemBinding.inflate(inflater, parent, false),
            onItemClickListener
        )
    }

    fun setOnItemDeleteListener(listener: Callback<DialImage>?) {
        onItemDeleteListener = listener
    }

    inner class ViewHolder(
        val viewBinding: ActivityDeviceWatchDialImageItemBinding,
        itemListener: Callback<DialImage>?
    ) : BaseViewHolder<DialImage>(viewBinding.root, itemListener) {

        init {
            viewBinding.ivDelete.setOnSingleClickListener {
                // The binder's listener is read at click time, not when the holder is created, so
                // setting it after rows exist still works. The row must already be bound so that
                // item is set.
                onItemDeleteListener?.accept(item!!)
            }
        }

        override fun bindData(model: DialImage) {
            // The add entry hides the delete button so that it cannot be removed like an image.
            if (model.isAddItem()) {
                viewBinding.ivDelete.setVisible(false)
                viewBinding.ivImage.setImageResource(R.drawable.custom_dial_image_plus)
            } else {
                viewBinding.ivDelete.setVisible(true)
                viewBinding.ivImage.loadImageWithPlaceholder(model.url)
            }
        }
    }
}
