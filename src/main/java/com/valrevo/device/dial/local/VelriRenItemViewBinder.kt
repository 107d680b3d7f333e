/*
 * Binds each DBDialBean to the dial list item layout. A row shows the bean's name and loads its
 * cover at the width, height and diameter read from DeviceSettings. The callback given to the
 * binder is handed to every BaseViewHolder it creates, so all rows share one listener.
 */
package com.valrevo.device.dial.local

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.callback2.Callback
import app.device.DeviceSettings
import app.ext.loadImage
import com.skg.watchV9.R
import com.valrevo.database.entities.DBDialBean
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import com.valrevo.widget.DialView

class VelriRenItemViewBinder(
    private val listener: Callback<DBDialBean>
) : BaseItemViewBinder<DBDialBean, VelriRenItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.fragment_device_dial_list_item, parent, false)
        return ViewHolder(root, listener)
    }

    /**
     * Looks up the cover and name views once per holder, so bindData only sets values on them.
     */
    inner class ViewHolder(itemView: View, listener: Callback<DBDialBean>) :
        BaseItemViewBinder.BaseViewHolder<DBDialBean>(itemView, listener) {
        val cover = itemView.findViewById<DialView>(R.id.iv_cover)
        val name = itemView.findViewById<TextView>(R.id.tv_name)
        override fun bindData(model: DBDialBean) {
            this.name.text = model.name
            // Device dimensions are read again on each bind, so rows bound after a DeviceSettings
            // change use the new values. The same numbers size both the DialView targets and the
            // image load, with diameter also passed as a Float radius and default_device_img as
            // the fallback drawable.
            val width = DeviceSettings.getInstance().width
            val height = DeviceSettings.getInstance().height
            val diameter = DeviceSettings.getInstance().diameter
            cover.targetW = width
            cover.targetH = height
            cover.targetR = diameter.toFloat()
            cover.loadImage(model.coverUrl, width, height, diameter, R.drawable.default_device_img)
        }
    }
}
