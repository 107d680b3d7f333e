/*
 * Dagger module that binds SmsNotificationViewModel to the ViewModel type, so a ViewModel request
 * in its component is met by that class.
 */
package device.notification.sms;

import androidx.lifecycle.ViewModel;

import com.valrevo.device.notification.sms.SmsNotificationViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class SmsNotificationViewModelBinding {
    private SmsNotificationViewModelBinding() {
    }

    @Binds
    public abstract ViewModel bindViewModel(SmsNotificationViewModel model);
}
