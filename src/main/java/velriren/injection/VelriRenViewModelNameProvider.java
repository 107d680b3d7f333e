package velriren.injection;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Returns the VelriRenViewModel name after ClassNameTransformer.checkProvided; get returns the
 * same.
 */
public final class VelriRenViewModelNameProvider implements Provider {
    public static String viewModelName() {
        return Preconditions.checkNotNullFromProvides(VelriRenViewModelNameModule.provideViewModelName());
    }

    @Override
    public String get() {
        return viewModelName();
    }
}
