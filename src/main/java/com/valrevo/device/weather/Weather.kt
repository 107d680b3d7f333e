/*
 * Holds a weather payload read by Gson, whose alternate keys let differently named JSON fields
 * fill the same property, and converts it into the SDK's TGWeather. toTGWeather reads today's
 * values through the today helpers, which choose between top-level fields, the today object and
 * the first daily entry. A missing or non-integer value becomes 0. Sunrise and sunset come from
 * the first daily entry, and the forecast list comes from the daily entries after it.
 */
package com.valrevo.device.weather

import com.google.gson.annotations.SerializedName
import com.valrevo.mvvm.base.bean.BaseBean
import com.talbeto.sdk.bean.TGWeather
import app.device.sync.WeatherIconMapper

// 天气的data class
data class Weather(
    val weather_type: String,
    val current_temp: String? = null,
    val max_temp: String? = null,
    val min_temp: String? = null,
    val humidity: String? = null,
    @SerializedName(value = "UV")
    val uV: String? = null,
    @SerializedName(value = "PM")
    val pM: String? = null,
    @SerializedName(value = "aqi")
    val aqi: Int = 0,
    @SerializedName(value = "now", alternate = ["today"])
    val today: Today? = null,
    @SerializedName(value = "dailyList", alternate = ["daily"])
    val daily: List<Daily>? = null,
    @SerializedName(value = "city", alternate = ["cityMap"])
    val cityBean: City
) : BaseBean {

    override fun toString(): String {
        return super.toString()
    }

    fun toTGWeather(): TGWeather {
        val tgWeather = TGWeather()
        tgWeather.type = WeatherIconMapper.lookupTypeCode(today?.icon)
        tgWeather.currentTemp = todayTemp()
        tgWeather.maxTemp = todayTempMax()
        tgWeather.minTemp = todayTempMin()
        tgWeather.humidity = todayHumidity()
        tgWeather.uv = todayUv()
        tgWeather.pm = todayPm()
        tgWeather.aqi = aqi

        // A time such as "06:42" gives hour 6 and minute 42, and a missing or non-numeric part
        // gives 0. split always returns at least one element, so get(0) cannot fail.
        val sunrise = sunrise()?.split(":")
        tgWeather.sunriseHour = sunrise?.get(0)?.toIntOrNull() ?: 0
        tgWeather.sunriseMinute = sunrise?.getOrNull(1)?.toIntOrNull() ?: 0

        val sunset = sunset()?.split(":")
        tgWeather.sunsetHour = sunset?.get(0)?.toIntOrNull() ?: 0
        tgWeather.sunsetMinute = sunset?.getOrNull(1)?.toIntOrNull() ?: 0

        // The first entry is today; the rest are the forecast days
        tgWeather.futureWeatherList = daily?.filterIndexed { index, _ -> index > 0 }?.map { day -> toFutureWeather(day) }

        return tgWeather
    }

    /**
     * A null day still yields an entry, with both temperatures set to 0.
     */
    private fun toFutureWeather(daily: Daily?): TGWeather.FutureWeather {
        return TGWeather.FutureWeather().apply {
            type = WeatherIconMapper.lookupTypeCode(daily?.iconDay)
            maxTemp = daily?.max_temp?.toIntOrNull() ?: 0
            minTemp = daily?.min_temp?.toIntOrNull() ?: 0
        }
    }

    private fun convertWeatherType(type: String?): Int {
        return type?.toInt() ?: 2
    }

    /**
     * Unlike the helpers below, the today object's current_temp wins over the top-level field.
     */
    fun todayTemp() = (today?.current_temp ?: current_temp)?.toIntOrNull() ?: 0
    /**
     * A present but non-numeric max_temp, such as "abc", gives 0 and does not fall back to the
     * daily value.
     */
    fun todayTempMax() = if (max_temp != null) max_temp.toIntOrNull() ?: 0 else daily?.firstOrNull()?.max_temp?.toIntOrNull() ?: 0
    fun todayTempMin() = if (min_temp != null) min_temp.toIntOrNull() ?: 0 else daily?.firstOrNull()?.min_temp?.toIntOrNull() ?: 0
    fun todayHumidity() = if (humidity != null) humidity.toIntOrNull() ?: 0 else today?.humidity?.toIntOrNull() ?: 0
    fun todayUv() = if (uV != null) uV.toIntOrNull() ?: 0 else daily?.firstOrNull()?.uvIndex?.toIntOrNull() ?: 0
    fun todayPm() = pM?.toIntOrNull() ?: 0

    /**
     * Returns null when daily is null or empty.
     */
    fun sunrise() = daily?.firstOrNull()?.sunrise
    fun sunset() = daily?.firstOrNull()?.sunset

}
