/*
 * Binds CityItem rows in the weather city list to the city-name layout, showing only cityName, and
 * passes the binder's click callback into each holder so a row tap reports its CityItem.
 */
package com.valrevo.device.weather.city.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.callback2.Callback
import com.valrevo.databinding.ItemCityNameBinding
import com.valrevo.device.weather.city.bean.CityItem
import com.valrevo.mvvm.base.multitype.BaseItemViewBinder

class CityItemViewBinder :
    BaseItemViewBinder<CityItem, CityItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(ItemCityNameBinding.inflate(inflater, parent, false), onItemClickListener)

    /**
     * It is declared inner, unlike the header holder, so it holds a reference to its binder
     * instance.
     */
    inner class ViewHolder(val viewBinding: ItemCityNameBinding, onItemClickListener: Callback<CityItem>?) :
        BaseItemViewBinder.BaseViewHolder<CityItem>(viewBinding.root, onItemClickListener) {

        override fun bindData(model: CityItem) {
            viewBinding.tvName.text = model.cityName
        }
    }
}
