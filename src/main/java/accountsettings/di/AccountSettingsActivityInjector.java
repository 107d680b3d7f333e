/*
 * Declares the member-injection entry point that receives an AccountSettingsActivity instance.
 */
package accountsettings.di;

import com.valrevo.user.account.AccountSettingsActivity;

public interface AccountSettingsActivityInjector {
    void injectAccountSettingsActivity(AccountSettingsActivity activity);
}
