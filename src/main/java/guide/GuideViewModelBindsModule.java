/*
 * Dagger module that binds GuideViewModel as the ViewModel type for injection through it.
 */
package guide;

import androidx.lifecycle.ViewModel;

import com.valrevo.guide.GuideViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class GuideViewModelBindsModule {
    private GuideViewModelBindsModule() {
    }

    @Binds
    public abstract ViewModel bindViewModel(GuideViewModel viewModel);
}
