/*
 * Dagger module whose static method supplies RemotePictureViewModel's fully qualified class name
 * as an unqualified String binding.
 */
package device.remotepicture;

import dagger.Module;
import dagger.Provides;

@Module
public final class RemotePictureViewModelNameModule {
    private RemotePictureViewModelNameModule() {
    }

    @Provides
    public static String provideViewModelName() {
        return "com.valrevo.device.remotepicture.RemotePictureViewModel";
    }
}
