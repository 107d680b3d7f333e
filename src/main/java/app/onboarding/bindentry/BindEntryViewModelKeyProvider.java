/*
 * Provider that returns the bind-entry view model key. checkNotNullFromProvides throws if
 * provideKeyName returns null.
 */
package app.onboarding.bindentry;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class BindEntryViewModelKeyProvider implements Provider<String> {
    public static String buildKey() {
        return Preconditions.checkNotNullFromProvides(BindEntryViewModelKeyModule.provideKeyName());
    }

    @Override
    public String get() {
        return buildKey();
    }
}
