/*
 * Dagger component contract for injecting fields into a WeatherActivity.
 */
package app.weather.di;

import com.valrevo.device.weather.WeatherActivity;

public interface WeatherActivityInjector {
    void inject(WeatherActivity instance);
}
