// Stand-in for the ZH bracelet SDK (com.melrenia.zhbraceletsdk) data class DeviceInfo: the members the app calls.
package com.melrenia.zhbraceletsdk.bean;

public class DeviceInfo {
    private int deviceOs;
    private int deviceVersionNumber;
    private int deviceVersion;
    private String deviceVersionName;
    private int deviceBind;
    private boolean boundWechat;
    private int deviceBattery;

    public DeviceInfo() {}

    public DeviceInfo(int deviceOs, int deviceVersionNumber, int deviceVersion, String deviceVersionName, int deviceBind, boolean boundWechat) {
        this.deviceOs = deviceOs;
        this.deviceVersionNumber = deviceVersionNumber;
        this.deviceVersion = deviceVersion;
        this.deviceVersionName = deviceVersionName;
        this.deviceBind = deviceBind;
        this.boundWechat = boundWechat;
    }

    public int getDeviceOs() { return deviceOs; }
    public void setDeviceOs(int v) { deviceOs = v; }

    public int getDeviceVersionNumber() { return deviceVersionNumber; }
    public void setDeviceVersionNumber(int v) { deviceVersionNumber = v; }

    public int getDeviceVersion() { return deviceVersion; }
    public void setDeviceVersion(int v) { deviceVersion = v; }

    public String getDeviceVersionName() { return deviceVersionName; }
    public void setDeviceVersionName(String v) { deviceVersionName = v; }

    public int getDeviceBind() { return deviceBind; }
    public void setDeviceBind(int v) { deviceBind = v; }

    public boolean getBoundWechat() { return boundWechat; }
    public void setBoundWechat(boolean v) { boundWechat = v; }

    public int getDeviceBattery() { return deviceBattery; }
    public void setDeviceBattery(int v) { deviceBattery = v; }

    @Override
    public String toString() {
        return "DeviceInfo{" + deviceOs + ", " + deviceVersionNumber + ", " + deviceVersion + ", " + deviceVersionName + ", " + deviceBind + ", " + boundWechat + ", " + deviceBattery + "}";
    }
}
