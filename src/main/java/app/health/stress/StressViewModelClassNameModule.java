/*
 * Supplies the fully qualified class name of the stress view model as a Dagger String binding.
 */
package app.health.stress;

import dagger.Module;
import dagger.Provides;

@Module
public final class StressViewModelClassNameModule {
    @Provides
    public static String provideViewModelClassName() {
        return "com.valrevo.health.stress.StressViewModel";
    }

    /**
     * A private constructor blocks instantiation; only the static method is used.
     */
    private StressViewModelClassNameModule() {
    }
}
