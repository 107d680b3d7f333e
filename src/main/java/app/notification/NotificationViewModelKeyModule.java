/*
 * Dagger module whose static provider supplies the NotificationViewModel class name as a String
 * map key.
 */
package app.notification;

import dagger.Module;
import dagger.Provides;

@Module
public final class NotificationViewModelKeyModule {
  private NotificationViewModelKeyModule() {
  }

  @Provides
  public static String provideViewModelClassName() {
    return "com.valrevo.device.notification.NotificationViewModel";
  }
}
