/*
 * Turns Dial items into list rows that show each dial's name and cover image. The click listener
 * given to the binder is passed to every view holder it creates, so all rows report clicks to the
 * same listener.
 */
package com.valrevo.user

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.skg.watchV9.R
import com.valrevo.device.dial.bean.Dial
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder
import listener.OnItemClickListener
import ui.bindHelper

class MyDialItemViewBinder(private val listener: OnItemClickListener<Dial>)
    : BaseItemViewBinder<Dial, MyDialItemViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.fragment_user_mydial_list_item, parent, false)
        return ViewHolder(root, listener)
    }

    class ViewHolder(root: View, listener: OnItemClickListener<Dial>)
        : BaseViewHolder<Dial>(root, listener) {

        /**
         * Both views are found once, when the holder is built, so bindData only assigns values.
         */
        private val coverView = root.findViewById<ImageView>(R.id.iv_cover)
        private val nameView = root.findViewById<TextView>(R.id.tv_name)

        override fun bindData(model: Dial) {
            nameView.text = model.name
            bindHelper(coverView, model.cover)
        }
    }
}
