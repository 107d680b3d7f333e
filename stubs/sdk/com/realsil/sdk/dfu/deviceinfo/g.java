// Stand-in for the Realtek DFU SDK's obfuscated OtaDeviceInfo (deviceinfo.g): what the device reported
// about itself, as far as the image readers, the compatibility check and the DFU engine read it.
package com.realsil.sdk.dfu.deviceinfo;

public class g {
    /** Protocol type (ImageFactory picks the decoder by it). */
    public int OoooO;
    /** IC type of the device. */
    public int Ooooo00;
    /** Bank the update goes to (0 single bank, 1 or 2 for dual bank). */
    public int o000OOo;
    /** Mode the engine sets on its device info (2 at start-up). */
    public int mode;
    /** Version of the application image the device runs. */
    public int appVersion;
    /** Battery level in percent, -1 when the device reports none. */
    public int batteryLevel = -1;
    /** The device's Bluetooth address, 6 bytes as written (AA:BB:.. gives AA first). */
    public byte[] deviceMac;

    public g(int protocolType) {
        this.OoooO = protocolType;
    }

    public void OooOO0o(int mode) {
        this.mode = mode;
    }

    /** True when the device reports its battery level. */
    public boolean Oooo0o() {
        return batteryLevel >= 0;
    }

    /** Battery level. */
    public int OooOOo0() {
        return batteryLevel;
    }

    /** Application image version. */
    public int OooOOOO() {
        return appVersion;
    }

    /** Device address. */
    public byte[] OooOoO0() {
        return deviceMac;
    }
}
