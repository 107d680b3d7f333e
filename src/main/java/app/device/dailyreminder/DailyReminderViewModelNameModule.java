/*
 * Dagger module that provides the fully qualified DailyReminderViewModel class name as a String
 * binding; its private constructor blocks instantiation.
 */
package app.device.dailyreminder;

import dagger.Provides;

@dagger.Module
public final class DailyReminderViewModelNameModule {

    private DailyReminderViewModelNameModule() {
    }

    @Provides
    public static String provideClassName() {
        return "com.valrevo.device.dailyreminder.DailyReminderViewModel";
    }
}
