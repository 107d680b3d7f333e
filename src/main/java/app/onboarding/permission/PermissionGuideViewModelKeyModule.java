/*
 * Dagger module that supplies the String key for PermissionGuideViewModel, which is its fully
 * qualified class name. The static method needs no module instance.
 */
package app.onboarding.permission;

import dagger.Module;
import dagger.Provides;

/**
 * Description: 权限引导.
 */
@Module
public final class PermissionGuideViewModelKeyModule {

    private PermissionGuideViewModelKeyModule() {
    }

    @Provides
    public static String provideKeyName() {
        return "com.valrevo.onboarding.permission.PermissionGuideViewModel";
    }
}
