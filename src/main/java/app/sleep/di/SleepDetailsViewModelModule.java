/*
 * Maps SleepDetailsViewModel onto the ViewModel supertype, so a request for ViewModel in an
 * installing component yields a SleepDetailsViewModel.
 */
package app.sleep.di;

import androidx.lifecycle.ViewModel;

import com.valrevo.health.sleep.SleepDetailsViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class SleepDetailsViewModelModule {
    private SleepDetailsViewModelModule() {
    }

    @Binds
    public abstract ViewModel bindSleepDetailsViewModel(SleepDetailsViewModel viewModel);
}
