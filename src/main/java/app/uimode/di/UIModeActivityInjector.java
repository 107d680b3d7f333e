package app.uimode.di;

import com.valrevo.appset.uimode.UIModeActivity;

/**
 * Fills the injected members of UIModeActivity.
 */
public interface UIModeActivityInjector {
    void injectUIModeActivity(UIModeActivity activity);
}
