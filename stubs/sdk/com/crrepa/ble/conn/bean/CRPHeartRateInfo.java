// Stand-in for the MY watch SDK (com.crrepa, not served by any registry): bean CRPHeartRateInfo.
// A plain data holder with the members the app calls; the app's own parsers fill it.

package com.crrepa.ble.conn.bean;

import java.util.List;

public class CRPHeartRateInfo {
    private long startTime;
    private List<Integer> heartRateList;
    private int timeInterval;
    private HeartRateType heartRateType;

    public CRPHeartRateInfo(long startTime, List<Integer> heartRateList, int timeInterval, HeartRateType heartRateType) {
        this.startTime = startTime;
        this.heartRateList = heartRateList;
        this.timeInterval = timeInterval;
        this.heartRateType = heartRateType;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public List<Integer> getHeartRateList() {
        return heartRateList;
    }

    public void setHeartRateList(List<Integer> heartRateList) {
        this.heartRateList = heartRateList;
    }

    public int getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(int timeInterval) {
        this.timeInterval = timeInterval;
    }

    public HeartRateType getHeartRateType() {
        return heartRateType;
    }

    public void setHeartRateType(HeartRateType heartRateType) {
        this.heartRateType = heartRateType;
    }

    public enum HeartRateType {
        TODAY_HEART_RATE, YESTERDAY_HEART_RATE, PART_HEART_RATE
    }
}
