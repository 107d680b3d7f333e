/*
 * Provider for the message view-model name that reads the module's static method, so no module
 * instance is needed.
 */
package message.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class MessageViewModelNameProvider implements Provider<String> {

    public static String resolveViewModelName() {
        String viewModelName = MessageViewModelNameModule.provideMessageViewModelName();
        // Fails with a NullPointerException if the @Provides result is null, so get() never
        // returns null.
        return Preconditions.checkNotNullFromProvides(viewModelName);
    }

    @Override
    public String get() {
        return resolveViewModelName();
    }
}
