/*
 * Abstract Dagger module binding UserViewModel as the implementation returned for any ViewModel
 * request in its graph.
 */
package app.user.session;

import androidx.lifecycle.ViewModel;

import com.valrevo.user.UserViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class UserViewModelBindingModule {

    private UserViewModelBindingModule() {
    }

    @Binds
    public abstract ViewModel bindUserViewModel(UserViewModel userViewModel);
}
