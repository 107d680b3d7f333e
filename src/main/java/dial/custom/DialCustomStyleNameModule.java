/*
 * Dagger module supplying a String: the fully qualified class name of DialCustomStyleViewModel,
 * from a static method, so no instance is needed.
 */
package dial.custom;

import dagger.Module;
import dagger.Provides;

@Module
public final class DialCustomStyleNameModule {

    private DialCustomStyleNameModule() {
    }

    @Provides
    public static String provideViewModelName() {
        return "com.valrevo.device.dial.custom.zh.style.DialCustomStyleViewModel";
    }
}
