/*
 * Dagger module that binds DialCustomViewModel as the ViewModel type, so graph requests for
 * ViewModel receive this subclass.
 */
package dial.cover;

import androidx.lifecycle.ViewModel;

import com.valrevo.device.dial.custom.zh.DialCustomViewModel;

import dagger.Binds;

@dagger.Module
public abstract class DialCustomViewModelModule {
    private DialCustomViewModelModule() {
    }

    @Binds
    public abstract ViewModel bindViewModel(DialCustomViewModel viewModel);
}
