/*
 * Declares one method that takes an OutdoorSportFragment to inject into.
 */
package sport.outdoor.di;

import com.valrevo.sport.outdoor.OutdoorSportFragment;

public interface OutdoorSportFragmentInjector {
  void inject(OutdoorSportFragment fragment);
}
