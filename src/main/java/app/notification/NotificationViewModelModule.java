/*
 * Dagger module binding NotificationViewModel as the ViewModel implementation, so any ViewModel
 * request in this graph resolves to it.
 */
package app.notification;

import androidx.lifecycle.ViewModel;

import com.valrevo.device.notification.NotificationViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class NotificationViewModelModule {
  private NotificationViewModelModule() {
  }

  @Binds
  public abstract ViewModel bindViewModel(
      NotificationViewModel viewModel);
}
