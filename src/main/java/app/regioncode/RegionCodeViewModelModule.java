/*
 * Dagger module that binds RegionCodeViewModel to ViewModel, so a request for ViewModel gets that
 * injected instance.
 */
package app.regioncode;

import androidx.lifecycle.ViewModel;

import com.valrevo.regioncode.RegionCodeViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class RegionCodeViewModelModule {

    private RegionCodeViewModelModule() {}

    @Binds
    public abstract ViewModel bindViewModel(RegionCodeViewModel viewModel);
}
