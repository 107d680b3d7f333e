/*
 * Dagger component contract for injecting fields into a WeatherService.
 */
package app.weather.di;

import com.valrevo.device.weather.WeatherService;

public interface WeatherServiceInjector {
    void inject(WeatherService instance);
}
