// Stand-in for the ZH bracelet SDK (com.melrenia.zhbraceletsdk) data class SleepData: the members the app calls.
package com.melrenia.zhbraceletsdk.bean;

public class SleepData {
    private String sleep_type;
    private String startTime;

    public SleepData() {}

    public SleepData(String sleep_type, String startTime) {
        this.sleep_type = sleep_type;
        this.startTime = startTime;
    }

    public String getSleep_type() { return sleep_type; }
    public void setSleep_type(String v) { sleep_type = v; }

    public String getStartTime() { return startTime; }
    public void setStartTime(String v) { startTime = v; }

    @Override
    public String toString() {
        return "SleepData{" + sleep_type + ", " + startTime + "}";
    }
}
