/*
 * Exposes the DeviceListViewModel key string through a Provider. The static provideKey and the
 * instance get return the same value.
 */
package app.devicelist.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class DeviceListViewModelKeyProvider implements Provider {
    public static String provideKey() {
        // checkNotNullFromProvides throws NullPointerException on a null result, which the literal
        // in the module never produces, so callers can rely on a non-null key.
        return Preconditions.checkNotNullFromProvides(DeviceListViewModelKeyModule.provideDeviceListViewModelName());
    }

    @Override
    public String get() {
        return provideKey();
    }
}
