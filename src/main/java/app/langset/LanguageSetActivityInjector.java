/*
 * Dagger injection entry point for a LanguageSetActivity instance.
 */
package app.langset;

import com.valrevo.langset.LanguageSetActivity;

public interface LanguageSetActivityInjector {

    void injectLanguageSetActivity(LanguageSetActivity activity);

}
