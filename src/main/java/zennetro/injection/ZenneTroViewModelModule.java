/*
 * Dagger module that binds ZenneTroViewModel as the ViewModel, so graph requests for ViewModel
 * receive that subclass.
 */
package zennetro.injection;

import androidx.lifecycle.ViewModel;

import com.valrevo.device.zennetro.ZenneTroViewModel;

import dagger.Binds;

@dagger.Module
public abstract class ZenneTroViewModelModule {
    private ZenneTroViewModelModule() {
    }

    @Binds
    public abstract ViewModel bindViewModel(ZenneTroViewModel viewModel);
}
