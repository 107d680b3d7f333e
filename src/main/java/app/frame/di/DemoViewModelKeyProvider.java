/*
 * Exposes the DemoViewModel key string through a Provider. The static provideKey and the instance
 * get return the same value.
 */
package app.frame.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class DemoViewModelKeyProvider implements Provider {
    public static String provideKey() {
        // checkNotNullFromProvides throws NullPointerException on a null result, which the literal
        // in the module never produces.
        return Preconditions.checkNotNullFromProvides(DemoViewModelKeyModule.provideDemoViewModelName());
    }

    @Override
    public String get() {
        return provideKey();
    }
}
