/*
 * Dagger module whose static method supplies TopContactsViewModel's fully qualified class name as
 * an unqualified String binding.
 */
package device.topcontacts;

import dagger.Module;
import dagger.Provides;

@Module
public final class TopContactsViewModelNameModule {
    private TopContactsViewModelNameModule() {
    }

    @Provides
    public static String provideViewModelName() {
        return "com.valrevo.device.topcontacts.TopContactsViewModel";
    }
}
