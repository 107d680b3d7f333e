/*
 * Dagger module binding a single unqualified String, the fully qualified class name of
 * AppVersionViewModel.
 */
package app.appversion.di;

import dagger.Module;
import dagger.Provides;

@Module
public final class AppVersionViewModelKeyModule {
    private AppVersionViewModelKeyModule() {
    }

    @Provides
    public static String provideKey() {
        return "com.valrevo.appset.about.AppVersionViewModel";
    }
}
