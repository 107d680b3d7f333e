/*
 * Dagger module that binds KeepAliveGuideViewModel to ViewModel. The abstract method has no body,
 * and Dagger reads it as that binding.
 */
package app.onboarding.keepalive;

import androidx.lifecycle.ViewModel;

import com.valrevo.onboarding.permission.keepaliveguide.KeepAliveGuideViewModel;

import dagger.Binds;
import dagger.Module;

/**
 * Description: 保活指南.
 */

@Module
public abstract class KeepAliveGuideViewModelModule {

    private KeepAliveGuideViewModelModule() {}

    @Binds
    public abstract ViewModel bindViewModel(KeepAliveGuideViewModel viewModel);

}
