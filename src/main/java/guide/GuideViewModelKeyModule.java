/*
 * Dagger module that provides GuideViewModel's fully qualified class name as a String.
 */
package guide;

import dagger.Module;
import dagger.Provides;

@Module
public final class GuideViewModelKeyModule {
    private GuideViewModelKeyModule() {
    }

    @Provides
    public static String provideKey() {
        return "com.valrevo.guide.GuideViewModel";
    }
}
