/*
 * Dagger module that binds LauchViewModel as the ViewModel type for injection through it.
 */
package heartrate;

import androidx.lifecycle.ViewModel;

import com.valrevo.guide.LauchViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class LauchViewModelBindsModule {
    private LauchViewModelBindsModule() {
    }

    @Binds
    public abstract ViewModel bindViewModel(LauchViewModel viewModel);
}
