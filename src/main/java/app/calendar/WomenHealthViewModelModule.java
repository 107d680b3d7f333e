/*
 * Binds WomenHealthViewModel_v2 so Dagger returns it wherever a plain ViewModel is requested.
 */
package app.calendar;

import androidx.lifecycle.ViewModel;

import com.valrevo.health.womanhealth.WomenHealthViewModel_v2;

import dagger.Binds;
import dagger.Module;

/**
 * @Description: 女性健康
 */
@Module
public abstract class WomenHealthViewModelModule {

    @Binds
    public abstract ViewModel bindViewModel(WomenHealthViewModel_v2 viewModel);

    private WomenHealthViewModelModule() {
    }
}
