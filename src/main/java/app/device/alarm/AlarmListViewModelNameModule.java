/*
 * Dagger module that provides the fully qualified AlarmListViewModel class name as a String
 * binding.
 */
package app.device.alarm;

import dagger.Provides;

@dagger.Module
public final class AlarmListViewModelNameModule {

    private AlarmListViewModelNameModule() {
    }

    @Provides
    public static String provideClassName() {
        return "com.valrevo.device.alarm.AlarmListViewModel";
    }
}
