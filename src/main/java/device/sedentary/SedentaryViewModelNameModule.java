/*
 * Dagger module whose static method supplies SedentaryViewModel's fully qualified class name as an
 * unqualified String binding.
 */
package device.sedentary;

import dagger.Module;
import dagger.Provides;

@Module
public final class SedentaryViewModelNameModule {
    private SedentaryViewModelNameModule() {
    }

    @Provides
    public static String provideViewModelName() {
        return "com.valrevo.device.sedentary.SedentaryViewModel";
    }
}
