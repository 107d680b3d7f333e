/*
 * Dagger module whose static provider supplies the MotionModeViewModel class name as a String key.
 */
package app.motionmode;

import dagger.Module;
import dagger.Provides;

@Module
public final class MotionModeViewModelKeyModule {
  private MotionModeViewModelKeyModule() {
  }

  @Provides
  public static String provideViewModelClassName() {
    return "com.valrevo.device.motionmode.MotionModeViewModel";
  }
}
