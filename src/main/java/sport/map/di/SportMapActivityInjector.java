/*
 * Declares one method that takes a SportMapActivity to inject into.
 */
package sport.map.di;

import com.valrevo.sport.map.SportMapActivity;

public interface SportMapActivityInjector
{
  void inject(SportMapActivity sportMapActivity);
}
