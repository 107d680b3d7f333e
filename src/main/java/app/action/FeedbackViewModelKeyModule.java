/*
 * Dagger module binding one unqualified String, the fully qualified class name of
 * FeedbackViewModel.
 */
package app.action;

import dagger.Module;
import dagger.Provides;

@Module
public final class FeedbackViewModelKeyModule {
    private FeedbackViewModelKeyModule() {
    }

    @Provides
    public static String provideKey() {
        return "com.valrevo.appset.feedback.FeedbackViewModel";
    }
}
