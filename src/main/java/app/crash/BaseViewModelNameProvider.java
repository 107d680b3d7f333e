package app.crash;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class BaseViewModelNameProvider implements Provider {

    @Override
    public String get() {
        return resolveBaseViewModelName();
    }

    public static String resolveBaseViewModelName() {
        // Passes the module's name through Preconditions.checkNotNullFromProvides before handing it out.
        return Preconditions.checkNotNullFromProvides(BaseViewModelNameModule.baseViewModelName());
    }
}
