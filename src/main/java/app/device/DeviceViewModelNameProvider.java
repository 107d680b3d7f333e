/*
 * Provider whose get() returns lookupName(), the module's DeviceViewModel class name, checked so
 * that a null value throws.
 */
package app.device;

import dagger.internal.Preconditions;

public final class DeviceViewModelNameProvider implements javax.inject.Provider<java.lang.String> {

    public static java.lang.String lookupName() {
        return Preconditions.checkNotNullFromProvides(DeviceViewModelNameModule.provideClassName());
    }

    @Override
    public java.lang.String get() {
        return lookupName();
    }
}
