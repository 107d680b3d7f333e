/*
 * Dagger module binding the googlefit package's ConnectGoogleFitViewModel to ViewModel, so
 * requests for ViewModel receive that instance.
 */
package app.fitness;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

@dagger.Module
public abstract class ConnectGoogleFitViewModelModule {

    private ConnectGoogleFitViewModelModule() {
    }

    @Binds
    public abstract ViewModel bindViewModel(com.valrevo.datasharing.googlefit.ConnectGoogleFitViewModel target);
}
