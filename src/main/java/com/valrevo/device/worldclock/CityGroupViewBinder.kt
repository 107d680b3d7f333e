/*
 * Renders the first-letter headers in the world-clock time zone list: each String item is written
 * into firstLetterText, and the binder's click callback, read when the holder is created, is
 * passed to the holder's base class.
 */
package com.valrevo.device.worldclock

import android.view.LayoutInflater
import android.view.ViewGroup
import app.callback2.Callback
import com.valrevo.databinding.DeviceWorldClockLetterItemBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder

class CityGroupViewBinder :
    BaseItemViewBinder<String, CityGroupViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(DeviceWorldClockLetterItemBinding.inflate(inflater, parent, false), onItemClickListener)

    class ViewHolder(val viewBinding: DeviceWorldClockLetterItemBinding, onItemClickListener: Callback<String>?) :
        BaseItemViewBinder.BaseViewHolder<String>(viewBinding.root, onItemClickListener) {

        override fun bindData(model: String) {
            viewBinding.firstLetterText.text = model
        }
    }
}
