/*
 * A raw Provider returning the name from DialCustomStyleNameModule. Dagger's
 * Preconditions.checkNotNullFromProvides throws if that value is null.
 */
package dial.custom;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ViewModelNameProvider implements Provider {

    @Override
    public String get() {
        return getViewModelName();
    }

    public static String getViewModelName() {
        return Preconditions.checkNotNullFromProvides(DialCustomStyleNameModule.provideViewModelName());
    }
}
