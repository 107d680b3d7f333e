package app.device.alarm;

import o00oOOo0.oOO00O_2;

public final class AlarmListViewModelNameProvider implements javax.inject.Provider<java.lang.String> {

    public static java.lang.String lookupName() {
        // Reads AlarmListViewModelNameModule, so this provider follows that module's string.
        return oOO00O_2.OooO0Oo(AlarmListViewModelNameModule.provideClassName());
    }

    @Override
    public java.lang.String get() {
        return lookupName();
    }
}
