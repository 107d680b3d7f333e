package app.profile.di;

import dagger.Module;
import dagger.Provides;

@Module
public final class ProfileViewModelNameModule {
    private ProfileViewModelNameModule(){

    }

    /**
     * Untransformed name; ProfileViewModelProvider checks it non-null before
     * anything uses it.
     */
    @Provides
    public static String provideProfileViewModelName(){
        return "com.valrevo.user.profile.ProfileViewModel";
    }
}
