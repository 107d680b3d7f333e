// Stand-in for the ZH bracelet SDK (com.melrenia.zhbraceletsdk) data class WoHeartInfo: the members the app calls.
package com.melrenia.zhbraceletsdk.bean;

import java.util.List;

public class WoHeartInfo {
    private final String woHeartDate;
    private final int earlyMax;
    private final int earlyMin;
    private final int earlyAverage;
    private final int allMax;
    private final int allMin;
    private final int allAverage;
    private final int lastValue;
    private List<Integer> woHeartData;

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
    public int getEarlyMax() { return earlyMax; }
    public int getEarlyMin() { return earlyMin; }
    public int getEarlyAverage() { return earlyAverage; }
    public int getAllMax() { return allMax; }
    public int getAllMin() { return allMin; }
    public int getAllAverage() { return allAverage; }
    public int getLastValue() { return lastValue; }
    public List<Integer> getWoHeartData() { return woHeartData; }
    public void setWoHeartData(List<Integer> v) { woHeartData = v; }

    @Override
    public String toString() {
        return "WoHeartInfo{" + woHeartDate + ", " + earlyMax + ", " + earlyMin + ", " + earlyAverage + ", " + allMax + ", " + allMin + ", " + allAverage + ", " + lastValue + ", " + woHeartData + "}";
    }
}
