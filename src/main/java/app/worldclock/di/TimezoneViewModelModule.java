/*
 * Maps TimezoneViewModel onto the ViewModel supertype, so a request for ViewModel in an installing
 * component yields a TimezoneViewModel.
 */
package app.worldclock.di;

import androidx.lifecycle.ViewModel;

import com.valrevo.device.worldclock.TimezoneViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class TimezoneViewModelModule {
    private TimezoneViewModelModule() {
    }

    /**
     * With no body, this needs a separate TimezoneViewModel binding.
     */
    @Binds
    public abstract ViewModel bindTimezoneViewModel(TimezoneViewModel viewModel);
}
