package appversion;

import androidx.lifecycle.ViewModel;

import com.valrevo.appset.about.AppVersionViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class AppVersionViewModelBindsModule {
    private AppVersionViewModelBindsModule() {
    }

    @Binds
    public abstract ViewModel bindViewModel(AppVersionViewModel viewModel);
}
