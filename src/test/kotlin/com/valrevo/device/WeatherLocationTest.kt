package com.valrevo.device

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.valrevo.device.weather.LocationFinder
import com.valrevo.device.weather.Weather
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The weather screen's location request (no city picked): one fix, then the request is over. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WeatherLocationTest {

    @Test
    fun aFixEndsTheRequestSoItsTimeoutDeliversNothingLater() {
        val app = RuntimeEnvironment.getApplication()
        val finder = LocationFinder(app)
        val got = ArrayList<String>()
        finder.addOnUpdateListener(object : LocationFinder.UpdateListener {
            override fun onLocationUpdate(location: Location) { got += "${location.latitude}" }
            override fun onLocationError(code: Int, msg: String) { got += "error $code" }
        })
        // Without location permission no request starts and nobody is told.
        assertEquals(false, finder.requestLocation(30))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        assertEquals(true, finder.requestLocation(30))
        val lm = app.getSystemService(LocationManager::class.java)
        shadowOf(lm).simulateLocation(Location("gps").apply { latitude = 31.23; longitude = 121.47; time = System.currentTimeMillis() })
        repeat(50) { if (got.isEmpty()) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        // A timeout left pending would hand the last known fix over again (and switch weather back on).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertEquals(listOf("31.23"), got)
        assertEquals(false, finder.isRequesting())
    }

    /** In polar night the day has no sunrise or sunset: the weather still goes to the watch, with 0:00. */
    @Test
    fun aDayWithoutSunriseOrSunsetStillConvertsForTheWatch() {
        val weather = com.google.gson.Gson().fromJson("""{"weather_type":"1","city":{"city":"Tromso","address":"","country":"NO"},
            "daily":[{"weather_type":"1","iconDay":"100","tempMax":"-3","tempMin":"-9","sunrise":"","sunset":""}]}""", Weather::class.java)
        val tg = weather.toTGWeather()
        assertEquals("-3 0:0 0:0", "${tg.maxTemp} ${tg.sunriseHour}:${tg.sunriseMinute} ${tg.sunsetHour}:${tg.sunsetMinute}")
    }
}
