package app.profile.di;

import javax.inject.Provider;

import app.util.ClassNameTransformer;

/**
 * Supplies the profile view model's class name after ClassNameTransformer rewrites it; each get()
 * recomputes it.
 */
public final class ProfileViewModelProvider implements Provider<String> {
    public static String provideViewModelClassName() {
        return ClassNameTransformer.transform(ProfileViewModelNameModule.provideProfileViewModelName());
    }

    @Override
    public String get() {
        return provideViewModelClassName();
    }
}
