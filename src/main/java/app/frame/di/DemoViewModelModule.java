/*
 * Maps DemoViewModel onto the ViewModel supertype, so a request for ViewModel in an installing
 * component yields a DemoViewModel.
 */
package app.frame.di;

import androidx.lifecycle.ViewModel;

import com.valrevo.frame.DemoViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class DemoViewModelModule {
    private DemoViewModelModule() {
    }

    /**
     * With no body, this needs a separate DemoViewModel binding.
     */
    @Binds
    public abstract ViewModel bindDemoViewModel(DemoViewModel viewModel);
}
