/*
 * Dagger module that binds OtaViewModel to ViewModel for requests made within its component.
 */
package device.ota;

import androidx.lifecycle.ViewModel;

import com.valrevo.device.ota.OtaViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class OtaViewModelBinding {
    private OtaViewModelBinding() {
    }

    @Binds
    public abstract ViewModel bindViewModel(OtaViewModel model);
}
