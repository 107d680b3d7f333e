/*
 * Holds a weather message deserialized by Gson, where the today and daily fields each accept
 * either of two JSON keys, and converts it into the SDK's TGWeather. toTGWeather gets each value
 * from the today* helpers, which merge top-level fields with the today object and the first daily
 * entry, and use 0 when a value is missing or not an integer.
 */
package com.valrevo.device.bean

import com.google.gson.annotations.SerializedName
import com.valrevo.mvvm.base.bean.BaseBean
import com.talbeto.sdk.bean.TGWeather
import java.util.ArrayList
import app.device.sync.WeatherIconMapper
import com.valrevo.device.weather.Daily
import com.valrevo.device.weather.Today

/**
 * 天气消息
 */
data class Weather(
    val weather_type: String,
    val current_temp: String? = null,
    val max_temp: String? = null,
    val min_temp: String? = null,
    val humidity: String? = null,
    // 紫外线
    @SerializedName("UV")
    val uV: String? = null,
    // 空气质量
    @SerializedName("PM")
    val pM: String? = null,
    @SerializedName(value = "now", alternate = ["today"])
    val today: Today? = null, // 天气信息
    @SerializedName(value = "dailyList", alternate = ["daily"])
    val daily: List<Daily>? = null // 每日天气信息 第1天为当天
) : BaseBean {

    /**
     * Missing or non-numeric temperatures become 0, and a null entry still yields a FutureWeather
     * with both temperatures at 0.
     */
    private fun toFutureWeather(daily: Daily?) = TGWeather.FutureWeather().apply {
        // 天气类型
        type = WeatherIconMapper.lookupTypeCode(daily?.iconDay)
        // 最高温度
        maxTemp = daily?.max_temp?.toIntOrNull() ?: 0
        // 最低温度
        minTemp = daily?.min_temp?.toIntOrNull() ?: 0
    }

    fun toTGWeather(): TGWeather {
        return TGWeather().apply {
            // 天气类型
            type = WeatherIconMapper.lookupTypeCode(today?.icon)
            // 当前气温
            currentTemp = todayTemp()
            // 最高气温
            maxTemp = todayTempMax()
            // 最低气温
            minTemp = todayTempMin()
            // 湿度
            humidity = todayHumidity()
            // 紫外线
            uv = todayUv()
            // 空气质量
            pm = todayPm()
            // 日出时间
            val sunriseTime = sunrise()?.split(":")
            // split always returns at least one element, so index 0 exists; "06:30" gives 6 and
            // 30, while "6" gives minute 0 through getOrNull.
            sunriseHour = sunriseTime?.get(0)?.toIntOrNull() ?: 0
            sunriseMinute = sunriseTime?.getOrNull(1)?.toIntOrNull() ?: 0
            // 日落时间
            val sunsetTime = sunset()?.split(":")
            sunsetHour = sunsetTime?.get(0)?.toIntOrNull() ?: 0
            sunsetMinute = sunsetTime?.getOrNull(1)?.toIntOrNull() ?: 0
            // 未来天气数据，跳过第1天（当天）
            futureWeatherList = daily?.filterIndexed { index, _ -> index > 0 }?.map { toFutureWeather(it) }
                ?.let { ArrayList(it) }
        }
    }

    private fun convertWeatherType(icon: String?) = if (icon == null) 2 else icon.toInt()

    fun sunrise() = daily?.firstOrNull()?.sunrise

    fun sunset() = daily?.firstOrNull()?.sunset

    /**
     * Prefers the today object's current temperature over the top-level one, the reverse of
     * humidity, min and max, which prefer the top-level value.
     */
    fun todayTemp() = (today?.current_temp ?: current_temp)?.toIntOrNull() ?: 0

    fun todayHumidity() =
        (humidity ?: today?.humidity)?.toIntOrNull() ?: 0

    fun todayTempMin() =
        (min_temp ?: daily?.firstOrNull()?.min_temp)?.toIntOrNull() ?: 0

    fun todayTempMax() =
        (max_temp ?: daily?.firstOrNull()?.max_temp)?.toIntOrNull() ?: 0

    fun todayPm() =
        pM?.toIntOrNull() ?: 0

    /**
     * UV falls back to the first daily entry's uvIndex, while PM above has no fallback.
     */
    fun todayUv() =
        (uV ?: daily?.firstOrNull()?.uvIndex)?.toIntOrNull() ?: 0


    override fun toString(): String {
        return super.toString()
    }
}
