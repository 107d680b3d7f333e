package alsanex.injection;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Returns the AlsaNexViewModel name after ClassNameTransformer.checkProvided; get returns the
 * same.
 */
public final class AlsaNexViewModelNameProvider implements Provider {
    public static String viewModelName() {
        return Preconditions.checkNotNullFromProvides(AlsaNexViewModelNameModule.provideViewModelName());
    }

    @Override
    public String get() {
        return viewModelName();
    }
}
