/*
 * Dagger module that binds BindDeviceViewModel to ViewModel, so a request for ViewModel gets that
 * injected instance.
 */
package app.geometry;

import androidx.lifecycle.ViewModel;

import com.valrevo.onboarding.bind.BindDeviceViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class BindDeviceViewModelModule {

    private BindDeviceViewModelModule() {}

    @Binds
    public abstract ViewModel bindViewModel(BindDeviceViewModel viewModel);

}
