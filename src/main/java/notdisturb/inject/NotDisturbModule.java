/*
 * Dagger module binding NotDisturbViewModel wherever a plain ViewModel is requested, with no extra
 * code.
 */
package notdisturb.inject;

import androidx.lifecycle.ViewModel;

import com.valrevo.device.notdisturb.NotDisturbViewModel;

import dagger.Binds;

@dagger.Module
public abstract class NotDisturbModule {
    private NotDisturbModule() {
    }

    @Binds
    public abstract ViewModel bindViewModel(NotDisturbViewModel viewModel);
}
