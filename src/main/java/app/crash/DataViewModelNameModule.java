/*
 * Dagger module that provides DataViewModel's fully qualified class name as a String, through a
 * static method needing no instance.
 */
package app.crash;

import dagger.Module;
import dagger.Provides;

@Module
public final class DataViewModelNameModule {

    private DataViewModelNameModule() {

    }

    @Provides
    public static String dataViewModelName() {
        return "com.valrevo.mvvm.base.DataViewModel";
    }
}
