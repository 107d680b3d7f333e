package app.worldclock.di;

import javax.inject.Provider;

import util.ClassNameTransformer;

public final class TimezoneViewModelKeyProvider implements Provider {
    /**
     * The key is the transformed class name, not the raw string from the module.
     */
    public static String provideKey() {
        return ClassNameTransformer.transform(TimezoneViewModelKeyModule.provideTimezoneViewModelName());
    }

    @Override
    public String get() {
        return provideKey();
    }
}
