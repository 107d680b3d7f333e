/*
 * Dagger injection entry point for a BindEntryActivity instance.
 */
package app.onboarding.bindentry;

import com.valrevo.onboarding.BindEntryActivity;

public interface BindEntryActivityInjector {

    void injectBindEntryActivity(BindEntryActivity activity);

}
