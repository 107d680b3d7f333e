/*
 * Declares one void method that takes an AppNotificationActivity; implementors supply the body.
 */
package apps;

import com.valrevo.device.notification.app.AppNotificationActivity;

public interface AppNotificationActivityInjector {
    void injectAppNotificationActivity(AppNotificationActivity activity);
}
