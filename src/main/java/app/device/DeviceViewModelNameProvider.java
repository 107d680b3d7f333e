package app.device;

import o00oOOo0.oOO00O_2;

public final class DeviceViewModelNameProvider implements javax.inject.Provider<java.lang.String> {

    public static java.lang.String lookupName() {
        // Takes its input only from DeviceViewModelNameModule; the two stay paired.
        return oOO00O_2.OooO0Oo(DeviceViewModelNameModule.provideClassName());
    }

    @Override
    public java.lang.String get() {
        return lookupName();
    }
}
