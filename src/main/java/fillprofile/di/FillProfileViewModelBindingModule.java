/*
 * Abstract Dagger module whose @Binds method supplies FillProfileViewModel wherever the general
 * ViewModel type is requested in its graph.
 */
package fillprofile.di;

import androidx.lifecycle.ViewModel;

import com.valrevo.user.fillprofile.FillProfileViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class FillProfileViewModelBindingModule {

    private FillProfileViewModelBindingModule() {
    }

    @Binds
    public abstract ViewModel bindFillProfileViewModel(FillProfileViewModel viewModel);
}
