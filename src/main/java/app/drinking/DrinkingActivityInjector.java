/*
 * Injection hook: callers pass a DrinkingActivity whose dependencies are to be filled in.
 */
package app.drinking;

import com.valrevo.device.drinking.DrinkingActivity;

public interface DrinkingActivityInjector {
  void inject(DrinkingActivity drinkingActivity);
}
