/*
 * Dagger injection entry point for a SearchDeviceActivity instance.
 */
package app.onboarding.search;

import com.valrevo.onboarding.search.SearchDeviceActivity;

public interface SearchDeviceActivityInjector {

    void injectSearchDeviceActivity(SearchDeviceActivity activity);

}
