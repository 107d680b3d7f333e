/*
 * Maps ImageViewModel onto the ViewModel supertype, so a request for ViewModel in an installing
 * component yields an ImageViewModel.
 */
package app.image.di;

import androidx.lifecycle.ViewModel;

import com.valrevo.frame.image.ImageViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ImageViewModelModule {
    private ImageViewModelModule() {
    }

    /**
     * With no body, this needs a separate ImageViewModel binding.
     */
    @Binds
    public abstract ViewModel bindImageViewModel(ImageViewModel viewModel);
}
