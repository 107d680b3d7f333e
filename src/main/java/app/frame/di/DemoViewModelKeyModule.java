/*
 * Supplies the fully qualified DemoViewModel class name as an unqualified String binding, usable
 * as a lookup key.
 */
package app.frame.di;

import dagger.Module;
import dagger.Provides;

@Module
public final class DemoViewModelKeyModule {
    /**
     * The private constructor keeps this static-only module from being instantiated.
     */
    private DemoViewModelKeyModule() {
    }

    @Provides
    public static String provideDemoViewModelName() {
        return "com.valrevo.frame.DemoViewModel";
    }
}
