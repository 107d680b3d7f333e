/*
 * Abstract Dagger module whose @Binds method supplies PrivacySettingViewModel wherever the general
 * ViewModel type is requested in its graph.
 */
package privacy.di;

import androidx.lifecycle.ViewModel;

import com.valrevo.user.privacyset.PrivacySettingViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class PrivacySettingViewModelBindingModule {

    private PrivacySettingViewModelBindingModule() {
    }

    @Binds
    public abstract ViewModel bindPrivacySettingViewModel(PrivacySettingViewModel viewModel);
}
