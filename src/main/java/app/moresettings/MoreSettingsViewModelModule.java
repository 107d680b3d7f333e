/*
 * Dagger module binding MoreSettingsViewModel as the ViewModel implementation, so any ViewModel
 * request in this graph resolves to it.
 */
package app.moresettings;

import androidx.lifecycle.ViewModel;

import com.valrevo.device.moresettings.MoreSettingsViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class MoreSettingsViewModelModule {
  private MoreSettingsViewModelModule() {
  }

  @Binds
  public abstract ViewModel bindViewModel(
      MoreSettingsViewModel viewModel);
}
