/*
 * Provider that returns the fill-profile view-model name by calling the module's static method;
 * get() simply delegates to resolveViewModelName().
 */
package fillprofile.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class FillProfileViewModelNameProvider implements Provider<String> {

    public static String resolveViewModelName() {
        // A null from the @Provides method raises a NullPointerException here instead of reaching
        // the caller.
        return Preconditions.checkNotNullFromProvides(
                FillProfileViewModelNameModule.provideFillProfileViewModelName());
    }

    @Override
    public String get() {
        return resolveViewModelName();
    }
}
