/*
 * Provider that returns the module's class name after Dagger's null check, which throws if the
 * provides method returned null; get simply delegates here.
 */
package apps;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class AppNotificationViewModelNameProvider implements Provider<String> {
    public static String resolveViewModelName() {
        String className = AppNotificationViewModelNameModule.provideViewModelName();
        return Preconditions.checkNotNullFromProvides(className);
    }

    @Override
    public String get() {
        return resolveViewModelName();
    }
}
