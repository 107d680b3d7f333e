/*
 * Returns TGDialCustomV2ViewModel's class name from its name module after Dagger's null check on
 * provided values; get just delegates to viewModelName.
 */
package telnolix.injection;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class TGDialCustomV2ViewModelNameProvider implements Provider {
    public static String viewModelName() {
        return Preconditions.checkNotNullFromProvides(TGDialCustomV2ViewModelNameModule.provideViewModelName());
    }

    @Override
    public String get() {
        return viewModelName();
    }
}
