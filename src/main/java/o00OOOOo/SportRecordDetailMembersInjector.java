/*
 * Fills in the deviceStateModel field of a SportRecordDetailActivity. injectMembers takes a value
 * from the provider held since construction and passes it to the static setter, which callers can
 * also use directly.
 */
package o00OOOOo;

import com.valrevo.device.DeviceStateModel;
import com.valrevo.health.workout.detail.SportRecordDetailActivity;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * @Description : 运动详情初始化
 */
public final class SportRecordDetailMembersInjector implements MembersInjector<SportRecordDetailActivity> {
    /**
     * Queried once on each injectMembers call, so every injection gets whatever instance the
     * provider hands out at that moment.
     */
    private final Provider<DeviceStateModel> deviceStateModelProvider;

    public SportRecordDetailMembersInjector(Provider<DeviceStateModel> deviceStateModelProvider) {
        this.deviceStateModelProvider = deviceStateModelProvider;
    }

    @Override
    public void injectMembers(SportRecordDetailActivity instance) {
        // A null instance makes the field write in injectDeviceStateModel throw
        // NullPointerException.
        injectDeviceStateModel(instance, deviceStateModelProvider.get());
    }

    public static void injectDeviceStateModel(SportRecordDetailActivity instance, DeviceStateModel deviceStateModel) {
        // The activity sits in another package, so this direct write compiles only because the
        // field is public.
        instance.deviceStateModel = deviceStateModel;
    }
}
