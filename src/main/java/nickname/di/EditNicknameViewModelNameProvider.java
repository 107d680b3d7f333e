/*
 * Provider that returns the edit-nickname view-model name by calling the module's static method;
 * get() simply delegates to resolveViewModelName().
 */
package nickname.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class EditNicknameViewModelNameProvider implements Provider<String> {

    public static String resolveViewModelName() {
        // A null from the @Provides method raises a NullPointerException here instead of reaching
        // the caller.
        return Preconditions.checkNotNullFromProvides(
                EditNicknameViewModelNameModule.provideEditNicknameViewModelName());
    }

    @Override
    public String get() {
        return resolveViewModelName();
    }
}
