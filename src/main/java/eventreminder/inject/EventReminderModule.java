/*
 * Dagger module binding EventReminderViewModel wherever a plain ViewModel is requested, with no
 * extra instance code.
 */
package eventreminder.inject;

import androidx.lifecycle.ViewModel;

import com.valrevo.device.eventreminder.EventReminderViewModel;

import dagger.Binds;

@dagger.Module
public abstract class EventReminderModule {
    private EventReminderModule() {
    }

    @Binds
    public abstract ViewModel bindViewModel(EventReminderViewModel viewModel);
}
