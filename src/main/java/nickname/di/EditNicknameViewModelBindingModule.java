/*
 * Abstract Dagger module whose @Binds method supplies EditNicknameViewModel wherever the general
 * ViewModel type is requested in its graph.
 */
package nickname.di;

import androidx.lifecycle.ViewModel;

import com.valrevo.user.editnickname.EditNicknameViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class EditNicknameViewModelBindingModule {

    private EditNicknameViewModelBindingModule() {
    }

    @Binds
    public abstract ViewModel bindEditNicknameViewModel(EditNicknameViewModel viewModel);
}
