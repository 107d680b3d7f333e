/*
 * Dagger module whose static method supplies StressConfigViewModel's fully qualified class name as
 * an unqualified String binding.
 */
package device.stressconfig;

import dagger.Module;
import dagger.Provides;

@Module
public final class StressConfigViewModelNameModule {
    private StressConfigViewModelNameModule() {
    }

    @Provides
    public static String provideViewModelName() {
        return "com.valrevo.device.stress.StressConfigViewModel";
    }
}
