package app.regioncode;

import javax.inject.Provider;

import inject.ClassNameTransformer;

public final class RegionCodeViewModelKeyProvider implements Provider<String> {
    /**
     * Transforms the name from RegionCodeViewModelKeyModule; get returns the same result.
     */
    public static String buildKey() {
        return ClassNameTransformer.transform(RegionCodeViewModelKeyModule.provideKeyName());
    }

    @Override
    public String get() {
        return buildKey();
    }
}
