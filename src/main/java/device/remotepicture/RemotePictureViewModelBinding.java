/*
 * Dagger module that binds RemotePictureViewModel to the ViewModel type, so ViewModel requests in
 * its component receive that class.
 */
package device.remotepicture;

import androidx.lifecycle.ViewModel;

import com.valrevo.device.remotepicture.RemotePictureViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class RemotePictureViewModelBinding {
    private RemotePictureViewModelBinding() {
    }

    @Binds
    public abstract ViewModel bindViewModel(RemotePictureViewModel model);
}
