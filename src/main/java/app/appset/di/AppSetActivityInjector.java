package app.appset.di;

import com.valrevo.appset.AppSetActivity;

/**
 * Fills the injected members of AppSetActivity.
 */
public interface AppSetActivityInjector {
    void injectAppSetActivity(AppSetActivity activity);
}
