/*
 * Dagger module that binds AlsaNexViewModel as the ViewModel, so graph requests for ViewModel
 * receive that subclass.
 */
package alsanex.injection;

import androidx.lifecycle.ViewModel;

import com.valrevo.device.dial.list.AlsaNexViewModel;

import dagger.Binds;

@dagger.Module
public abstract class AlsaNexViewModelModule {
    private AlsaNexViewModelModule() {
    }

    @Binds
    public abstract ViewModel bindViewModel(AlsaNexViewModel viewModel);
}
