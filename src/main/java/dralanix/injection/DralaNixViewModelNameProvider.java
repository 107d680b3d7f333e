package dralanix.injection;

import javax.inject.Provider;

import injection.ClassNameTransformer;

/**
 * Returns the style view model name after ClassNameTransformer.checkProvided; get delegates here,
 * so both agree.
 */
public final class DralaNixViewModelNameProvider implements Provider {
    public static String viewModelName() {
        return ClassNameTransformer.checkProvided(DralaNixViewModelNameModule.provideViewModelName());
    }

    @Override
    public String get() {
        return viewModelName();
    }
}
