/*
 * Binds LoginRegistViewModel so Dagger returns it wherever a plain ViewModel is requested.
 */
package app.login;

import androidx.lifecycle.ViewModel;

import com.valrevo.login.LoginRegistViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class LoginRegistViewModelModule {
    /**
     * Dagger generates the mapping itself, so the method stays abstract.
     */
    @Binds
    public abstract ViewModel bindViewModel(LoginRegistViewModel viewModel);

    private LoginRegistViewModelModule() {
    }
}
