/*
 * Dagger module whose static provider supplies the HeartRateViewModel class name as a String key.
 */
package app.heartrate;

import dagger.Module;
import dagger.Provides;

@Module
public final class HeartRateViewModelKeyModule {
  private HeartRateViewModelKeyModule() {
  }

  @Provides
  public static String provideViewModelClassName() {
    return "com.valrevo.device.heartrate.HeartRateViewModel";
  }
}
