/*
 * Dagger module that binds TGDialCustomV2ViewModel as the ViewModel type, so graph requests for
 * ViewModel receive this v2 subclass.
 */
package telnolix.injection;

import androidx.lifecycle.ViewModel;

import com.valrevo.device.dial.custom.tg.v2.TGDialCustomV2ViewModel;

import dagger.Binds;

@dagger.Module
public abstract class TGDialCustomV2ViewModelModule {
    private TGDialCustomV2ViewModelModule() {
    }

    @Binds
    public abstract ViewModel bindViewModel(TGDialCustomV2ViewModel viewModel);
}
