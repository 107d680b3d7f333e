/*
 * Dagger module binding WatchDialViewModel to ViewModel, so requests for ViewModel receive that
 * instance.
 */
package app.device.dial;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

@dagger.Module
public abstract class WatchDialViewModelModule {

    private WatchDialViewModelModule() {
    }

    @Binds
    public abstract ViewModel bindViewModel(com.valrevo.device.dial.WatchDialViewModel target);
}
