/*
 * Binds each Dial into a grid cell from the list item layout. The name goes into the text view,
 * and the cover view is sized to the watch's width, height and diameter from DeviceSettings before
 * its image loads. The click callback given to the binder is handed to every ViewHolder through
 * its base class.
 */
package com.valrevo.device.dial.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.callback2.Callback
import com.skg.watchV9.R
import com.valrevo.device.dial.bean.Dial
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import com.valrevo.widget.DialView
import app.device.DeviceSettings
import app.ext.loadImage

class AlsaNexItemViewBinder(val listener: Callback<Dial>) : BaseItemViewBinder<Dial, AlsaNexItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.fragment_device_dial_list_item, parent, false)
        return ViewHolder(view, listener)
    }

    inner class ViewHolder(itemView: View, listener: Callback<Dial>) : BaseViewHolder<Dial>(itemView, listener) {

        private val cover: DialView = itemView.findViewById(R.id.iv_cover)
        private val title: TextView = itemView.findViewById(R.id.tv_name)

        override fun bindData(data: Dial) {
            title.text = data.name
            // Read for every bound row, so each cover follows the current device settings;
            // default_device_img is the drawable passed alongside the cover to loadImage.
            val width = DeviceSettings.getInstance().width
            val height = DeviceSettings.getInstance().height
            val diameter = DeviceSettings.getInstance().diameter
            cover.targetW = width
            cover.targetH = height
            cover.targetR = (diameter).toFloat()
            cover.loadImage(data.cover, width, height, diameter, R.drawable.default_device_img)
        }
    }
}
