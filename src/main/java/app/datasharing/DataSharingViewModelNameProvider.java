package app.datasharing;

import o00oOOo0.oOO00O_2;

public final class DataSharingViewModelNameProvider implements javax.inject.Provider<java.lang.String> {

    public static java.lang.String lookupName() {
        // Always derived from provideClassName, so edit the name only over there.
        return oOO00O_2.OooO0Oo(DataSharingViewModelNameModule.provideClassName());
    }

    @Override
    public java.lang.String get() {
        return lookupName();
    }
}
