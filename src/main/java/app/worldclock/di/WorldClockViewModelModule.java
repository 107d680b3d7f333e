/*
 * Maps WorldClockViewModel onto the ViewModel supertype, so a request for ViewModel in an
 * installing component yields a WorldClockViewModel.
 */
package app.worldclock.di;

import androidx.lifecycle.ViewModel;

import com.valrevo.device.worldclock.WorldClockViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class WorldClockViewModelModule {
    private WorldClockViewModelModule() {
    }

    @Binds
    public abstract ViewModel bindWorldClockViewModel(WorldClockViewModel viewModel);
}
