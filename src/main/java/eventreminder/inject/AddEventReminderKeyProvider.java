/*
 * Serves the module's class-name String as a Provider, with each call rerunning the module method
 * and Dagger's not-null check.
 */
package eventreminder.inject;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class AddEventReminderKeyProvider implements Provider<String> {
    public static String encodeKey() {
        return Preconditions.checkNotNullFromProvides(AddEventReminderKeyModule.provideViewModelClassName());
    }

    @Override
    public String get() {
        return encodeKey();
    }
}
