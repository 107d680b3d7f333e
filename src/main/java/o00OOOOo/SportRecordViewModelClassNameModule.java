/*
 * Supplies the fully qualified class name of the workout record detail view model as a Dagger
 * String binding.
 */
package o00OOOOo;

import dagger.Module;
import dagger.Provides;

@Module
public final class SportRecordViewModelClassNameModule {
    @Provides
    public static String provideViewModelClassName() {
        return "com.valrevo.health.workout.detail.SportRecordViewModel";
    }

    /**
     * A private constructor blocks instantiation; only the static method is used.
     */
    private SportRecordViewModelClassNameModule() {
    }
}
