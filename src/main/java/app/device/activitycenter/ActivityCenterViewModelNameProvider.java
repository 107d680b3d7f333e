/*
 * Provider whose get() delegates to lookupName(), which returns the module's
 * ActivityCenterViewModel class name and throws if that value is null.
 */
package app.device.activitycenter;

import dagger.internal.Preconditions;

public final class ActivityCenterViewModelNameProvider implements javax.inject.Provider<java.lang.String> {

    public static java.lang.String lookupName() {
        return Preconditions.checkNotNullFromProvides(ActivityCenterViewModelNameModule.provideClassName());
    }

    @Override
    public java.lang.String get() {
        return lookupName();
    }
}
