/*
 * Dagger injection entry point for a BindDeviceActivity instance.
 */
package app.geometry;

import com.valrevo.onboarding.bind.BindDeviceActivity;

public interface BindDeviceActivityInjector {

    void injectBindDeviceActivity(BindDeviceActivity activity);

}
