/*
 * Dagger module binding DailyReminderViewModel to ViewModel, so requests for ViewModel receive
 * that instance; the private constructor blocks instantiation.
 */
package app.device.dailyreminder;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

@dagger.Module
public abstract class DailyReminderViewModelModule {

    private DailyReminderViewModelModule() {
    }

    @Binds
    public abstract ViewModel bindViewModel(com.valrevo.device.dailyreminder.DailyReminderViewModel target);
}
