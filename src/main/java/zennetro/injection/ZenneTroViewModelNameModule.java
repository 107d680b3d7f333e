/*
 * Dagger module providing the fully qualified class name of ZenneTroViewModel as a String binding.
 */
package zennetro.injection;

import dagger.Provides;

@dagger.Module
public final class ZenneTroViewModelNameModule {
    private ZenneTroViewModelNameModule() {
    }

    @Provides
    public static String provideViewModelName() {
        return "com.valrevo.device.zennetro.ZenneTroViewModel";
    }
}
