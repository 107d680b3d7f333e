/*
 * Dagger module binding TargetViewModel as the ViewModel type requested within its component.
 */
package app.target.di;

import androidx.lifecycle.ViewModel;

import com.valrevo.user.target.TargetViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class TargetViewModelModule {
    private TargetViewModelModule(){}
    @Binds
    public abstract ViewModel bindViewModel(TargetViewModel viewModel);
}
