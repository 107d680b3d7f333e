/*
 * Returns TGDialCustomViewModel's class name from its name module after Dagger's null check on
 * provided values; get just delegates to viewModelName.
 */
package torsavel.injection;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class TGDialCustomViewModelNameProvider implements Provider {
    public static String viewModelName() {
        return Preconditions.checkNotNullFromProvides(TGDialCustomViewModelNameModule.provideViewModelName());
    }

    @Override
    public String get() {
        return viewModelName();
    }
}
