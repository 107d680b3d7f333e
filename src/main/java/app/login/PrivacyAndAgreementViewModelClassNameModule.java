/*
 * Supplies the fully qualified class name of the privacy and agreement view model as a Dagger
 * String binding.
 */
package app.login;

import dagger.Module;
import dagger.Provides;

@Module
public final class PrivacyAndAgreementViewModelClassNameModule {
    @Provides
    public static String provideViewModelClassName() {
        return "com.valrevo.login.PrivacyAndAgreementViewModel";
    }

    /**
     * A private constructor keeps the module from being instantiated; only its static method is
     * used.
     */
    private PrivacyAndAgreementViewModelClassNameModule() {
    }
}
