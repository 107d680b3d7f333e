/*
 * Exposes the SleepDetailsViewModel key string through a Provider. The static provideKey and the
 * instance get return the same value.
 */
package app.sleep.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class SleepDetailsViewModelKeyProvider implements Provider {
    public static String provideKey() {
        // checkNotNullFromProvides throws NullPointerException on a null result, which the literal
        // in the module never produces, so callers can rely on a non-null key.
        return Preconditions.checkNotNullFromProvides(SleepDetailsViewModelKeyModule.provideSleepDetailsViewModelName());
    }

    @Override
    public String get() {
        return provideKey();
    }
}
