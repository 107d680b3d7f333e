/*
 * Supplies the fully qualified SelectPlaceViewModel class name as an unqualified String binding,
 * so it can serve as a lookup key.
 */
package app.city.di;

import dagger.Module;
import dagger.Provides;

@Module
public final class SelectPlaceViewModelKeyModule {
    /**
     * The private constructor keeps this static-only module from being instantiated.
     */
    private SelectPlaceViewModelKeyModule() {
    }

    @Provides
    public static String provideSelectPlaceViewModelName() {
        return "com.valrevo.device.weather.city.SelectPlaceViewModel";
    }
}
