/*
 * Dagger module binding one unqualified String: the fully qualified class name of AppSetViewModel.
 */
package app.appset.di;

import dagger.Module;
import dagger.Provides;

@Module
public final class AppSetViewModelKeyModule {
    private AppSetViewModelKeyModule() {
    }

    @Provides
    public static String provideKey() {
        return "com.valrevo.appset.AppSetViewModel";
    }
}
