package notdisturb.inject;

import javax.inject.Provider;

import internal.ClassNameTransformer;

/**
 * get() and encodeKey() return the same derived key.
 */
public final class NotDisturbKeyProvider implements Provider<String> {
    public static String encodeKey() {
        return ClassNameTransformer.transform(NotDisturbKeyModule.provideViewModelClassName());
    }

    @Override
    public String get() {
        return encodeKey();
    }
}
