/*
 * A Provider<String> that returns the StepDetailsViewModel class name from
 * StepDetailsClassNameModule. The value goes through Dagger's null check, which throws if the
 * provides method returns null.
 */
package app.step.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class StepDetailsClassNameProvider implements Provider<String> {

    @Override
    public String get() {
        return resolveClassName();
    }

    /**
     * 提供 StepDetailsViewModel 的类名
     */
    public static String resolveClassName() {
        return Preconditions.checkNotNullFromProvides(
                StepDetailsClassNameModule.provideViewModelClassName());
    }
}
