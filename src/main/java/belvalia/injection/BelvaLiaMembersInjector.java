/*
 * Fills the userModel field of a BelvaLia from a UserModel provider. injectMembers fetches a value
 * from the provider on each call and hands it to the static injectUserModel, which assigns the
 * field directly.
 */
package belvalia.injection;

import com.valrevo.device.dial.device.BelvaLia;
import com.valrevo.user.UserModel;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BelvaLiaMembersInjector implements MembersInjector<BelvaLia> {

    public final Provider<UserModel> userModelProvider;

    public BelvaLiaMembersInjector(Provider<UserModel> userModelProvider) {
        this.userModelProvider = userModelProvider;
    }

    public static void injectUserModel(BelvaLia belvaLia, UserModel userModel) {
        belvaLia.userModel = userModel;
    }

    @Override
    public void injectMembers(BelvaLia instance) {
        injectUserModel(instance, this.userModelProvider.get());
    }
}
