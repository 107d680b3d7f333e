package app.camerax;

import o00oOOo0.oOO00O_2;

public final class CameraXViewModelNameProvider implements javax.inject.Provider<java.lang.String> {

    public static java.lang.String lookupName() {
        // Reads the name from provideClassName so the string lives in one place.
        return oOO00O_2.OooO0Oo(CameraXViewModelNameModule.provideClassName());
    }

    @Override
    public java.lang.String get() {
        return lookupName();
    }
}
