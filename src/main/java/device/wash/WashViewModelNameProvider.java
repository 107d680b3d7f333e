/*
 * Provider that returns the module's class name after Dagger's null check, which throws on null;
 * get delegates to resolveViewModelName.
 */
package device.wash;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class WashViewModelNameProvider implements Provider<String> {
    public static String resolveViewModelName() {
        String className = WashViewModelNameModule.provideViewModelName();
        return Preconditions.checkNotNullFromProvides(className);
    }

    @Override
    public String get() {
        return resolveViewModelName();
    }
}
