/*
 * Dagger module that provides the fully qualified AboutViewModel class name as a String binding.
 */
package app.device.about;

import dagger.Provides;

@dagger.Module
public final class AboutViewModelNameModule {

    private AboutViewModelNameModule() {
    }

    @Provides
    public static String provideClassName() {
        return "com.valrevo.device.about.AboutViewModel";
    }
}
