/*
 * Binds SportRecordViewModel so Dagger returns it wherever a plain ViewModel is requested.
 */
package o00OOOOo;

import androidx.lifecycle.ViewModel;

import com.valrevo.health.workout.detail.SportRecordViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class SportRecordViewModelModule {
    /**
     * Dagger generates the mapping itself, so the method stays abstract.
     */
    @Binds
    public abstract ViewModel bindViewModel(SportRecordViewModel viewModel);

    private SportRecordViewModelModule() {
    }
}
