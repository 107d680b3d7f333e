/*
 * Holds one day of forecast data that Gson fills from JSON, accepting two key spellings for each
 * temperature, with an optional date kept outside the constructor.
 */
package com.valrevo.device.weather

import com.google.gson.annotations.SerializedName
import com.valrevo.mvvm.base.bean.BaseBean

data class Daily(
    @SerializedName(value = "weather_type") val weather_type: String
    , @SerializedName(value = "iconDay") val iconDay: String
    , @SerializedName(value = "tempMax", alternate = ["max_temp"]) val max_temp: String? = null
    , @SerializedName(value = "tempMin", alternate = ["min_temp"]) val min_temp: String? = null
    , val uvIndex: String? = null
    , val sunrise: String? = null
    , val sunset: String? = null
) : BaseBean {

    /**
     * Declared in the body, so it is left out of the data class's equals, hashCode, copy and
     * component functions.
     */
    var fxDate :String?=null

    /**
     * Shows only the weather type and temperature range; icon, UV index, sun times and date are
     * not included.
     */
    override fun toString(): String {
        return "Daily{" +
                "weather_type='" + weather_type + '\'' +
                ", max_temp='" + max_temp + '\'' +
                ", min_temp='" + min_temp + '\'' +
                '}'
    }
}
