/*
 * Provides, through Dagger, QuickReplyViewModel's fully qualified class name as a String.
 */
package quickreply.inject;

import dagger.Provides;

@dagger.Module
public final class QuickReplyKeyModule {
    private QuickReplyKeyModule() {
    }

    @Provides
    public static String provideViewModelClassName() {
        return "com.valrevo.device.quickreply.QuickReplyViewModel";
    }
}
