/*
 * Dagger module that binds TopContactsViewModel to the ViewModel type, so ViewModel requests in
 * its component receive that class.
 */
package device.topcontacts;

import androidx.lifecycle.ViewModel;

import com.valrevo.device.topcontacts.TopContactsViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class TopContactsViewModelBinding {
    private TopContactsViewModelBinding() {
    }

    @Binds
    public abstract ViewModel bindViewModel(TopContactsViewModel model);
}
