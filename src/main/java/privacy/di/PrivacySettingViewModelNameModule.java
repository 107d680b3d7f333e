/*
 * Dagger module that supplies the fully qualified class name of PrivacySettingViewModel as a
 * String binding.
 */
package privacy.di;

import dagger.Module;
import dagger.Provides;

@Module
public final class PrivacySettingViewModelNameModule {

    private PrivacySettingViewModelNameModule() {
    }

    @Provides
    public static String providePrivacySettingViewModelName() {
        return "com.valrevo.user.privacyset.PrivacySettingViewModel";
    }
}
