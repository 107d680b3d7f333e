// Stand-in for the ZH bracelet SDK (com.melrenia.zhbraceletsdk) data class OffSpo2Info: the members the app calls.
package com.melrenia.zhbraceletsdk.bean;

public class OffSpo2Info {
    private int value;
    private String measuringTime;

    public int getValue() { return value; }
    public void setValue(int v) { value = v; }

    public String getMeasuringTime() { return measuringTime; }
    public void setMeasuringTime(String v) { measuringTime = v; }

    @Override
    public String toString() {
        return "OffSpo2Info{" + value + ", " + measuringTime + "}";
    }
}
