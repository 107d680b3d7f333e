// Stand-in for the ZH bracelet SDK (com.melrenia.zhbraceletsdk) data class WoHeartInfo: the members the app calls.
package com.melrenia.zhbraceletsdk.bean;

import java.util.List;

public class WoHeartInfo {
    private String woHeartDate;
    private int earlyMax;
    private int earlyMin;
    private int earlyAverage;
    private int allMax;
    private int allMin;
    private int allAverage;
    private int lastValue;
    private List<Integer> woHeartData;

    public WoHeartInfo() {}

    public WoHeartInfo(String woHeartDate, int earlyMax, int earlyMin, int earlyAverage, int allMax, int allMin, int allAverage, int lastValue, List<Integer> woHeartData) {
        this.woHeartDate = woHeartDate;
        this.earlyMax = earlyMax;
        this.earlyMin = earlyMin;
        this.earlyAverage = earlyAverage;
        this.allMax = allMax;
        this.allMin = allMin;
        this.allAverage = allAverage;
        this.lastValue = lastValue;
        this.woHeartData = woHeartData;
    }

    public String getWoHeartDate() { return woHeartDate; }
    public void setWoHeartDate(String v) { woHeartDate = v; }

    public int getEarlyMax() { return earlyMax; }
    public void setEarlyMax(int v) { earlyMax = v; }

    public int getEarlyMin() { return earlyMin; }
    public void setEarlyMin(int v) { earlyMin = v; }

    public int getEarlyAverage() { return earlyAverage; }
    public void setEarlyAverage(int v) { earlyAverage = v; }

    public int getAllMax() { return allMax; }
    public void setAllMax(int v) { allMax = v; }

    public int getAllMin() { return allMin; }
    public void setAllMin(int v) { allMin = v; }

    public int getAllAverage() { return allAverage; }
    public void setAllAverage(int v) { allAverage = v; }

    public int getLastValue() { return lastValue; }
    public void setLastValue(int v) { lastValue = v; }

    public List<Integer> getWoHeartData() { return woHeartData; }
    public void setWoHeartData(List<Integer> v) { woHeartData = v; }

    @Override
    public String toString() {
        return "WoHeartInfo{" + woHeartDate + ", " + earlyMax + ", " + earlyMin + ", " + earlyAverage + ", " + allMax + ", " + allMin + ", " + allAverage + ", " + lastValue + ", " + woHeartData + "}";
    }
}
