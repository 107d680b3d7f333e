package message.di;

import javax.inject.Provider;

import injection.ClassNameTransformer;

public final class MessageViewModelNameProvider implements Provider<String> {

    public static String resolveViewModelName() {
        // The raw literal goes through ClassNameTransformer, and every get() repeats this
        // uncached.
        String viewModelName = MessageViewModelNameModule.provideMessageViewModelName();
        return ClassNameTransformer.transform(viewModelName);
    }

    @Override
    public String get() {
        return resolveViewModelName();
    }
}
