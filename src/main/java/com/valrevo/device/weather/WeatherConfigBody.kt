package com.valrevo.device.weather

import app.weather.di.WeatherConfig

/** The body of api/device/configWeather: the weather switch, city and unit of one device. */
class WeatherConfigBody(val userId: Long, val deviceId: Long) {
    var on: Int? = null
    var city: String = ""
    var unit: Int? = null

    /** Takes the switch, city and unit from config and returns this same object. */
    fun copy(config: WeatherConfig): WeatherConfigBody {
        on = config.on
        city = config.city ?: ""
        unit = config.unit
        return this
    }
}
