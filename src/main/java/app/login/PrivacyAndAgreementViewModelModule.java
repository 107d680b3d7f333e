/*
 * Binds PrivacyAndAgreementViewModel so Dagger returns it wherever a plain ViewModel is requested.
 */
package app.login;

import androidx.lifecycle.ViewModel;

import com.valrevo.login.PrivacyAndAgreementViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class PrivacyAndAgreementViewModelModule {
    @Binds
    public abstract ViewModel bindViewModel(PrivacyAndAgreementViewModel viewModel);

    private PrivacyAndAgreementViewModelModule() {
    }
}
