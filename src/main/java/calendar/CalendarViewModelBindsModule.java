package calendar;

import androidx.lifecycle.ViewModel;

import com.valrevo.frame.calendar.CalendarViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class CalendarViewModelBindsModule {
    private CalendarViewModelBindsModule() {
    }

    @Binds
    public abstract ViewModel bindViewModel(CalendarViewModel viewModel);
}
