/*
 * Dagger module whose static method supplies WashViewModel's fully qualified class name as a
 * String.
 */
package device.wash;

import dagger.Module;
import dagger.Provides;

@Module
public final class WashViewModelNameModule {
    private WashViewModelNameModule() {
    }

    @Provides
    public static String provideViewModelName() {
        return "com.valrevo.device.wash.WashViewModel";
    }
}
