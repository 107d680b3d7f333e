/*
 * Abstract Dagger module binding EditCardViewModel as the implementation handed out for ViewModel
 * requests in its graph.
 */
package editcard.di;

import androidx.lifecycle.ViewModel;

import com.valrevo.state.editcard.EditCardViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class EditCardViewModelBindingModule {

    private EditCardViewModelBindingModule() {
    }

    @Binds
    public abstract ViewModel bindEditCardViewModel(EditCardViewModel viewModel);
}
