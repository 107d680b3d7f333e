/*
 * Injection hook: callers pass a FindWatchActivity whose dependencies are to be filled in.
 */
package app.findwatch;

import com.valrevo.device.findwatch.FindWatchActivity;

public interface FindWatchActivityInjector {
  void inject(FindWatchActivity findWatchActivity);
}
