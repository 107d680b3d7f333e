/*
 * Dagger module binding HeartRateViewModel as the ViewModel implementation, so ViewModel requests
 * in this graph resolve to it.
 */
package app.heartrate;

import androidx.lifecycle.ViewModel;

import com.valrevo.device.heartrate.HeartRateViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class HeartRateViewModelModule {
  private HeartRateViewModelModule() {
  }

  @Binds
  public abstract ViewModel bindViewModel(
      HeartRateViewModel viewModel);
}
