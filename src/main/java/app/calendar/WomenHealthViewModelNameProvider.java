/*
 * Exposes the women's health view model class name as a Provider; each get call goes back to the
 * class name module.
 */
package app.calendar;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class WomenHealthViewModelNameProvider implements Provider<String> {
    /**
     * Static, so callers can read the name without creating a provider instance.
     */
    public static String resolveViewModelName() {
        // checkNotNullFromProvides throws NullPointerException if the module ever returns null.
        return Preconditions.checkNotNullFromProvides(WomenHealthViewModelClassNameModule.provideViewModelClassName());
    }

    @Override
    public String get() {
        return resolveViewModelName();
    }
}
