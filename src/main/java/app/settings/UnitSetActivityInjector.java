package app.settings;

import com.valrevo.appset.unitset.UnitSetActivity;

/**
 * Fills the injected members of UnitSetActivity.
 */
public interface UnitSetActivityInjector {
    void injectUnitSetActivity(UnitSetActivity activity);
}
