/*
 * Dagger module that supplies UserViewModel's fully qualified class name as a String binding.
 */
package app.user.session;

import dagger.Module;
import dagger.Provides;

@Module
public final class UserViewModelNameModule {

    private UserViewModelNameModule() {
    }

    @Provides
    public static String provideUserViewModelName() {
        return "com.valrevo.user.UserViewModel";
    }
}
