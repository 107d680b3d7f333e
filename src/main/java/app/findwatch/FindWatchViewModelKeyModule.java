/*
 * Dagger module whose static provider supplies the FindWatchViewModel class name as a String key.
 */
package app.findwatch;

import dagger.Module;
import dagger.Provides;

@Module
public final class FindWatchViewModelKeyModule {
  private FindWatchViewModelKeyModule() {
  }

  @Provides
  public static String provideViewModelClassName() {
    return "com.valrevo.device.findwatch.FindWatchViewModel";
  }
}
