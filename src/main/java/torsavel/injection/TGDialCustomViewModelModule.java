/*
 * Dagger module that binds TGDialCustomViewModel as the ViewModel type, so graph requests for
 * ViewModel receive this v1 subclass.
 */
package torsavel.injection;

import androidx.lifecycle.ViewModel;

import com.valrevo.device.dial.custom.tg.v1.TGDialCustomViewModel;

import dagger.Binds;

@dagger.Module
public abstract class TGDialCustomViewModelModule {
    private TGDialCustomViewModelModule() {
    }

    @Binds
    public abstract ViewModel bindViewModel(TGDialCustomViewModel viewModel);
}
