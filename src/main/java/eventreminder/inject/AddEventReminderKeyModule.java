/*
 * Provides, through Dagger, AddEventReminderViewModel's fully qualified class name as a String.
 */
package eventreminder.inject;

import dagger.Provides;

@dagger.Module
public final class AddEventReminderKeyModule {
    private AddEventReminderKeyModule() {
    }

    @Provides
    public static String provideViewModelClassName() {
        return "com.valrevo.device.eventreminder.AddEventReminderViewModel";
    }
}
