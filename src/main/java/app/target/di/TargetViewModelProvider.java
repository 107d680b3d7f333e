/*
 * get() and the static viewModelClassName return the same String, read from
 * TargetViewModelNameModule on every call, so it can be used with or without an instance.
 */
package app.target.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Supplies the target view model's class name checked non-null.
 */
public final class TargetViewModelProvider implements Provider<String> {
    public static String viewModelClassName() {
        return Preconditions.checkNotNullFromProvides(
                TargetViewModelNameModule.provideTargetViewModelName());
    }

    @Override
    public String get() {
        return viewModelClassName();
    }
}
