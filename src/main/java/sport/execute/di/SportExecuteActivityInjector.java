/*
 * Declares one method that takes a SportExecuteActivity to inject into.
 */
package sport.execute.di;

import com.valrevo.sport.execute.SportExecuteActivity;

public interface SportExecuteActivityInjector {
  void inject(SportExecuteActivity activity);
}
