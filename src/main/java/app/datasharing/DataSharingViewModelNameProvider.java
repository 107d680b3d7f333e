/*
 * Provider whose get() delegates to lookupName(), returning the module's DataSharingViewModel
 * class name after a check that throws on null.
 */
package app.datasharing;

import dagger.internal.Preconditions;

public final class DataSharingViewModelNameProvider implements javax.inject.Provider<java.lang.String> {

    public static java.lang.String lookupName() {
        return Preconditions.checkNotNullFromProvides(DataSharingViewModelNameModule.provideClassName());
    }

    @Override
    public java.lang.String get() {
        return lookupName();
    }
}
