/*
 * Dagger module that binds ToolbarViewModel as the ViewModel type wherever one is injected through
 * it.
 */
package common;

import androidx.lifecycle.ViewModel;

import com.valrevo.frame.toobar.ToolbarViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ToolbarViewModelBindsModule {
    private ToolbarViewModelBindsModule() {
    }

    @Binds
    public abstract ViewModel bindViewModel(ToolbarViewModel viewModel);
}
