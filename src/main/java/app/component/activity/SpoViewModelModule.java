/*
 * Binds SpoDetailsViewModel so Dagger returns it wherever a plain ViewModel is requested.
 */
package app.component.activity;

import androidx.lifecycle.ViewModel;

import com.valrevo.health.spo.SpoDetailsViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class SpoViewModelModule {
    /**
     * Dagger generates the mapping itself, so the method stays abstract.
     */
    @Binds
    public abstract ViewModel bindViewModel(SpoDetailsViewModel viewModel);

    private SpoViewModelModule() {
    }
}
