package privacy.di;

import javax.inject.Provider;

import injection.ClassNameTransformer;

public final class PrivacySettingViewModelNameProvider implements Provider<String> {

    public static String resolveViewModelName() {
        // The raw literal goes through ClassNameTransformer, and every get() repeats this without
        // caching.
        String viewModelName = PrivacySettingViewModelNameModule
                .providePrivacySettingViewModelName();
        return ClassNameTransformer.transform(viewModelName);
    }

    @Override
    public String get() {
        return resolveViewModelName();
    }
}
