/*
 * Supplies the fully qualified class name of the workout record list view model as a Dagger String
 * binding.
 */
package o00OOOOo;

import dagger.Module;
import dagger.Provides;

@Module
public final class SportRecordListViewModelClassNameModule {
    @Provides
    public static String provideViewModelClassName() {
        return "com.valrevo.health.workout.list.SportRecordListViewModel";
    }

    /**
     * A private constructor keeps the module from being instantiated; only its static method is
     * used.
     */
    private SportRecordListViewModelClassNameModule() {
    }
}
