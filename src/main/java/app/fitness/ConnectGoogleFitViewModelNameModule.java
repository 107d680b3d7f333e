/*
 * Dagger module that provides the fully qualified ConnectGoogleFitViewModel class name, from the
 * googlefit package, as a String binding.
 */
package app.fitness;

import dagger.Provides;

@dagger.Module
public final class ConnectGoogleFitViewModelNameModule {

    private ConnectGoogleFitViewModelNameModule() {
    }

    @Provides
    public static String provideClassName() {
        return "com.valrevo.datasharing.googlefit.ConnectGoogleFitViewModel";
    }
}
