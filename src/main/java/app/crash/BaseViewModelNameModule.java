/*
 * Dagger module that provides BaseViewModel's fully qualified class name as a String, through a
 * static method needing no instance.
 */
package app.crash;

import dagger.Module;
import dagger.Provides;

@Module
public final class BaseViewModelNameModule {

    private BaseViewModelNameModule() {

    }

    @Provides
    public static String baseViewModelName() {
        return "com.valrevo.mvvm.base.BaseViewModel";
    }
}
