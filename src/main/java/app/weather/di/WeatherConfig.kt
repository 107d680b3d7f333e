/*
 * Weather settings read by Gson, where on maps to weather_on and a null on counts as switched on.
 */
package app.weather.di

import com.google.gson.annotations.SerializedName

data class WeatherConfig(@field:SerializedName("weather_on") var on: Int? = null, var unit: Int? = null, var city: String? = null) {
	val isOn: Boolean
		get() = (on ?: 1) == 1
}
