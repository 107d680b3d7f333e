/*
 * Supplies the fully qualified DeviceListViewModel class name as an unqualified String binding, so
 * it can serve as a lookup key.
 */
package app.devicelist.di;

import dagger.Module;
import dagger.Provides;

@Module
public final class DeviceListViewModelKeyModule {
    /**
     * The private constructor keeps this static-only module from being instantiated.
     */
    private DeviceListViewModelKeyModule() {
    }

    @Provides
    public static String provideDeviceListViewModelName() {
        return "com.valrevo.devicelist.DeviceListViewModel";
    }
}
