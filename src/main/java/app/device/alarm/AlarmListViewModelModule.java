/*
 * Dagger module binding AlarmListViewModel to ViewModel, so requests for ViewModel receive that
 * instance.
 */
package app.device.alarm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

@dagger.Module
public abstract class AlarmListViewModelModule {

    private AlarmListViewModelModule() {
    }

    @Binds
    public abstract ViewModel bindViewModel(com.valrevo.device.alarm.AlarmListViewModel target);
}
