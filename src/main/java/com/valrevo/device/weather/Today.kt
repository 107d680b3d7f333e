/*
 * Holds current conditions that Gson fills from JSON. Temperatures accept two key spellings, and
 * every field except icon is nullable with a null default.
 */
package com.valrevo.device.weather

import com.google.gson.annotations.SerializedName
import com.valrevo.mvvm.base.bean.BaseBean

data class Today(
    @SerializedName(value = "weather_type")
    val weather_type: String? = null,
    @SerializedName(value = "icon") val icon: String,
    @SerializedName(value = "temp", alternate = ["current_temp"]) val current_temp: String? = null,
    @SerializedName(value = "tempMax", alternate = ["max_temp"])
    val max_temp: String? = null,
    @SerializedName(value = "tempMin", alternate = ["min_temp"])
    val min_temp: String? = null,
    val humidity: String? = null,
    val uV: String? = null,
    val pM: String? = null
) : BaseBean {

    /**
     * Lists every field except icon, with null values shown as the text null.
     */
    override fun toString(): String {
        return "Today{" +
                "weather_type='" + weather_type + '\'' +
                ", current_temp='" + current_temp + '\'' +
                ", max_temp='" + max_temp + '\'' +
                ", min_temp='" + min_temp + '\'' +
                ", humidity='" + humidity + '\'' +
                ", UV='" + uV + '\'' +
                ", PM='" + pM + '\'' +
                '}'
    }
}
