// Stand-in for the ZH bracelet SDK (com.melrenia.zhbraceletsdk) data class SleepInfo: the members the app calls.
package com.melrenia.zhbraceletsdk.bean;

import java.util.List;

public class SleepInfo {
    private final String sleepDate;
    private final int sleepTotalTime;
    private final int sleepDeepTime;
    private final int sleepLightTime;
    private final int sleepNoonTime;
    private final int sleepAwakeTime;
    private final List<SleepData> sleepData;
    private final int sleepAllTime;
    private final int sleepScore;

    public SleepInfo(String sleepDate, int sleepTotalTime, int sleepDeepTime, int sleepLightTime, int sleepNoonTime, int sleepAwakeTime, List<SleepData> sleepData, int sleepAllTime, int sleepScore) {
        this.sleepDate = sleepDate;
        this.sleepTotalTime = sleepTotalTime;
        this.sleepDeepTime = sleepDeepTime;
        this.sleepLightTime = sleepLightTime;
        this.sleepNoonTime = sleepNoonTime;
        this.sleepAwakeTime = sleepAwakeTime;
        this.sleepData = sleepData;
        this.sleepAllTime = sleepAllTime;
        this.sleepScore = sleepScore;
    }

    public String getSleepDate() { return sleepDate; }
    public int getSleepTotalTime() { return sleepTotalTime; }
    public int getSleepDeepTime() { return sleepDeepTime; }
    public int getSleepLightTime() { return sleepLightTime; }
    public int getSleepNoonTime() { return sleepNoonTime; }
    public int getSleepAwakeTime() { return sleepAwakeTime; }
    public List<SleepData> getSleepData() { return sleepData; }
    public int getSleepAllTime() { return sleepAllTime; }
    public int getSleepScore() { return sleepScore; }

    @Override
    public String toString() {
        return "SleepInfo{" + sleepDate + ", " + sleepTotalTime + ", " + sleepDeepTime + ", " + sleepLightTime + ", " + sleepNoonTime + ", " + sleepAwakeTime + ", " + sleepData + ", " + sleepAllTime + ", " + sleepScore + "}";
    }
}
