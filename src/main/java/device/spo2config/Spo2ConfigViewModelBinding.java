/*
 * Dagger module that binds Spo2ConfigViewModel to ViewModel, so ViewModel requests in its
 * component receive that class.
 */
package device.spo2config;

import androidx.lifecycle.ViewModel;

import com.valrevo.device.spo2.Spo2ConfigViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class Spo2ConfigViewModelBinding {
    private Spo2ConfigViewModelBinding() {
    }

    @Binds
    public abstract ViewModel bindViewModel(Spo2ConfigViewModel model);
}
