/*
 * Dagger module binding MotionModeViewModel as the ViewModel implementation, so ViewModel requests
 * in this graph resolve to it.
 */
package app.motionmode;

import androidx.lifecycle.ViewModel;

import com.valrevo.device.motionmode.MotionModeViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class MotionModeViewModelModule {
  private MotionModeViewModelModule() {
  }

  @Binds
  public abstract ViewModel bindViewModel(
      MotionModeViewModel viewModel);
}
