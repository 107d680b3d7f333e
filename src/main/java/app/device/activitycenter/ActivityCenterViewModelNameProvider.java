package app.device.activitycenter;

import o00oOOo0.oOO00O_2;

public final class ActivityCenterViewModelNameProvider implements javax.inject.Provider<java.lang.String> {

    public static java.lang.String lookupName() {
        // Name always comes from ActivityCenterViewModelNameModule, so change that module only.
        return oOO00O_2.OooO0Oo(ActivityCenterViewModelNameModule.provideClassName());
    }

    @Override
    public java.lang.String get() {
        return lookupName();
    }
}
