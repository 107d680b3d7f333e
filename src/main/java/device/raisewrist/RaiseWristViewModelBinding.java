/*
 * Dagger module that binds RaiseWristViewModel to ViewModel, so ViewModel requests in its
 * component receive that class.
 */
package device.raisewrist;

import androidx.lifecycle.ViewModel;

import com.valrevo.device.raisewrist.RaiseWristViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class RaiseWristViewModelBinding {
    private RaiseWristViewModelBinding() {
    }

    @Binds
    public abstract ViewModel bindViewModel(RaiseWristViewModel model);
}
