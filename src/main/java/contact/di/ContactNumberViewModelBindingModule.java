/*
 * Abstract Dagger module whose @Binds method supplies ContactNumberViewModel wherever the general
 * ViewModel type is requested in its graph.
 */
package contact.di;

import androidx.lifecycle.ViewModel;

import com.valrevo.user.contact.ContactNumberViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ContactNumberViewModelBindingModule {

    private ContactNumberViewModelBindingModule() {
    }

    @Binds
    public abstract ViewModel bindContactNumberViewModel(ContactNumberViewModel viewModel);
}
