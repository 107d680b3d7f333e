/*
 * Dagger members injector that sets an AvatarDialog's userModel field to a value obtained from the
 * provider on each injectMembers call. The static injectUserModel writes that field directly for
 * callers that already hold a UserModel.
 */
package app.avatar;

import com.valrevo.user.UserModel;
import com.valrevo.user.profile.avatar.AvatarDialog;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class AvatarDialogMembersInjector implements MembersInjector<AvatarDialog> {
    private final Provider<UserModel> userModelProvider;

    public AvatarDialogMembersInjector(Provider<UserModel> userModelProvider) {
        this.userModelProvider = userModelProvider;
    }

    @Override
    public void injectMembers(AvatarDialog instance) {
        injectUserModel(instance, userModelProvider.get());
    }

    public static void injectUserModel(AvatarDialog dialog, UserModel model) {
        dialog.userModel = model;
    }
}
