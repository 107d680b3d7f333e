/*
 * Serves the module's class-name String as a Provider, with each call rerunning the module method
 * and Dagger's not-null check.
 */
package quickreply.inject;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class QuickReplyKeyProvider implements Provider<String> {
    public static String encodeKey() {
        return Preconditions.checkNotNullFromProvides(QuickReplyKeyModule.provideViewModelClassName());
    }

    @Override
    public String get() {
        return encodeKey();
    }
}
