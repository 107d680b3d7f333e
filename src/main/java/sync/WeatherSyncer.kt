package sync

import app.log.AppLog
import com.talbeto.sdk.TGCallback
import com.talbeto.sdk.TGClient
import com.valrevo.device.weather.Weather

/**
 * Sends the weather to a TG watch. With weather off or no weather there is nothing to send; the
 * callback still runs once, after the watch's answer or at once.
 */
class WeatherSyncer(private val client: TGClient) {

    fun syncWeather(isReady: Boolean, cityName: String?, weather: Weather?, callback: () -> Unit) {
        if (!isReady || weather == null) {
            callback()
            return
        }
        val tgWeather = weather.toTGWeather()
        tgWeather.cityName = cityName
        client.commandBuilder.setWeather(tgWeather).execute(object : TGCallback<Void?> {
            override fun onSuccess(result: Void?) {
                callback()
            }

            override fun onFailure(throwable: Throwable) {
                AppLog.errorThrowable(throwable)
                callback()
            }
        })
    }
}
