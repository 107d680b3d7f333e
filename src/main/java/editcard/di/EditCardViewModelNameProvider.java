/*
 * Provider for the edit-card view-model name that reads the static module method, so it needs no
 * module instance.
 */
package editcard.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class EditCardViewModelNameProvider implements Provider<String> {

    public static String resolveViewModelName() {
        // Throws a NullPointerException if the @Provides method returns null, keeping the result
        // non-null.
        return Preconditions.checkNotNullFromProvides(
                EditCardViewModelNameModule.provideEditCardViewModelName());
    }

    @Override
    public String get() {
        return resolveViewModelName();
    }
}
