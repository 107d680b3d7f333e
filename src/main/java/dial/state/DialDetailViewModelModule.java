/*
 * Dagger module that binds DialDetailViewModel as the ViewModel type, so graph requests for
 * ViewModel receive this subclass.
 */
package dial.state;

import androidx.lifecycle.ViewModel;

import com.valrevo.device.dial.detail.DialDetailViewModel;

import dagger.Binds;

@dagger.Module
public abstract class DialDetailViewModelModule {
    private DialDetailViewModelModule() {
    }

    @Binds
    public abstract ViewModel bindViewModel(DialDetailViewModel viewModel);
}
