/*
 * Returns DialDetailViewModel's name from its name module after Dagger's null check on provided
 * values; get delegates to viewModelName.
 */
package dial.state;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class DialDetailViewModelNameProvider implements Provider {
    public static String viewModelName() {
        return Preconditions.checkNotNullFromProvides(DialDetailViewModelNameModule.provideViewModelName());
    }

    @Override
    public String get() {
        return viewModelName();
    }
}
