/*
 * Abstract Dagger module binding MessageViewModel as the implementation handed out for any
 * ViewModel request in its graph.
 */
package message.di;

import androidx.lifecycle.ViewModel;

import com.valrevo.user.message.MessageViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class MessageViewModelBindingModule {

    private MessageViewModelBindingModule() {
    }

    @Binds
    public abstract ViewModel bindMessageViewModel(MessageViewModel messageViewModel);
}
