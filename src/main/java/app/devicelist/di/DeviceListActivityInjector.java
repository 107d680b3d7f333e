/*
 * Dagger component contract for injecting fields into a DeviceListActivity.
 */
package app.devicelist.di;

import com.valrevo.devicelist.DeviceListActivity;

public interface DeviceListActivityInjector {
    void inject(DeviceListActivity instance);
}
