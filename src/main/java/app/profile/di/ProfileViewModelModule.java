/*
 * Dagger module binding ProfileViewModel as the ViewModel type, so requests for ViewModel in its
 * component receive a ProfileViewModel.
 */
package app.profile.di;

import androidx.lifecycle.ViewModel;

import com.valrevo.user.profile.ProfileViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ProfileViewModelModule {
    private ProfileViewModelModule() {
    }

    @Binds
    public abstract ViewModel bindViewModel(ProfileViewModel viewModel);
}
