package appset;

import androidx.lifecycle.ViewModel;

import com.valrevo.appset.AppSetViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class AppSetViewModelBindsModule {
    private AppSetViewModelBindsModule() {
    }

    @Binds
    public abstract ViewModel bindViewModel(AppSetViewModel viewModel);
}
