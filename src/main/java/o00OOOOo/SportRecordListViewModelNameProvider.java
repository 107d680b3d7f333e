package o00OOooO;

import javax.inject.Provider;

import app.util.ClassNameTransformer;

public final class SportRecordListViewModelNameProvider implements Provider<String> {
    /**
     * Static so callers can get the name without a provider instance; get() returns the same
     * value.
     */
    public static String resolveViewModelName() {
        return ClassNameTransformer.transform(SportRecordListViewModelClassNameModule.provideViewModelClassName());
    }

    @Override
    public String get() {
        return resolveViewModelName();
    }
}
