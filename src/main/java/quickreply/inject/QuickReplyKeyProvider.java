package quickreply.inject;

import javax.inject.Provider;

import internal.ClassNameTransformer;

/**
 * get() and encodeKey() return the same derived key.
 */
public final class QuickReplyKeyProvider implements Provider<String> {
    public static String encodeKey() {
        return ClassNameTransformer.transform(QuickReplyKeyModule.provideViewModelClassName());
    }

    @Override
    public String get() {
        return encodeKey();
    }
}
