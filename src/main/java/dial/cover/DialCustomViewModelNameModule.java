/*
 * Dagger module supplying DialCustomViewModel's fully qualified class name as a String binding for
 * the graph.
 */
package dial.cover;

import dagger.Provides;

@dagger.Module
public final class DialCustomViewModelNameModule {
    private DialCustomViewModelNameModule() {
    }

    @Provides
    public static String provideViewModelName() {
        return "com.valrevo.device.dial.custom.zh.DialCustomViewModel";
    }
}
