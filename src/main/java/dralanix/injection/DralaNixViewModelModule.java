/*
 * Dagger module that binds DralaNixViewModel as the ViewModel type, so graph requests for
 * ViewModel receive this subclass.
 */
package dralanix.injection;

import androidx.lifecycle.ViewModel;

import com.valrevo.device.dial.custom.my.style.DralaNixViewModel;

import dagger.Binds;

@dagger.Module
public abstract class DralaNixViewModelModule {
    private DralaNixViewModelModule() {
    }

    @Binds
    public abstract ViewModel bindViewModel(DralaNixViewModel viewModel);
}
