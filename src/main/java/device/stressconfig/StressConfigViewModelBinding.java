/*
 * Dagger module that binds StressConfigViewModel to the ViewModel type, so ViewModel requests in
 * its component receive that class.
 */
package device.stressconfig;

import androidx.lifecycle.ViewModel;

import com.valrevo.device.stress.StressConfigViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class StressConfigViewModelBinding {
    private StressConfigViewModelBinding() {
    }

    @Binds
    public abstract ViewModel bindViewModel(StressConfigViewModel model);
}
