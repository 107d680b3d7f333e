/*
 * Provides, through Dagger, EventReminderViewModel's fully qualified class name as a String.
 */
package eventreminder.inject;

import dagger.Provides;

@dagger.Module
public final class EventReminderKeyModule {
    private EventReminderKeyModule() {
    }

    @Provides
    public static String provideViewModelClassName() {
        return "com.valrevo.device.eventreminder.EventReminderViewModel";
    }
}
