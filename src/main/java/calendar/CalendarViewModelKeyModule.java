package calendar;

import dagger.Module;
import dagger.Provides;

@Module
public final class CalendarViewModelKeyModule {
    private CalendarViewModelKeyModule() {
    }

    @Provides
    public static String provideKey() {
        return "com.valrevo.frame.calendar.CalendarViewModel";
    }
}
