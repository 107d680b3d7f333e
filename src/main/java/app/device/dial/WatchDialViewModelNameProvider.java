/*
 * Provider whose get() delegates to lookupName(), returning the module's WatchDialViewModel class
 * name after a check that throws on null.
 */
package app.device.dial;

import dagger.internal.Preconditions;

public final class WatchDialViewModelNameProvider implements javax.inject.Provider<java.lang.String> {

    public static java.lang.String lookupName() {
        return Preconditions.checkNotNullFromProvides(WatchDialViewModelNameModule.provideClassName());
    }

    @Override
    public java.lang.String get() {
        return lookupName();
    }
}
