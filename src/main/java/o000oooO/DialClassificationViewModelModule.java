/*
 * Dagger module binding DialClassificationViewModel to ViewModel, so requests for ViewModel
 * receive that instance; the private constructor blocks instantiation.
 */
package o000oooO;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

@dagger.Module
public abstract class DialClassificationViewModelModule {

    private DialClassificationViewModelModule() {
    }

    @Binds
    public abstract ViewModel bindViewModel(com.valrevo.device.dial.classification.DialClassificationViewModel target);
}
