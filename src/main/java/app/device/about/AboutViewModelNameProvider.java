package app.device.about;

import o00oOOo0.oOO00O_2;

public final class AboutViewModelNameProvider implements javax.inject.Provider<java.lang.String> {

    public static java.lang.String lookupName() {
        return oOO00O_2.OooO0Oo(AboutViewModelNameModule.provideClassName());
    }

    @Override
    public java.lang.String get() {
        // Delegates to lookupName so injected and static callers get one value.
        return lookupName();
    }
}
