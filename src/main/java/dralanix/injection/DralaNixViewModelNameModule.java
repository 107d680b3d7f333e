/*
 * Dagger module supplying DralaNixViewModel's fully qualified class name as a String binding for
 * the graph.
 */
package dralanix.injection;

import dagger.Provides;

@dagger.Module
public final class DralaNixViewModelNameModule {
    private DralaNixViewModelNameModule() {
    }

    @Provides
    public static String provideViewModelName() {
        return "com.valrevo.device.dial.custom.my.style.DralaNixViewModel";
    }
}
