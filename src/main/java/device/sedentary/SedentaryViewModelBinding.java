/*
 * Dagger module that binds SedentaryViewModel to ViewModel, so ViewModel requests in its component
 * receive that class.
 */
package device.sedentary;

import androidx.lifecycle.ViewModel;

import com.valrevo.device.sedentary.SedentaryViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class SedentaryViewModelBinding {
    private SedentaryViewModelBinding() {
    }

    @Binds
    public abstract ViewModel bindViewModel(SedentaryViewModel model);
}
