/*
 * Returns DralaNixViewModel's name from its name module after Dagger's null check on provided
 * values; get delegates to viewModelName.
 */
package dralanix.injection;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class DralaNixViewModelNameProvider implements Provider {
    public static String viewModelName() {
        return Preconditions.checkNotNullFromProvides(DralaNixViewModelNameModule.provideViewModelName());
    }

    @Override
    public String get() {
        return viewModelName();
    }
}
