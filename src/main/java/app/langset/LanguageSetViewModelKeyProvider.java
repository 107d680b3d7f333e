/*
 * Provider that returns the language-set view model key. checkNotNullFromProvides throws if
 * provideKeyName returns null.
 */
package app.langset;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class LanguageSetViewModelKeyProvider implements Provider<String> {
    public static String buildKey() {
        return Preconditions.checkNotNullFromProvides(LanguageSetViewModelKeyModule.provideKeyName());
    }

    @Override
    public String get() {
        return buildKey();
    }
}
