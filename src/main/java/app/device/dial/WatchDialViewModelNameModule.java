/*
 * Dagger module that provides the fully qualified WatchDialViewModel class name as a String
 * binding.
 */
package app.device.dial;

import dagger.Provides;

@dagger.Module
public final class WatchDialViewModelNameModule {

    private WatchDialViewModelNameModule() {
    }

    @Provides
    public static String provideClassName() {
        return "com.valrevo.device.dial.WatchDialViewModel";
    }
}
