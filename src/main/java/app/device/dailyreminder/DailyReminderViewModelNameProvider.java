package app.device.dailyreminder;

import o00oOOo0.oOO00O_2;

public final class DailyReminderViewModelNameProvider implements javax.inject.Provider<java.lang.String> {

    public static java.lang.String lookupName() {
        // Refers to DailyReminderViewModelNameModule declared later; Java permits that order.
        return oOO00O_2.OooO0Oo(DailyReminderViewModelNameModule.provideClassName());
    }

    @Override
    public java.lang.String get() {
        return lookupName();
    }
}
