/*
 * Declares a method that injects dependencies into an EventReminderActivity.
 */
package eventreminder.inject;

import com.valrevo.device.eventreminder.EventReminderActivity;

public interface EventReminderComponent {
    void inject(EventReminderActivity activity);
}
