/*
 * Dagger module that provides the fully qualified DialClassificationViewModel class name as a
 * String binding; its private constructor blocks instantiation.
 */
package o000oooO;

import dagger.Provides;

@dagger.Module
public final class DialClassificationViewModelNameModule {

    private DialClassificationViewModelNameModule() {
    }

    @Provides
    public static String provideClassName() {
        return "com.valrevo.device.dial.classification.DialClassificationViewModel";
    }
}
