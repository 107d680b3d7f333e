/*
 * A singleton that delivers the device firmware version string to a StringCallback once per
 * listener registration.
 */
package app.firmware.dfu;

import app.util.Logger;

import ble.callback.StringCallback;

public class FirmwareVersionManager {
    public boolean versionReported = false;
    public StringCallback listener;

    private FirmwareVersionManager() {
    }

    public static FirmwareVersionManager getInstance() {
        return FirmwareVersionManager.InstanceHolder.getInstance();
    }

    public void onFirmwareVersion(String value) {
        // With no listener the value is dropped and the flag stays false, so a later call can
        // still be delivered.
        if (listener != null && !versionReported) {
            versionReported = true;
            Logger.debug("onDeviceFirmwareVersion: " + value);
            listener.onString(value);
        }
    }

    /**
     * Clearing versionReported here lets a newly set listener receive the next onFirmwareVersion
     * value.
     */
    public void setListener(StringCallback protocolVersionListener) {
        listener = protocolVersionListener;
        versionReported = false;
    }

    public static class InstanceHolder {

        public static final FirmwareVersionManager INSTANCE = new FirmwareVersionManager();

        private InstanceHolder() {
        }

        public static FirmwareVersionManager getInstance() {
            return FirmwareVersionManager.InstanceHolder.INSTANCE;
        }
    }
}
