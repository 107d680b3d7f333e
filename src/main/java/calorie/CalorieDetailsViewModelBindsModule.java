package calorie;

import androidx.lifecycle.ViewModel;

import com.valrevo.health.calorie.CalorieDetailsViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class CalorieDetailsViewModelBindsModule {
    private CalorieDetailsViewModelBindsModule() {
    }

    @Binds
    public abstract ViewModel bindViewModel(CalorieDetailsViewModel viewModel);
}
