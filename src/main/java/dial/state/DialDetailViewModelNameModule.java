/*
 * Dagger module supplying DialDetailViewModel's fully qualified class name as a String binding for
 * the graph.
 */
package dial.state;

import dagger.Provides;

@dagger.Module
public final class DialDetailViewModelNameModule {
    private DialDetailViewModelNameModule() {
    }

    @Provides
    public static String provideViewModelName() {
        return "com.valrevo.device.dial.detail.DialDetailViewModel";
    }
}
