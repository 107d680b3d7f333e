/*
 * Provider whose get() delegates to lookupName(), returning the module's ConnectGoogleFitViewModel
 * class name after a check that throws on null.
 */
package app.fitness;

import dagger.internal.Preconditions;

public final class ConnectGoogleFitViewModelNameProvider implements javax.inject.Provider<java.lang.String> {

    public static java.lang.String lookupName() {
        return Preconditions.checkNotNullFromProvides(ConnectGoogleFitViewModelNameModule.provideClassName());
    }

    @Override
    public java.lang.String get() {
        return lookupName();
    }
}
