/*
 * Dagger module that binds UnitSetViewModel as the ViewModel type wherever one is injected through
 * it.
 */
package unitset;

import androidx.lifecycle.ViewModel;

import com.valrevo.appset.unitset.UnitSetViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class UnitSetViewModelBindsModule {
    private UnitSetViewModelBindsModule() {
    }

    @Binds
    public abstract ViewModel bindViewModel(UnitSetViewModel viewModel);
}
