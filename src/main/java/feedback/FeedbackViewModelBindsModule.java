/*
 * Dagger module that binds FeedbackViewModel as the ViewModel type wherever one is injected
 * through it.
 */
package feedback;

import androidx.lifecycle.ViewModel;

import com.valrevo.appset.feedback.FeedbackViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class FeedbackViewModelBindsModule {
    private FeedbackViewModelBindsModule() {
    }

    @Binds
    public abstract ViewModel bindViewModel(FeedbackViewModel viewModel);
}
