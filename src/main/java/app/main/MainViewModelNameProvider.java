package app.main;

import javax.inject.Provider;

import o00oOOo0.oOO00O_2;

public final class MainViewModelNameProvider implements Provider {

    @Override
    public String get() {
        return resolveMainViewModelName();
    }

    public static String resolveMainViewModelName() {
        // Passes the module's name through oOO00O_2.OooO0Oo before handing it out.
        return oOO00O_2.OooO0Oo(MainViewModelNameModule.mainViewModelName());
    }
}
