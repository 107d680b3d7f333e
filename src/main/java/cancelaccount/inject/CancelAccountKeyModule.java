/*
 * Provides, through Dagger, CancelAccountViewModel's fully qualified class name as a String.
 */
package cancelaccount.inject;

import dagger.Provides;

@dagger.Module
public final class CancelAccountKeyModule {
    private CancelAccountKeyModule() {
    }

    @Provides
    public static String provideViewModelClassName() {
        return "com.valrevo.user.account.cancel.CancelAccountViewModel";
    }
}
