/*
 * Dagger module that supplies the fully qualified class name of AccountSettingsViewModel as a
 * String binding.
 */
package accountsettings.di;

import dagger.Module;
import dagger.Provides;

@Module
public final class AccountSettingsViewModelNameModule {

    private AccountSettingsViewModelNameModule() {
    }

    @Provides
    public static String provideAccountSettingsViewModelName() {
        return "com.valrevo.user.account.AccountSettingsViewModel";
    }
}
