/*
 * Dagger module that binds SearchDeviceViewModel to ViewModel, so a request for ViewModel gets
 * that injected instance.
 */
package app.onboarding.search;

import androidx.lifecycle.ViewModel;

import com.valrevo.onboarding.search.SearchDeviceViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class SearchDeviceViewModelModule {

    private SearchDeviceViewModelModule() {}

    @Binds
    public abstract ViewModel bindViewModel(SearchDeviceViewModel viewModel);

}
