package app.main;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class MainViewModelNameProvider implements Provider {

    @Override
    public String get() {
        return resolveMainViewModelName();
    }

    public static String resolveMainViewModelName() {
        // Passes the module's name through Preconditions.checkNotNullFromProvides before handing it out.
        return Preconditions.checkNotNullFromProvides(MainViewModelNameModule.mainViewModelName());
    }
}
