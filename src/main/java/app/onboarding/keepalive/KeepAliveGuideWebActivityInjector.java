/*
 * Dagger injection entry point that fills the injected fields of a KeepAliveGuideWebActivity.
 */
package app.onboarding.keepalive;

import com.valrevo.onboarding.permission.keepaliveguide.KeepAliveGuideWebActivity;

public interface KeepAliveGuideWebActivityInjector {

    void injectKeepAliveGuideWebActivity(KeepAliveGuideWebActivity activity);

}
