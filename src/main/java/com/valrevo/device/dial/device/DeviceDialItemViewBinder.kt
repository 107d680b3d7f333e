/*
 * Binds each DisplayState to a grid cell that shows a name, a cover image sized from
 * DeviceSettings, and a delete icon. The cover border and the image loader depend on the item's
 * isVisible and isChecked flags, and the delete icon appears only in delete mode. Row clicks use
 * the base class listener, which each view holder captures when it is created. Delete clicks
 * instead read onItemDeleteListener at the moment of the tap.
 */
package com.valrevo.device.dial.device

import android.view.LayoutInflater
import android.view.ViewGroup
import app.callback2.Callback
import com.skg.watchV9.R
import com.valrevo.databinding.FragmentDeviceAlsaNexItemBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import app.ext.loadImage
import app.ext.loadImageWithOptions
import app.ext.setOnSingleClickListener
import app.ext.setVisible
import belvalia.injection.DisplayState
import app.device.DeviceSettings

class DeviceDialItemViewBinder :
    BaseItemViewBinder<DisplayState, DeviceDialItemViewBinder.ViewHolder>() {

    private var onItemDeleteListener: Callback<DisplayState>? = null
    /**
     * Read only in bindData, so a change shows on a row only after that row is bound again.
     */
    var isDeleteMode = false

    fun setOnItemDeleteListener(onItemDeleteListener: Callback<DisplayState>?) {
        this.onItemDeleteListener = onItemDeleteListener
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val viewBinding = FragmentDeviceAlsaNexItemBinding.inflate(inflater, parent, false)
        // The click listener is passed in here, so it must be set before any view holder is
        // created.
        return ViewHolder(viewBinding, onItemClickListener)
    }

    inner class ViewHolder(
        private val viewBinding: FragmentDeviceAlsaNexItemBinding,
        onItemClickListener: Callback<DisplayState>?
    ) : BaseViewHolder<DisplayState>(viewBinding.root, onItemClickListener) {

        init {
            viewBinding.deleteIcon.setOnSingleClickListener {
                // The field is read at tap time, so a listener set after the rows exist still
                // receives the click.
                onItemDeleteListener?.accept(item!!)
            }
        }

        public override fun bindData(model: DisplayState) {
            // An empty title falls back to the item's width number.
            viewBinding.nameText.text = model.title.ifEmpty {
                model.width.toString()
            }
            val settings = DeviceSettings.getInstance()
            val width = settings.width
            val height = settings.height
            val diameter = settings.diameter

            with(viewBinding.cover) {
                targetW = width
                targetH = height
                targetR = diameter.toFloat()
            }
            // 获取colors.xml中的color
            val colorResId = if (model.isVisible) R.color.dominant_color else R.color.gray_555555
            val color = viewBinding.cover.context.getColor(colorResId)
            viewBinding.cover.borderColor = color

            val cover = viewBinding.cover
            // Items with isChecked set go through loadImageWithOptions and the rest through
            // loadImage, both with the same size and drawable arguments.
            if (model.isChecked) {
                cover.loadImageWithOptions(model.summary, width, height, diameter, R.drawable.default_device_img)
            } else {
                cover.loadImage(model.summary, width, height, diameter, R.drawable.default_device_img)
            }

            viewBinding.deleteIcon.setVisible(isDeleteMode && model.isEnabled)
        }
    }
}
