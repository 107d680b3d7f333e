/*
 * Supplies the fully qualified class name of the women's health view model as a Dagger String
 * binding.
 */
package app.calendar;

import dagger.Module;
import dagger.Provides;

@Module
public final class WomenHealthViewModelClassNameModule {
    @Provides
    public static String provideViewModelClassName() {
        return "com.valrevo.health.womanhealth.WomenHealthViewModel_v2";
    }

    /**
     * A private constructor keeps the module from being instantiated; only its static method is
     * used.
     */
    private WomenHealthViewModelClassNameModule() {
    }
}
