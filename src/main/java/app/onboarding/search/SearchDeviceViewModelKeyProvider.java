/*
 * Provider that returns the search-device view model key. checkNotNullFromProvides throws if
 * provideKeyName returns null.
 */
package app.onboarding.search;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class SearchDeviceViewModelKeyProvider implements Provider<String> {
    public static String buildKey() {
        return Preconditions.checkNotNullFromProvides(SearchDeviceViewModelKeyModule.provideKeyName());
    }

    @Override
    public String get() {
        return buildKey();
    }
}
