/*
 * Injection hook: callers pass a NotificationActivity whose dependencies are to be filled in.
 */
package app.notification;

import com.valrevo.device.notification.NotificationActivity;

public interface NotificationActivityInjector {
  void inject(NotificationActivity notificationActivity);
}
