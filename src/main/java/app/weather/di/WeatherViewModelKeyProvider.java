/*
 * Exposes the WeatherViewModel key string through a Provider. The static provideKey and the
 * instance get return the same value.
 */
package app.weather.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class WeatherViewModelKeyProvider implements Provider {
    public static String provideKey() {
        // checkNotNullFromProvides throws NullPointerException on a null result, which the literal
        // in the module never produces.
        return Preconditions.checkNotNullFromProvides(WeatherViewModelKeyModule.provideWeatherViewModelName());
    }

    @Override
    public String get() {
        return provideKey();
    }
}
