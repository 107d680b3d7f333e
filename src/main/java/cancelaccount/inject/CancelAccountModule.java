/*
 * Dagger module binding CancelAccountViewModel wherever a plain ViewModel is requested, with no
 * extra instance code.
 */
package cancelaccount.inject;

import androidx.lifecycle.ViewModel;

import com.valrevo.user.account.cancel.CancelAccountViewModel;

import dagger.Binds;

@dagger.Module
public abstract class CancelAccountModule {
    private CancelAccountModule() {
    }

    @Binds
    public abstract ViewModel bindViewModel(CancelAccountViewModel viewModel);
}
