/*
 * Dagger module that supplies EditNicknameViewModel's fully qualified class name as a String
 * binding.
 */
package nickname.di;

import dagger.Module;
import dagger.Provides;

@Module
public final class EditNicknameViewModelNameModule {

    private EditNicknameViewModelNameModule() {
    }

    @Provides
    public static String provideEditNicknameViewModelName() {
        return "com.valrevo.user.editnickname.EditNicknameViewModel";
    }
}
