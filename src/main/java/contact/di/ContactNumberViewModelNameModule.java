/*
 * Dagger module that supplies ContactNumberViewModel's fully qualified class name as a String
 * binding.
 */
package contact.di;

import dagger.Module;
import dagger.Provides;

@Module
public final class ContactNumberViewModelNameModule {

    private ContactNumberViewModelNameModule() {
    }

    @Provides
    public static String provideContactNumberViewModelName() {
        return "com.valrevo.user.contact.ContactNumberViewModel";
    }
}
