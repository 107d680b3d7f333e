// Stand-in for the ZH bracelet SDK (com.melrenia.zhbraceletsdk) data class DeviceInfo: the members the app calls.
package com.melrenia.zhbraceletsdk.bean;

/** The watch's answer to a sync: battery (first payload byte), firmware number and version, bind state. */
public class DeviceInfo {
    private final int deviceBattery;
    private final int deviceVersionNumber;
    private final int deviceVersion;
    private final String deviceVersionName;
    private final int deviceBind;
    private final boolean boundWechat;

    public DeviceInfo(int deviceBattery, int deviceVersionNumber, int deviceVersion, String deviceVersionName, int deviceBind, boolean boundWechat) {
        this.deviceBattery = deviceBattery;
        this.deviceVersionNumber = deviceVersionNumber;
        this.deviceVersion = deviceVersion;
        this.deviceVersionName = deviceVersionName;
        this.deviceBind = deviceBind;
        this.boundWechat = boundWechat;
    }

    public int getDeviceBattery() { return deviceBattery; }
    public int getDeviceVersionNumber() { return deviceVersionNumber; }
    public int getDeviceVersion() { return deviceVersion; }
    public String getDeviceVersionName() { return deviceVersionName; }
    public int getDeviceBind() { return deviceBind; }
    public boolean isBoundWechat() { return boundWechat; }

    @Override
    public String toString() {
        return "DeviceInfo{" + deviceBattery + ", " + deviceVersionName + ", " + deviceBind + "}";
    }
}
