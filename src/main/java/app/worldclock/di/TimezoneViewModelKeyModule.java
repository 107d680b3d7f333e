/*
 * Supplies the fully qualified TimezoneViewModel class name as an unqualified String binding, so
 * it can serve as a lookup key.
 */
package app.worldclock.di;

import dagger.Module;
import dagger.Provides;

@Module
public final class TimezoneViewModelKeyModule {
    /**
     * The private constructor keeps this static-only module from being instantiated.
     */
    private TimezoneViewModelKeyModule() {
    }

    @Provides
    public static String provideTimezoneViewModelName() {
        return "com.valrevo.device.worldclock.TimezoneViewModel";
    }
}
