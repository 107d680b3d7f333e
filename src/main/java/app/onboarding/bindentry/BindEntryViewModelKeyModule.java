/*
 * Dagger module that supplies the String key for BindEntryViewModel, which is its fully qualified
 * class name.
 */
package app.onboarding.bindentry;

import dagger.Module;
import dagger.Provides;

@Module
public final class BindEntryViewModelKeyModule {

    private BindEntryViewModelKeyModule() {}

    @Provides
    public static String provideKeyName() {
        return "com.valrevo.onboarding.BindEntryViewModel";
    }

}
