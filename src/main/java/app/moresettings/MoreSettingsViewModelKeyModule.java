/*
 * Dagger module whose static provider supplies the MoreSettingsViewModel class name as a String
 * map key.
 */
package app.moresettings;

import dagger.Module;
import dagger.Provides;

@Module
public final class MoreSettingsViewModelKeyModule {
  private MoreSettingsViewModelKeyModule() {
  }

  @Provides
  public static String provideViewModelClassName() {
    return "com.valrevo.device.moresettings.MoreSettingsViewModel";
  }
}
