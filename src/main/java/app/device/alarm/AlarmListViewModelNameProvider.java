/*
 * Provider whose get() delegates to lookupName(), returning the module's AlarmListViewModel class
 * name after a check that throws on null.
 */
package app.device.alarm;

import dagger.internal.Preconditions;

public final class AlarmListViewModelNameProvider implements javax.inject.Provider<java.lang.String> {

    public static java.lang.String lookupName() {
        return Preconditions.checkNotNullFromProvides(AlarmListViewModelNameModule.provideClassName());
    }

    @Override
    public java.lang.String get() {
        return lookupName();
    }
}
