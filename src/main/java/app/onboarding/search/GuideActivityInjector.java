/*
 * Dagger injection entry point for a GuideActivity instance.
 */
package app.onboarding.search;

import com.valrevo.onboarding.search.GuideActivity;

public interface GuideActivityInjector {

    void injectGuideActivity(GuideActivity activity);

}
