/*
 * Dagger module that provides the fully qualified DeviceViewModel class name as a String binding.
 */
package app.device;

import dagger.Provides;

@dagger.Module
public final class DeviceViewModelNameModule {

    private DeviceViewModelNameModule() {
    }

    @Provides
    public static String provideClassName() {
        return "com.valrevo.device.DeviceViewModel";
    }
}
