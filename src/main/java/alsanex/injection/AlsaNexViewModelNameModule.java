/*
 * Dagger module providing the fully qualified class name of AlsaNexViewModel as a String binding.
 */
package alsanex.injection;

import dagger.Provides;

@dagger.Module
public final class AlsaNexViewModelNameModule {
    private AlsaNexViewModelNameModule() {
    }

    @Provides
    public static String provideViewModelName() {
        return "com.valrevo.device.dial.list.AlsaNexViewModel";
    }
}
