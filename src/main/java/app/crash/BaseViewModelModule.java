/*
 * Dagger module that binds BaseViewModel as the implementation Dagger supplies wherever a
 * ViewModel is requested.
 */
package app.crash;

import androidx.lifecycle.ViewModel;

import com.valrevo.mvvm.base.BaseViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class BaseViewModelModule {

    private BaseViewModelModule() {
    }

    @Binds
    public abstract ViewModel bindBaseViewModel(BaseViewModel viewModel);
}
