/*
 * Dagger module binding FindWatchViewModel as the ViewModel implementation, so ViewModel requests
 * in this graph resolve to it.
 */
package app.findwatch;

import androidx.lifecycle.ViewModel;

import com.valrevo.device.findwatch.FindWatchViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class FindWatchViewModelModule {
  private FindWatchViewModelModule() {
  }

  @Binds
  public abstract ViewModel bindViewModel(
      FindWatchViewModel viewModel);
}
