package app.target.di;

import dagger.Module;
import dagger.Provides;

@Module
public final class TargetViewModelNameModule {
    private TargetViewModelNameModule() {
    }

    /**
     * Untransformed name; TargetViewModelProvider passes it through ClassNameTransformer before
     * use.
     */
    @Provides
    public static String provideTargetViewModelName() {
        return "com.valrevo.user.target.TargetViewModel";
    }
}
