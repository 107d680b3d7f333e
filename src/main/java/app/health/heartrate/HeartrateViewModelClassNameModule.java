/*
 * Supplies the fully qualified class name of the heart rate details view model as a Dagger String
 * binding.
 */
package app.health.heartrate;

import dagger.Module;
import dagger.Provides;

@Module
public final class HeartrateViewModelClassNameModule {
    @Provides
    public static String provideViewModelClassName() {
        return "com.valrevo.health.heartrate.HeartrateDetailsViewModel";
    }

    /**
     * A private constructor blocks instantiation; only the static method is used.
     */
    private HeartrateViewModelClassNameModule() {
    }
}
