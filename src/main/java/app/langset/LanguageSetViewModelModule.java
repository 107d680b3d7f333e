/*
 * Dagger module that binds LanguageSetViewModel to ViewModel, so a request for ViewModel gets that
 * injected instance.
 */
package app.langset;

import androidx.lifecycle.ViewModel;

import com.valrevo.langset.LanguageSetViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class LanguageSetViewModelModule {

    private LanguageSetViewModelModule() {
    }

    @Binds
    public abstract ViewModel bindViewModel(LanguageSetViewModel viewModel);
}
