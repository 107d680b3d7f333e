/*
 * Declares a method that injects dependencies into an AddEventReminderActivity.
 */
package eventreminder.inject;

import com.valrevo.device.eventreminder.AddEventReminderActivity;

public interface AddEventReminderComponent {
    void inject(AddEventReminderActivity activity);
}
