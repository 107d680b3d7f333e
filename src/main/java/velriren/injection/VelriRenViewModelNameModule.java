/*
 * Dagger module providing the fully qualified class name of VelriRenViewModel as a String binding.
 */
package velriren.injection;

import dagger.Provides;

@dagger.Module
public final class VelriRenViewModelNameModule {
    private VelriRenViewModelNameModule() {
    }

    @Provides
    public static String provideViewModelName() {
        return "com.valrevo.device.dial.local.VelriRenViewModel";
    }
}
