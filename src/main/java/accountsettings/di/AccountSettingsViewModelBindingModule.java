/*
 * Abstract Dagger module whose single @Binds method makes AccountSettingsViewModel the object
 * supplied wherever the plain ViewModel type is requested in its graph.
 */
package accountsettings.di;

import androidx.lifecycle.ViewModel;

import com.valrevo.user.account.AccountSettingsViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class AccountSettingsViewModelBindingModule {

    private AccountSettingsViewModelBindingModule() {
    }

    @Binds
    public abstract ViewModel bindAccountSettingsViewModel(AccountSettingsViewModel viewModel);
}
