package app.fitness;

import o00oOOo0.oOO00O_2;

public final class ConnectGoogleFitViewModelNameProvider implements javax.inject.Provider<java.lang.String> {

    public static java.lang.String lookupName() {
        // Static entry so code without injection can read the same name string.
        return oOO00O_2.OooO0Oo(ConnectGoogleFitViewModelNameModule.provideClassName());
    }

    @Override
    public java.lang.String get() {
        return lookupName();
    }
}
