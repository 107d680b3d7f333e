/*
 * Provider whose get() returns lookupName(), the module's AboutViewModel class name, checked so
 * that a null value throws.
 */
package app.device.about;

import dagger.internal.Preconditions;

public final class AboutViewModelNameProvider implements javax.inject.Provider<java.lang.String> {

    public static java.lang.String lookupName() {
        return Preconditions.checkNotNullFromProvides(AboutViewModelNameModule.provideClassName());
    }

    @Override
    public java.lang.String get() {
        return lookupName();
    }
}
