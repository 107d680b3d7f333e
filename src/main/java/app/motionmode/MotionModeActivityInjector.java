/*
 * Injection hook: callers pass a MotionModeActivity whose dependencies are to be filled in.
 */
package app.motionmode;

import com.valrevo.device.motionmode.MotionModeActivity;

public interface MotionModeActivityInjector {
  void inject(MotionModeActivity motionModeActivity);
}
