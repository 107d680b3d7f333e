/*
 * Supplies ZenneTroViewModel's class name: viewModelName takes it from ZenneTroViewModelNameModule
 * and runs Dagger's null check for provided values, which the constant literal passes; get returns
 * the same value.
 */
package zennetro.injection;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Returns ZenneTroViewModel's name after the ClassNameTransformer.checkProvided check.
 */
public final class ZenneTroViewModelNameProvider implements Provider {
    public static String viewModelName() {
        return Preconditions.checkNotNullFromProvides(ZenneTroViewModelNameModule.provideViewModelName());
    }

    @Override
    public String get() {
        return viewModelName();
    }
}
