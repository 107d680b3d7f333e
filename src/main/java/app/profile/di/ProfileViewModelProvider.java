package app.profile.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Supplies the profile view model's class name checked non-null; each get()
 * recomputes it.
 */
public final class ProfileViewModelProvider implements Provider<String> {
    public static String provideViewModelClassName() {
        return Preconditions.checkNotNullFromProvides(ProfileViewModelNameModule.provideProfileViewModelName());
    }

    @Override
    public String get() {
        return provideViewModelClassName();
    }
}
