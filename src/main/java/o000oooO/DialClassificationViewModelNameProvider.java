/*
 * Provider whose get() delegates to lookupName(), returning the module's
 * DialClassificationViewModel class name after a check that throws on null.
 */
package o000oooO;

import dagger.internal.Preconditions;

public final class DialClassificationViewModelNameProvider implements javax.inject.Provider<java.lang.String> {

    public static java.lang.String lookupName() {
        return Preconditions.checkNotNullFromProvides(DialClassificationViewModelNameModule.provideClassName());
    }

    @Override
    public java.lang.String get() {
        return lookupName();
    }
}
