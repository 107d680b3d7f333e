/*
 * Dagger module binding QuickReplyViewModel wherever a plain ViewModel is requested, with no extra
 * code.
 */
package quickreply.inject;

import androidx.lifecycle.ViewModel;

import com.valrevo.device.quickreply.QuickReplyViewModel;

import dagger.Binds;

@dagger.Module
public abstract class QuickReplyModule {
    private QuickReplyModule() {
    }

    @Binds
    public abstract ViewModel bindViewModel(QuickReplyViewModel viewModel);
}
