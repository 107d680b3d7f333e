package app.langset;

import javax.inject.Provider;

import inject.ClassNameTransformer;

public final class LanguageSetViewModelKeyProvider implements Provider<String> {
    /**
     * Transforms the name from LanguageSetViewModelKeyModule; get returns the same result.
     */
    public static String buildKey() {
        return ClassNameTransformer.transform(LanguageSetViewModelKeyModule.provideKeyName());
    }

    @Override
    public String get() {
        return buildKey();
    }
}
