/*
 * Provider whose get() returns lookupName(), the module's CameraXViewModel class name, checked so
 * that a null value throws.
 */
package app.camerax;

import dagger.internal.Preconditions;

public final class CameraXViewModelNameProvider implements javax.inject.Provider<java.lang.String> {

    public static java.lang.String lookupName() {
        return Preconditions.checkNotNullFromProvides(CameraXViewModelNameModule.provideClassName());
    }

    @Override
    public java.lang.String get() {
        return lookupName();
    }
}
