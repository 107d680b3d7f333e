package app.target.di;

import javax.inject.Provider;

import app.util.ClassNameTransformer;

/**
 * Supplies the target view model's class name after ClassNameTransformer rewrites it.
 */
public final class TargetViewModelProvider implements Provider<String> {
    public static String viewModelClassName() {
        return ClassNameTransformer.transform(
                TargetViewModelNameModule.provideTargetViewModelName());
    }

    @Override
    public String get() {
        return viewModelClassName();
    }
}
