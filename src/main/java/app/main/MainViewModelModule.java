/*
 * Dagger module that binds MainViewModel as the implementation Dagger supplies wherever a
 * ViewModel is requested.
 */
package app.main;

import androidx.lifecycle.ViewModel;

import com.valrevo.main.MainViewModel;

import dagger.Binds;
import dagger.Module;

/*
 * MVVM 模块
 */
@Module
public abstract class MainViewModelModule {

    private MainViewModelModule() {
    }

    @Binds
    public abstract ViewModel bindMainViewModel(MainViewModel viewModel);
}
