/*
 * Provider that returns the contact-number view-model name by calling the module's static method;
 * get() simply delegates to resolveViewModelName().
 */
package contact.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ContactNumberViewModelNameProvider implements Provider<String> {

    public static String resolveViewModelName() {
        // A null from the @Provides method raises a NullPointerException here instead of reaching
        // the caller.
        return Preconditions.checkNotNullFromProvides(
                ContactNumberViewModelNameModule.provideContactNumberViewModelName());
    }

    @Override
    public String get() {
        return resolveViewModelName();
    }
}
