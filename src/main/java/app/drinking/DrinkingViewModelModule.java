/*
 * Dagger module binding DrinkingViewModel as the ViewModel implementation, so ViewModel requests
 * here resolve to it.
 */
package app.drinking;

import androidx.lifecycle.ViewModel;

import com.valrevo.device.drinking.DrinkingViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class DrinkingViewModelModule {
  private DrinkingViewModelModule() {
  }

  @Binds
  public abstract ViewModel bindViewModel(DrinkingViewModel viewModel);
}
