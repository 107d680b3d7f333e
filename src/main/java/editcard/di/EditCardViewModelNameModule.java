/*
 * Dagger module that supplies EditCardViewModel's fully qualified class name as a String binding.
 */
package editcard.di;

import dagger.Module;
import dagger.Provides;

@Module
public final class EditCardViewModelNameModule {

    private EditCardViewModelNameModule() {
    }

    @Provides
    public static String provideEditCardViewModelName() {
        return "com.valrevo.state.editcard.EditCardViewModel";
    }
}
