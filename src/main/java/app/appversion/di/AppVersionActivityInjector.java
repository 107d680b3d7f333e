package app.appversion.di;

import com.valrevo.appset.about.AppVersionActivity;

/**
 * Fills the injected members of AppVersionActivity.
 */
public interface AppVersionActivityInjector {
    void injectAppVersionActivity(AppVersionActivity activity);
}
