/*
 * Dagger injection entry point that fills the injected fields of a KeepAliveGuideActivity.
 */
package app.onboarding.keepalive;

import com.valrevo.onboarding.permission.keepaliveguide.KeepAliveGuideActivity;

/**
 * Description: 保活指南.
 */
public interface KeepAliveGuideActivityInjector {

    void injectKeepAliveGuideActivity(KeepAliveGuideActivity activity);

}
