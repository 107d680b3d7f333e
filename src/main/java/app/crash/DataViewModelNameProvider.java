package app.crash;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class DataViewModelNameProvider implements Provider {

    @Override
    public String get() {
        return resolveDataViewModelName();
    }

    public static String resolveDataViewModelName() {
        // Passes the module's name through Preconditions.checkNotNullFromProvides before handing it out.
        return Preconditions.checkNotNullFromProvides(DataViewModelNameModule.dataViewModelName());
    }
}
