/*
 * Binds section-header strings in the weather city list to the first-letter item layout, showing
 * the string as is; the binder's click callback is handed to each new holder when it is created.
 */
package com.valrevo.device.weather.city.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.callback2.Callback
import com.valrevo.databinding.ItemCityFirstLetterBinding
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder

class CityGroupViewBinder :
    BaseItemViewBinder<String, CityGroupViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(ItemCityFirstLetterBinding.inflate(inflater, parent, false), onItemClickListener)

    class ViewHolder(val viewBinding: ItemCityFirstLetterBinding, onItemClickListener: Callback<String>?) :
        BaseItemViewBinder.BaseViewHolder<String>(viewBinding.root, onItemClickListener) {

        override fun bindData(model: String) {
            viewBinding.tvFirstLetter.text = model
        }
    }
}
