/*
 * Declares one void method that takes an SmsNotificationActivity; implementors supply the body.
 */
package device.notification.sms;

import com.valrevo.device.notification.sms.SmsNotificationActivity;

public interface SmsNotificationActivityInjector {
    void injectSmsNotificationActivity(SmsNotificationActivity activity);
}
