/*
 * Dagger module whose static method supplies OtaViewModel's fully qualified class name as a
 * String.
 */
package device.ota;

import dagger.Module;
import dagger.Provides;

@Module
public final class OtaViewModelNameModule {
    private OtaViewModelNameModule() {
    }

    @Provides
    public static String provideViewModelName() {
        return "com.valrevo.device.ota.OtaViewModel";
    }
}
