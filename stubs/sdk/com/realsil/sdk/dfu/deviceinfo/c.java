// Stand-in for the Realtek DFU SDK's obfuscated DfuConfig (deviceinfo.c): what one update sends and to
// whom, set by DfuController and read by the engine's image check and the DFU proxy.
package com.realsil.sdk.dfu.deviceinfo;

import java.util.Locale;

public class c {
    /** Path of the firmware file. */
    public String filePath;
    /** Address of the device to update. */
    public String address;
    /** Where the file is: 0 storage, 1 the app's assets (as FileParams' file location). */
    public int fileLocation;
    public String suffix = "BIN";
    public boolean sectionSizeCheckEnabled = true;
    public boolean icCheckEnabled;
    public boolean versionCheckEnabled;
    public boolean batteryCheckEnabled;
    /** Lowest battery level the update starts at, when batteryCheckEnabled. */
    public int minBatteryLevel;

    public void OooOo(String filePath) {
        this.filePath = filePath;
    }

    public String OooOoo0() {
        return filePath;
    }

    public void OooOOOO(String address) {
        this.address = address;
    }

    public void OooOooO(int fileLocation) {
        this.fileLocation = fileLocation;
    }

    public int OooOoOO() {
        return fileLocation;
    }

    public void OooOOOo(boolean versionCheckEnabled) {
        this.versionCheckEnabled = versionCheckEnabled;
    }

    public boolean OooOO0O() {
        return versionCheckEnabled;
    }

    public void Oooo0OO(int minBatteryLevel) {
        this.minBatteryLevel = minBatteryLevel;
    }

    public int Oooo0() {
        return minBatteryLevel;
    }

    public boolean OooO0oo() {
        return sectionSizeCheckEnabled;
    }

    public boolean OooO0o() {
        return icCheckEnabled;
    }

    public String OooOoo() {
        return suffix;
    }

    public boolean OooO0OO() {
        return batteryCheckEnabled;
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "DfuConfig: address=%s, file=%s (location %d, %s), sectionSizeCheck=%b, icCheck=%b, versionCheck=%b, batteryCheck=%b (min %d)",
                address, filePath, fileLocation, suffix, sectionSizeCheckEnabled, icCheckEnabled, versionCheckEnabled, batteryCheckEnabled, minBatteryLevel);
    }
}
