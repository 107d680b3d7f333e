/*
 * Exposes the stress view model class name as a Provider; each get call goes back to the class
 * name module.
 */
package app.health.stress;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class StressViewModelNameProvider implements Provider<String> {
    /**
     * Static, so callers can read the name without creating a provider instance.
     */
    public static String resolveViewModelName() {
        // checkNotNullFromProvides throws NullPointerException if the module ever returns null.
        return Preconditions.checkNotNullFromProvides(StressViewModelClassNameModule.provideViewModelClassName());
    }

    @Override
    public String get() {
        return resolveViewModelName();
    }
}
