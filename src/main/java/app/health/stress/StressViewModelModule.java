/*
 * Binds StressViewModel so Dagger returns it wherever a plain ViewModel is requested.
 */
package app.health.stress;

import androidx.lifecycle.ViewModel;

import com.valrevo.health.stress.StressViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class StressViewModelModule {
    /**
     * Dagger generates the mapping itself, so the method stays abstract.
     */
    @Binds
    public abstract ViewModel bindViewModel(StressViewModel viewModel);

    private StressViewModelModule() {
    }
}
