/*
 * Dagger module whose static method supplies AppNotificationViewModel's fully qualified class name
 * as an unqualified String binding.
 */
package apps;

import dagger.Module;
import dagger.Provides;

@Module
public final class AppNotificationViewModelNameModule {
    private AppNotificationViewModelNameModule() {
    }

    @Provides
    public static String provideViewModelName() {
        return "com.valrevo.device.notification.app.AppNotificationViewModel";
    }
}
