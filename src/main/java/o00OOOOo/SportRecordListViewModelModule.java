/*
 * Binds SportRecordListViewModel so Dagger returns it wherever a plain ViewModel is requested.
 */
package o00OOOOo;

import androidx.lifecycle.ViewModel;

import com.valrevo.health.workout.list.SportRecordListViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class SportRecordListViewModelModule {
    @Binds
    public abstract ViewModel bindViewModel(SportRecordListViewModel viewModel);

    private SportRecordListViewModelModule() {
    }
}
