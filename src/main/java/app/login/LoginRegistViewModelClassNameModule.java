/*
 * Supplies the fully qualified class name of the login and registration view model as a Dagger
 * String binding.
 */
package app.login;

import dagger.Module;
import dagger.Provides;

@Module
public final class LoginRegistViewModelClassNameModule {
    @Provides
    public static String provideViewModelClassName() {
        return "com.valrevo.login.LoginRegistViewModel";
    }

    /**
     * A private constructor blocks instantiation; only the static method is used.
     */
    private LoginRegistViewModelClassNameModule() {
    }
}
