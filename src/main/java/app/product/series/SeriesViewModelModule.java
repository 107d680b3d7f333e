/*
 * Dagger module that binds SeriesViewModel to ViewModel, so a request for ViewModel gets that
 * injected instance.
 */
package app.product.series;

import androidx.lifecycle.ViewModel;

import com.valrevo.product.series.SeriesViewModel;

import dagger.Binds;
import dagger.Module;

/**
 * Description: 系列产品.
 */

@Module
public abstract class SeriesViewModelModule {

    private SeriesViewModelModule() {}

    @Binds
    public abstract ViewModel bindViewModel(SeriesViewModel viewModel);

}
