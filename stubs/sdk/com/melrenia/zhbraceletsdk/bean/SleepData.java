// Stand-in for the ZH bracelet SDK (com.melrenia.zhbraceletsdk) data class SleepData: the members the app calls.
package com.melrenia.zhbraceletsdk.bean;

public class SleepData {
    private final String sleep_type;
    private final String startTime;

    public SleepData(String sleep_type, String startTime) {
        this.sleep_type = sleep_type;
        this.startTime = startTime;
    }

    public String getSleep_type() { return sleep_type; }
    public String getStartTime() { return startTime; }

    @Override
    public String toString() {
        return "SleepData{" + sleep_type + ", " + startTime + "}";
    }
}
