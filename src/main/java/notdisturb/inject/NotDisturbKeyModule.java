/*
 * Provides, through Dagger, NotDisturbViewModel's fully qualified class name as a String.
 */
package notdisturb.inject;

import dagger.Provides;

@dagger.Module
public final class NotDisturbKeyModule {
    private NotDisturbKeyModule() {
    }

    @Provides
    public static String provideViewModelClassName() {
        return "com.valrevo.device.notdisturb.NotDisturbViewModel";
    }
}
