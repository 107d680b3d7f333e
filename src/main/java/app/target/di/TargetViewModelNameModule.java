package app.target.di;

import dagger.Module;
import dagger.Provides;

@Module
public final class TargetViewModelNameModule {
    private TargetViewModelNameModule() {
    }

    /**
     * Untransformed name; TargetViewModelProvider checks it non-null before
     * use.
     */
    @Provides
    public static String provideTargetViewModelName() {
        return "com.valrevo.user.target.TargetViewModel";
    }
}
