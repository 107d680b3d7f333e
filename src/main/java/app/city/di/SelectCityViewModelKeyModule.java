/*
 * Supplies the fully qualified SelectCityViewModel class name as an unqualified String binding, so
 * it can serve as a lookup key.
 */
package app.city.di;

import dagger.Module;
import dagger.Provides;

@Module
public final class SelectCityViewModelKeyModule {
    /**
     * The private constructor keeps this static-only module from being instantiated.
     */
    private SelectCityViewModelKeyModule() {
    }

    @Provides
    public static String provideSelectCityViewModelName() {
        return "com.valrevo.device.weather.city.SelectCityViewModel";
    }
}
