/*
 * Dagger module that supplies the String key for BindDeviceViewModel, which is its fully qualified
 * class name.
 */
package app.geometry;

import dagger.Module;
import dagger.Provides;

@Module
public final class BindDeviceViewModelKeyModule {

    private BindDeviceViewModelKeyModule() {}

    @Provides
    public static String provideKeyName() {
        return "com.valrevo.onboarding.bind.BindDeviceViewModel";
    }

}
