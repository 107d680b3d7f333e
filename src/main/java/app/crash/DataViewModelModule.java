/*
 * Dagger module that binds DataViewModel as the implementation Dagger supplies wherever a
 * ViewModel is requested.
 */
package app.crash;

import androidx.lifecycle.ViewModel;

import com.valrevo.mvvm.base.DataViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class DataViewModelModule {

    private DataViewModelModule() {
    }

    @Binds
    public abstract ViewModel bindDataViewModel(DataViewModel viewModel);
}
