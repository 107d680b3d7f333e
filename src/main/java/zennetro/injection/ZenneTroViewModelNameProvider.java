package zennetro.injection;

import javax.inject.Provider;

import injection.ClassNameTransformer;

/**
 * Returns ZenneTroViewModel's name after the ClassNameTransformer.checkProvided check.
 */
public final class ZenneTroViewModelNameProvider implements Provider {
    public static String viewModelName() {
        return ClassNameTransformer.checkProvided(ZenneTroViewModelNameModule.provideViewModelName());
    }

    @Override
    public String get() {
        return viewModelName();
    }
}
