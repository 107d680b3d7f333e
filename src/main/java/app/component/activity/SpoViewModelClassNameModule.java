/*
 * Supplies the fully qualified class name of the SpO2 details view model as a Dagger String
 * binding.
 */
package app.component.activity;

import dagger.Module;
import dagger.Provides;

@Module
public final class SpoViewModelClassNameModule {
    @Provides
    public static String provideViewModelClassName() {
        return "com.valrevo.health.spo.SpoDetailsViewModel";
    }

    /**
     * A private constructor blocks instantiation; only the static method is used.
     */
    private SpoViewModelClassNameModule() {
    }
}
