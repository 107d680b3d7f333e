/*
 * Supplies the fully qualified SleepDetailsViewModel class name as an unqualified String binding,
 * so it can serve as a lookup key.
 */
package app.sleep.di;

import dagger.Module;
import dagger.Provides;

@Module
public final class SleepDetailsViewModelKeyModule {
    /**
     * The private constructor keeps this static-only module from being instantiated.
     */
    private SleepDetailsViewModelKeyModule() {
    }

    @Provides
    public static String provideSleepDetailsViewModelName() {
        return "com.valrevo.health.sleep.SleepDetailsViewModel";
    }
}
