/*
 * Carries a city name, address and country; Gson reads the name from either a "city" or a "name"
 * key.
 */
package com.valrevo.device.weather

import com.google.gson.annotations.SerializedName
import com.valrevo.mvvm.base.bean.BaseBean

class City(
    @SerializedName(value = "city", alternate = ["name"]) val city: String,
    val address: String,
    val country: String
) : BaseBean {
}
