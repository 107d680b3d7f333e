/*
 * Dagger module that supplies the String key for LanguageSetViewModel, which is its fully
 * qualified class name.
 */
package app.langset;

import dagger.Module;
import dagger.Provides;

@Module
public final class LanguageSetViewModelKeyModule {

    private LanguageSetViewModelKeyModule() {}

    @Provides
    public static String provideKeyName() {
        return "com.valrevo.langset.LanguageSetViewModel";
    }

}
