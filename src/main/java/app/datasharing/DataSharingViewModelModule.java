/*
 * Dagger module binding DataSharingViewModel to ViewModel, so requests for ViewModel receive that
 * instance.
 */
package app.datasharing;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

@dagger.Module
public abstract class DataSharingViewModelModule {

    private DataSharingViewModelModule() {
    }

    @Binds
    public abstract ViewModel bindViewModel(com.valrevo.datasharing.DataSharingViewModel target);
}
