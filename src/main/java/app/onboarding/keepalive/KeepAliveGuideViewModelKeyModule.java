/*
 * Dagger module that supplies the String key for KeepAliveGuideViewModel, which is its fully
 * qualified class name. The static method needs no module instance.
 */
package app.onboarding.keepalive;

import dagger.Module;
import dagger.Provides;

/**
 * Description: 保活指南.
 */
@Module
public final class KeepAliveGuideViewModelKeyModule {

    private KeepAliveGuideViewModelKeyModule() {}

    @Provides
    public static String provideKeyName() {
        return "com.valrevo.onboarding.permission.keepaliveguide.KeepAliveGuideViewModel";
    }

}
