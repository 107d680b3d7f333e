package app.worldclock.di;

import javax.inject.Provider;

import util.ClassNameTransformer;

public final class WorldClockViewModelKeyProvider implements Provider {
    /**
     * The key is the transformed class name, not the raw string from the module.
     */
    public static String provideKey() {
        return ClassNameTransformer.transform(WorldClockViewModelKeyModule.provideWorldClockViewModelName());
    }

    @Override
    public String get() {
        return provideKey();
    }
}
