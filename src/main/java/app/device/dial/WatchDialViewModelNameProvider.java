package app.device.dial;

import o00oOOo0.oOO00O_2;

public final class WatchDialViewModelNameProvider implements javax.inject.Provider<java.lang.String> {

    public static java.lang.String lookupName() {
        return oOO00O_2.OooO0Oo(WatchDialViewModelNameModule.provideClassName());
    }

    @Override
    public java.lang.String get() {
        // get simply defers to lookupName, keeping one source of the value.
        return lookupName();
    }
}
