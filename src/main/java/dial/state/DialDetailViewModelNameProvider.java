package dial.state;

import javax.inject.Provider;

import injection.ClassNameTransformer;

/**
 * Returns the DialDetailViewModel name after ClassNameTransformer.checkProvided; get delegates
 * here.
 */
public final class DialDetailViewModelNameProvider implements Provider {
    public static String viewModelName() {
        return ClassNameTransformer.checkProvided(DialDetailViewModelNameModule.provideViewModelName());
    }

    @Override
    public String get() {
        return viewModelName();
    }
}
