/*
 * Dagger module that binds BindEntryViewModel to ViewModel, so a request for ViewModel gets that
 * injected instance.
 */
package app.onboarding.bindentry;

import androidx.lifecycle.ViewModel;

import com.valrevo.onboarding.BindEntryViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class BindEntryViewModelModule {

    private BindEntryViewModelModule() {}

    @Binds
    public abstract ViewModel bindViewModel(BindEntryViewModel viewModel);

}
