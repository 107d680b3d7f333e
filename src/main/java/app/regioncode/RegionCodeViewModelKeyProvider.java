/*
 * Provider that returns the region-code view model key. checkNotNullFromProvides throws if
 * provideKeyName returns null.
 */
package app.regioncode;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class RegionCodeViewModelKeyProvider implements Provider<String> {
    public static String buildKey() {
        return Preconditions.checkNotNullFromProvides(RegionCodeViewModelKeyModule.provideKeyName());
    }

    @Override
    public String get() {
        return buildKey();
    }
}
