/*
 * Supplies the fully qualified WeatherViewModel class name as an unqualified String binding,
 * usable as a lookup key.
 */
package app.weather.di;

import dagger.Module;
import dagger.Provides;

@Module
public final class WeatherViewModelKeyModule {
    /**
     * The private constructor keeps this static-only module from being instantiated.
     */
    private WeatherViewModelKeyModule() {
    }

    @Provides
    public static String provideWeatherViewModelName() {
        return "com.valrevo.device.weather.WeatherViewModel";
    }
}
