/*
 * Provider for the user view-model name that reads the module's static method, so no module
 * instance is needed.
 */
package app.user.session;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class UserViewModelNameProvider implements Provider<String> {

    public static String resolveViewModelName() {
        String viewModelName = UserViewModelNameModule.provideUserViewModelName();
        // Fails with a NullPointerException if the @Provides result is null, so get() and
        // resolveViewModelName() never return null.
        return Preconditions.checkNotNullFromProvides(viewModelName);
    }

    @Override
    public String get() {
        return resolveViewModelName();
    }
}
