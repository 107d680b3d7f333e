package calorie;

import dagger.Module;
import dagger.Provides;

@Module
public final class CalorieDetailsViewModelKeyModule {
    private CalorieDetailsViewModelKeyModule() {
    }

    @Provides
    public static String provideKey() {
        return "com.valrevo.health.calorie.CalorieDetailsViewModel";
    }
}
