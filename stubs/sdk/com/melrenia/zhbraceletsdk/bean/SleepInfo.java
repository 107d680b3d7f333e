// Stand-in for the ZH bracelet SDK (com.melrenia.zhbraceletsdk) data class SleepInfo: the members the app calls.
package com.melrenia.zhbraceletsdk.bean;

import java.util.List;

public class SleepInfo {
    private String sleepDate;
    private int sleepTotalTime;
    private int sleepDeepTime;
    private int sleepLightTime;
    private int sleepNoonTime;
    private int sleepAwakeTime;
    private List<SleepData> sleepData;
    private int sleepAllTime;
    private int sleepScore;

    public SleepInfo() {}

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
    public void setSleepDate(String v) { sleepDate = v; }

    public int getSleepTotalTime() { return sleepTotalTime; }
    public void setSleepTotalTime(int v) { sleepTotalTime = v; }

    public int getSleepDeepTime() { return sleepDeepTime; }
    public void setSleepDeepTime(int v) { sleepDeepTime = v; }

    public int getSleepLightTime() { return sleepLightTime; }
    public void setSleepLightTime(int v) { sleepLightTime = v; }

    public int getSleepNoonTime() { return sleepNoonTime; }
    public void setSleepNoonTime(int v) { sleepNoonTime = v; }

    public int getSleepAwakeTime() { return sleepAwakeTime; }
    public void setSleepAwakeTime(int v) { sleepAwakeTime = v; }

    public List<SleepData> getSleepData() { return sleepData; }
    public void setSleepData(List<SleepData> v) { sleepData = v; }

    public int getSleepAllTime() { return sleepAllTime; }
    public void setSleepAllTime(int v) { sleepAllTime = v; }

    public int getSleepScore() { return sleepScore; }
    public void setSleepScore(int v) { sleepScore = v; }

    @Override
    public String toString() {
        return "SleepInfo{" + sleepDate + ", " + sleepTotalTime + ", " + sleepDeepTime + ", " + sleepLightTime + ", " + sleepNoonTime + ", " + sleepAwakeTime + ", " + sleepData + ", " + sleepAllTime + ", " + sleepScore + "}";
    }
}
