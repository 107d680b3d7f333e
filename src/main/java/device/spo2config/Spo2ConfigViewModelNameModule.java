/*
 * Dagger module whose static method supplies Spo2ConfigViewModel's fully qualified class name as a
 * String binding.
 */
package device.spo2config;

import dagger.Module;
import dagger.Provides;

@Module
public final class Spo2ConfigViewModelNameModule {
    private Spo2ConfigViewModelNameModule() {
    }

    @Provides
    public static String provideViewModelName() {
        return "com.valrevo.device.spo2.Spo2ConfigViewModel";
    }
}
