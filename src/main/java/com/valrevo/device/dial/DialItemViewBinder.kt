/*
 * Binds Dial items into the dial list cell layout, showing each dial's name and loading its cover
 * into the image view. The click listener is not used here and is only passed on to the base view
 * holder.
 */
package com.valrevo.device.dial

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.skg.watchV9.R
import com.valrevo.device.dial.bean.Dial
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import ext.bindHelper
import listener.OnItemClickListener

/**
 *   desc   : 表盘列表
 */
class DialItemViewBinder(private val listener: OnItemClickListener<Dial>) : BaseItemViewBinder<Dial, DialItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder = ViewHolder(inflater.inflate(R.layout.fragment_device_dial_list_item, parent, false), listener)

    class ViewHolder(itemView: View, listener: OnItemClickListener<Dial>) : BaseItemViewBinder.BaseViewHolder<Dial>(itemView, listener) {
        // Both views are looked up once per holder, so rebinding a recycled cell reuses them.
        private val cover: ImageView = itemView.findViewById(R.id.iv_cover)
        private val name: TextView = itemView.findViewById(R.id.tv_name)

        // Called for each bind, including recycled cells, so both the name and the cover are set
        // again every time.
        override fun bindData(model: Dial) {
            name.text = model.name
            cover.bindHelper(model.cover)
        }
    }

}
