/*
 * Dagger module whose static method supplies RaiseWristViewModel's fully qualified class name as
 * an unqualified String binding.
 */
package device.raisewrist;

import dagger.Module;
import dagger.Provides;

@Module
public final class RaiseWristViewModelNameModule {
    private RaiseWristViewModelNameModule() {
    }

    @Provides
    public static String provideViewModelName() {
        return "com.valrevo.device.raisewrist.RaiseWristViewModel";
    }
}
