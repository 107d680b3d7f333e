/*
 * Dagger module that supplies the String key for SearchDeviceViewModel, which is its fully
 * qualified class name.
 */
package app.onboarding.search;

import dagger.Module;
import dagger.Provides;

@Module
public final class SearchDeviceViewModelKeyModule {

    private SearchDeviceViewModelKeyModule() {
    }

    @Provides
    public static String provideKeyName() {
        return "com.valrevo.onboarding.search.SearchDeviceViewModel";
    }
}
