/*
 * Dagger module that binds AppNotificationViewModel to ViewModel, so any ViewModel request in its
 * component receives that type.
 */
package apps;

import androidx.lifecycle.ViewModel;

import com.valrevo.device.notification.app.AppNotificationViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class AppNotificationViewModelBinding {
    private AppNotificationViewModelBinding() {
    }

    @Binds
    public abstract ViewModel bindViewModel(AppNotificationViewModel model);
}
