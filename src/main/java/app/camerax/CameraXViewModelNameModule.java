/*
 * Dagger module that provides the fully qualified CameraXViewModel class name as a String binding.
 */
package app.camerax;

import dagger.Provides;

@dagger.Module
public final class CameraXViewModelNameModule {

    private CameraXViewModelNameModule() {
    }

    @Provides
    public static String provideClassName() {
        return "com.valrevo.camerax.CameraXViewModel";
    }
}
