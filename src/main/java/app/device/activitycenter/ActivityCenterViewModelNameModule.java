/*
 * Dagger module that provides the fully qualified ActivityCenterViewModel class name as a String
 * binding; its private constructor blocks instantiation.
 */
package app.device.activitycenter;

import dagger.Provides;

@dagger.Module
public final class ActivityCenterViewModelNameModule {

    private ActivityCenterViewModelNameModule() {
    }

    @Provides
    public static String provideClassName() {
        return "com.valrevo.device.activtycenter.ActivityCenterViewModel";
    }
}
