/*
 * Dagger module that binds WashViewModel to ViewModel, so ViewModel requests in its component
 * receive it.
 */
package device.wash;

import androidx.lifecycle.ViewModel;

import com.valrevo.device.wash.WashViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class WashViewModelBinding {
    private WashViewModelBinding() {
    }

    @Binds
    public abstract ViewModel bindViewModel(WashViewModel model);
}
