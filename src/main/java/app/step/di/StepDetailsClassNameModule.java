/*
 * A Dagger module that provides the fully qualified class name of StepDetailsViewModel as a
 * String.
 */
package app.step.di;

import dagger.Module;
import dagger.Provides;

@Module
public final class StepDetailsClassNameModule {

    private StepDetailsClassNameModule() {
    }

    @Provides
    public static String provideViewModelClassName() {
        return "com.valrevo.health.step.StepDetailsViewModel";
    }
}
