/*
 * Provider whose get() delegates to lookupName(), which returns the module's
 * DailyReminderViewModel class name and throws if that value is null.
 */
package app.device.dailyreminder;

import dagger.internal.Preconditions;

public final class DailyReminderViewModelNameProvider implements javax.inject.Provider<java.lang.String> {

    public static java.lang.String lookupName() {
        return Preconditions.checkNotNullFromProvides(DailyReminderViewModelNameModule.provideClassName());
    }

    @Override
    public java.lang.String get() {
        return lookupName();
    }
}
