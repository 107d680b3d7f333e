/*
 * Dagger module that binds PermissionGuideViewModel to ViewModel. The abstract method has no body,
 * and Dagger reads it as that binding.
 */
package app.onboarding.permission;

import androidx.lifecycle.ViewModel;

import com.valrevo.onboarding.permission.PermissionGuideViewModel;

import dagger.Binds;
import dagger.Module;

/**
 * Description: 权限引导.
 */

@Module
public abstract class PermissionGuideViewModelModule {

    private PermissionGuideViewModelModule() {}

    @Binds
    public abstract ViewModel bindViewModel(PermissionGuideViewModel viewModel);

}
