/*
 * Saves the user's chosen city as JSON in shared preferences under the "selected_city" key, or
 * deletes that key when no city is given.
 */
package com.valrevo.device.weather.city

import android.app.Application
import app.chart.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.valrevo.device.weather.city.bean.CityItem
import com.valrevo.mvvm.base.BaseModel
import com.valrevo.mvvm.base.DataViewModel
import javax.inject.Inject

class SelectPlaceViewModel @Inject constructor(
    application: Application,
    model: BaseModel,
) : DataViewModel<BaseModel>(application, model) {

    /**
     * Save selected city to local cache.
     */
    fun saveSelectedCity(city: CityItem?) {
        if (city != null) {
            val cityJson = PermissionUtils.gson.toJson(city)
            SPUtils.getInstance().put("selected_city", cityJson)
        } else {
            // A null city clears the entry so no earlier choice is left behind.
            SPUtils.getInstance().remove("selected_city")
        }
    }
}
