/*
 * An abstract Dagger module whose @Binds method supplies StepDetailsViewModel wherever a ViewModel
 * is requested.
 */
package app.step.di;

import androidx.lifecycle.ViewModel;

import com.valrevo.health.step.StepDetailsViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class StepDetailsViewModelModule {

    private StepDetailsViewModelModule() {
    }

    @Binds
    public abstract ViewModel bindViewModel(StepDetailsViewModel stepDetailsViewModel);
}
