/*
 * Dagger module that supplies MessageViewModel's fully qualified class name as a String binding.
 */
package message.di;

import dagger.Module;
import dagger.Provides;

@Module
public final class MessageViewModelNameModule {

    private MessageViewModelNameModule() {
    }

    @Provides
    public static String provideMessageViewModelName() {
        return "com.valrevo.user.message.MessageViewModel";
    }
}
