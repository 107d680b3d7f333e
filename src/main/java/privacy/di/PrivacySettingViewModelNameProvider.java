/*
 * Provider for the privacy-setting view-model name that calls the module's static @Provides method
 * directly, with get() delegating to the static form.
 */
package privacy.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class PrivacySettingViewModelNameProvider implements Provider<String> {

    public static String resolveViewModelName() {
        String viewModelName = PrivacySettingViewModelNameModule
                .providePrivacySettingViewModelName();
        // checkNotNullFromProvides throws a NullPointerException if the module ever returns null,
        // so both entry points always yield a non-null name.
        return Preconditions.checkNotNullFromProvides(viewModelName);
    }

    @Override
    public String get() {
        return resolveViewModelName();
    }
}
