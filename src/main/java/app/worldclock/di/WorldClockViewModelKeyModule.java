/*
 * Supplies the fully qualified WorldClockViewModel class name as an unqualified String binding, so
 * it can serve as a lookup key.
 */
package app.worldclock.di;

import dagger.Module;
import dagger.Provides;

@Module
public final class WorldClockViewModelKeyModule {
    /**
     * The private constructor keeps this static-only module from being instantiated.
     */
    private WorldClockViewModelKeyModule() {
    }

    @Provides
    public static String provideWorldClockViewModelName() {
        return "com.valrevo.device.worldclock.WorldClockViewModel";
    }
}
