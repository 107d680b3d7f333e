/*
 * Dagger module that provides LauchViewModel's fully qualified class name as a String binding.
 */
package heartrate;

import dagger.Module;
import dagger.Provides;

@Module
public final class LauchViewModelKeyModule {
    private LauchViewModelKeyModule() {
    }

    @Provides
    public static String provideKey() {
        return "com.valrevo.guide.LauchViewModel";
    }
}
