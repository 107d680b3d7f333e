/*
 * Declares one method that receives a DailyReminderActivity for injection.
 */
package app.device.dailyreminder;

public interface DailyReminderActivityInjector {
    void injectDailyReminderActivity(com.valrevo.device.dailyreminder.DailyReminderActivity target);
}
