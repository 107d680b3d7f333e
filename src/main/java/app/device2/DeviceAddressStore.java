/*
 * Stores the device address in SharedPrefs under the key device_address; setDeviceAddress only
 * delegates to putDeviceAddress.
 */
package app.device2;

import app.prefs.SharedPrefs;

public class DeviceAddressStore {

    private DeviceAddressStore() {
    }

    public static void setDeviceAddress(String deviceAddress) {
        putDeviceAddress(deviceAddress);
    }

    public static void putDeviceAddress(String deviceAddress) {
        SharedPrefs.getInstance().putString("device_address", deviceAddress);
    }
}
