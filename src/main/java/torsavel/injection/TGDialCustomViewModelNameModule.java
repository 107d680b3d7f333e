/*
 * Dagger module supplying TGDialCustomViewModel's fully qualified class name, from the tg.v1
 * package, as a String binding.
 */
package torsavel.injection;

import dagger.Provides;

@dagger.Module
public final class TGDialCustomViewModelNameModule {
    private TGDialCustomViewModelNameModule() {
    }

    @Provides
    public static String provideViewModelName() {
        return "com.valrevo.device.dial.custom.tg.v1.TGDialCustomViewModel";
    }
}
