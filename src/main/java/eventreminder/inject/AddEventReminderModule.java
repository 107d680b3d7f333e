/*
 * Dagger module binding AddEventReminderViewModel wherever a plain ViewModel is requested, with no
 * extra instance code.
 */
package eventreminder.inject;

import androidx.lifecycle.ViewModel;

import com.valrevo.device.eventreminder.AddEventReminderViewModel;

import dagger.Binds;

@dagger.Module
public abstract class AddEventReminderModule {
    private AddEventReminderModule() {
    }

    @Binds
    public abstract ViewModel bindViewModel(AddEventReminderViewModel viewModel);
}
