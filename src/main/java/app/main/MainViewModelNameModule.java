/*
 * Dagger module that provides MainViewModel's fully qualified class name as a String, through a
 * static method needing no instance.
 */
package app.main;

import dagger.Module;
import dagger.Provides;

@Module
public final class MainViewModelNameModule {

    private MainViewModelNameModule() {

    }

    @Provides
    public static String mainViewModelName() {
        return "com.valrevo.main.MainViewModel";
    }
}
