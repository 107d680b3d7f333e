/*
 * Dagger module whose static method supplies SmsNotificationViewModel's fully qualified class name
 * as an unqualified String, needing no module instance.
 */
package device.notification.sms;

import dagger.Module;
import dagger.Provides;

@Module
public final class SmsNotificationViewModelNameModule {
    private SmsNotificationViewModelNameModule() {
    }

    @Provides
    public static String provideViewModelName() {
        return "com.valrevo.device.notification.sms.SmsNotificationViewModel";
    }
}
