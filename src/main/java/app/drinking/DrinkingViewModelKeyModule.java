/*
 * Dagger module whose static provider supplies the DrinkingViewModel class name as a String key.
 */
package app.drinking;

import dagger.Module;
import dagger.Provides;

@Module
public final class DrinkingViewModelKeyModule {
  private DrinkingViewModelKeyModule() {
  }

  @Provides
  public static String provideViewModelClassName() {
    return "com.valrevo.device.drinking.DrinkingViewModel";
  }
}
