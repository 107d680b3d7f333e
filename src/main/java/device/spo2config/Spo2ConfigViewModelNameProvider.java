/*
 * Provider that returns the module's class name after Dagger's null check, which throws if the
 * provides method returned null; get delegates to it.
 */
package device.spo2config;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class Spo2ConfigViewModelNameProvider implements Provider<String> {
    public static String resolveViewModelName() {
        String className = Spo2ConfigViewModelNameModule.provideViewModelName();
        return Preconditions.checkNotNullFromProvides(className);
    }

    @Override
    public String get() {
        return resolveViewModelName();
    }
}
