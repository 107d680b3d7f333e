/*
 * Provider that returns the module's class name after Dagger's null check, which throws if the
 * provides method returned null; get delegates here, returning the same constant.
 */
package device.remotepicture;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class RemotePictureViewModelNameProvider implements Provider<String> {
    public static String resolveViewModelName() {
        String className = RemotePictureViewModelNameModule.provideViewModelName();
        return Preconditions.checkNotNullFromProvides(className);
    }

    @Override
    public String get() {
        return resolveViewModelName();
    }
}
