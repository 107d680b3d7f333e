/*
 * Dagger members injector for TargetModel: injectMembers takes a DeviceStateModel and a UserModel
 * from the providers given to the constructor. It writes them into the instance's stateModel and
 * userModel fields, device state first. Each static helper sets one field from a value the caller
 * already holds.
 */
package app.target.di;

import com.valrevo.device.DeviceStateModel;
import com.valrevo.user.UserModel;
import com.valrevo.user.target.TargetModel;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class TargetModelMembersInjector implements MembersInjector<TargetModel> {
    @Override
    public void injectMembers(TargetModel instance) {
        // Each call draws from both providers again, and whether the values are shared instances
        // depends on the providers.
        injectDeviceState(instance, this.stateModelProvider.get());
        injectUserModel(instance, this.userModelProvider.get());
    }

    private final Provider<DeviceStateModel> stateModelProvider;

    private final Provider<UserModel> userModelProvider;

    public TargetModelMembersInjector(Provider<DeviceStateModel> stateModelProvider, Provider<UserModel> userModelProvider) {
        this.stateModelProvider = stateModelProvider;
        this.userModelProvider = userModelProvider;
    }

    public static void injectDeviceState(TargetModel instance, DeviceStateModel stateModel) {
        instance.stateModel = stateModel;
    }

    public static void injectUserModel(TargetModel instance, UserModel userModel) {
        instance.userModel = userModel;
    }
}
