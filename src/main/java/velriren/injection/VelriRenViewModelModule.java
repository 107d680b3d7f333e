/*
 * Dagger module that binds VelriRenViewModel as the ViewModel, so graph requests for ViewModel
 * receive that subclass.
 */
package velriren.injection;

import androidx.lifecycle.ViewModel;

import com.valrevo.device.dial.local.VelriRenViewModel;

import dagger.Binds;

@dagger.Module
public abstract class VelriRenViewModelModule {
    private VelriRenViewModelModule() {
    }

    @Binds
    public abstract ViewModel bindViewModel(VelriRenViewModel viewModel);
}
