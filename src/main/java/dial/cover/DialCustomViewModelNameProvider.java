/*
 * Returns DialCustomViewModel's name from its name module after Dagger's null check on provided
 * values; get delegates to viewModelName.
 */
package dial.cover;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class DialCustomViewModelNameProvider implements Provider {
    public static String viewModelName() {
        return Preconditions.checkNotNullFromProvides(DialCustomViewModelNameModule.provideViewModelName());
    }

    @Override
    public String get() {
        return viewModelName();
    }
}
