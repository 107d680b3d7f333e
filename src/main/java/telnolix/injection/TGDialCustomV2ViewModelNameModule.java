/*
 * Dagger module supplying TGDialCustomV2ViewModel's fully qualified class name, from the tg.v2
 * package, as a String binding.
 */
package telnolix.injection;

import dagger.Provides;

@dagger.Module
public final class TGDialCustomV2ViewModelNameModule {
    private TGDialCustomV2ViewModelNameModule() {
    }

    @Provides
    public static String provideViewModelName() {
        return "com.valrevo.device.dial.custom.tg.v2.TGDialCustomV2ViewModel";
    }
}
