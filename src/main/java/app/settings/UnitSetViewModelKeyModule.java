/*
 * Dagger module whose one provider supplies UnitSetViewModel's fully qualified class name as a
 * String.
 */
package app.settings;

import dagger.Module;
import dagger.Provides;

@Module
public final class UnitSetViewModelKeyModule {
    /**
     * The provider is static, so Dagger never needs an instance.
     */
    private UnitSetViewModelKeyModule() {
    }

    @Provides
    public static String provideKey() {
        return "com.valrevo.appset.unitset.UnitSetViewModel";
    }
}
