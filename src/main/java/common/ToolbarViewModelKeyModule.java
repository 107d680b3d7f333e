/*
 * Dagger module that provides ToolbarViewModel's fully qualified class name as a String binding.
 */
package common;

import dagger.Module;
import dagger.Provides;

@Module
public final class ToolbarViewModelKeyModule {
    private ToolbarViewModelKeyModule() {
    }

    @Provides
    public static String provideKey() {
        return "com.valrevo.frame.toobar.ToolbarViewModel";
    }
}
