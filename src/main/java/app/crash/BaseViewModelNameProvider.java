package app.crash;

import javax.inject.Provider;

import o00oOOo0.oOO00O_2;

public final class BaseViewModelNameProvider implements Provider {

    @Override
    public String get() {
        return resolveBaseViewModelName();
    }

    public static String resolveBaseViewModelName() {
        // Passes the module's name through oOO00O_2.OooO0Oo before handing it out.
        return oOO00O_2.OooO0Oo(BaseViewModelNameModule.baseViewModelName());
    }
}
