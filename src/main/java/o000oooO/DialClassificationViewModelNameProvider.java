package o000oooO;

import o00oOOo0.oOO00O_2;

public final class DialClassificationViewModelNameProvider implements javax.inject.Provider<java.lang.String> {

    public static java.lang.String lookupName() {
        // Always built from DialClassificationViewModelNameModule in this same package, never
        // elsewhere.
        return oOO00O_2.OooO0Oo(DialClassificationViewModelNameModule.provideClassName());
    }

    @Override
    public java.lang.String get() {
        return lookupName();
    }
}
