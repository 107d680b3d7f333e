/*
 * Provider that returns the bind-device view model key. checkNotNullFromProvides throws if
 * provideKeyName returns null.
 */
package app.geometry;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class BindDeviceViewModelKeyProvider implements Provider<String> {
    public static String buildKey() {
        return Preconditions.checkNotNullFromProvides(BindDeviceViewModelKeyModule.provideKeyName());
    }

    @Override
    public String get() {
        return buildKey();
    }
}
