/*
 * Provider that returns the module's class name after Dagger's null check, which throws on null;
 * get delegates to resolveViewModelName.
 */
package device.ota;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class OtaViewModelNameProvider implements Provider<String> {
    public static String resolveViewModelName() {
        String className = OtaViewModelNameModule.provideViewModelName();
        return Preconditions.checkNotNullFromProvides(className);
    }

    @Override
    public String get() {
        return resolveViewModelName();
    }
}
