/*
 * Binds HeartrateDetailsViewModel so Dagger returns it wherever a plain ViewModel is requested.
 */
package app.health.heartrate;

import androidx.lifecycle.ViewModel;

import com.valrevo.health.heartrate.HeartrateDetailsViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class HeartrateViewModelModule {
    /**
     * Dagger generates the mapping itself, so the method stays abstract.
     */
    @Binds
    public abstract ViewModel bindViewModel(HeartrateDetailsViewModel viewModel);

    private HeartrateViewModelModule() {
    }
}
