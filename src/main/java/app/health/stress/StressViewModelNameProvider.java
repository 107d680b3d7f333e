package app.health.stress;

import javax.inject.Provider;

import app.util.ClassNameTransformer;

public final class StressViewModelNameProvider implements Provider<String> {
    /**
     * Static so callers can get the name without a provider instance; get() returns the same
     * value.
     */
    public static String resolveViewModelName() {
        return ClassNameTransformer.transform(StressViewModelClassNameModule.provideViewModelClassName());
    }

    @Override
    public String get() {
        return resolveViewModelName();
    }
}
