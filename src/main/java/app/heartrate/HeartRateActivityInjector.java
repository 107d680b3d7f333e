/*
 * Injection hook: callers pass a HeartRateActivity whose dependencies are to be filled in.
 */
package app.heartrate;

import com.valrevo.device.heartrate.HeartRateActivity;

public interface HeartRateActivityInjector {
  void inject(HeartRateActivity heartRateActivity);
}
