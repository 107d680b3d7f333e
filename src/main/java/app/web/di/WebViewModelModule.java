/*
 * Dagger module binding WebViewModel as the ViewModel type for its component.
 */
package app.web.di;

import androidx.lifecycle.ViewModel;

import com.valrevo.web.WebViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class WebViewModelModule {
    private WebViewModelModule(){}
    @Binds
    public abstract ViewModel bindViewModel(WebViewModel viewModel);
}
