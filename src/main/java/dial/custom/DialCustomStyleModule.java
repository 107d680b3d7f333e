/*
 * Dagger module that binds DialCustomStyleViewModel wherever its graph asks for a ViewModel. The
 * module is abstract with a private constructor.
 */
package dial.custom;

import androidx.lifecycle.ViewModel;

import com.valrevo.device.dial.custom.zh.style.DialCustomStyleViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class DialCustomStyleModule {

    private DialCustomStyleModule() {
    }

    @Binds
    public abstract ViewModel bindViewModel(DialCustomStyleViewModel viewModel);
}
