/*
 * Declares the member-injection entry point that receives a PrivacySettingActivity instance.
 */
package privacy.di;

import com.valrevo.user.privacyset.PrivacySettingActivity;

public interface PrivacySettingActivityInjector {
    void injectPrivacySettingActivity(PrivacySettingActivity activity);
}
