/*
 * Declares one method that takes a SportFragment to inject into.
 */
package app.sport.ui;

import com.valrevo.sport.SportFragment;

public interface SportFragmentInjector
{
  void inject(SportFragment sportFragment);
}
