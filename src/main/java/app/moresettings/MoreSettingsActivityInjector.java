/*
 * Injection hook: callers pass a MoreSettingsActivity whose dependencies are to be filled in.
 */
package app.moresettings;

import com.valrevo.device.moresettings.MoreSettingsActivity;

public interface MoreSettingsActivityInjector {
  void inject(MoreSettingsActivity moreSettingsActivity);
}
