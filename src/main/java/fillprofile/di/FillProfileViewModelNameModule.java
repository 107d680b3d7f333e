/*
 * Dagger module that supplies FillProfileViewModel's fully qualified class name as a String
 * binding.
 */
package fillprofile.di;

import dagger.Module;
import dagger.Provides;

@Module
public final class FillProfileViewModelNameModule {

    private FillProfileViewModelNameModule() {
    }

    @Provides
    public static String provideFillProfileViewModelName() {
        return "com.valrevo.user.fillprofile.FillProfileViewModel";
    }
}
