// Stand-in for the TG watch SDK bean TGSyncData (com.talbeto.sdk.bean): the fields the SDK's parsers fill.
package com.talbeto.sdk.bean;

public class TGSyncData {
    private int totalSize;
    public int getTotalSize() { return totalSize; }
    public void setTotalSize(int totalSize) { this.totalSize = totalSize; }
    private int activityCount;
    public int getActivityCount() { return activityCount; }
    public void setActivityCount(int activityCount) { this.activityCount = activityCount; }
    private int gpsCount;
    public int getGpsCount() { return gpsCount; }
    public void setGpsCount(int gpsCount) { this.gpsCount = gpsCount; }
    private int spo2Count;
    public int getSpo2Count() { return spo2Count; }
    public void setSpo2Count(int spo2Count) { this.spo2Count = spo2Count; }
    private int swimCount;
    public int getSwimCount() { return swimCount; }
    public void setSwimCount(int swimCount) { this.swimCount = swimCount; }
    private int pressCount;
    public int getPressCount() { return pressCount; }
    public void setPressCount(int pressCount) { this.pressCount = pressCount; }
    private int heartRateCount;
    public int getHeartRateCount() { return heartRateCount; }
    public void setHeartRateCount(int heartRateCount) { this.heartRateCount = heartRateCount; }
    private int breathTrainCount;
    public int getBreathTrainCount() { return breathTrainCount; }
    public void setBreathTrainCount(int breathTrainCount) { this.breathTrainCount = breathTrainCount; }
}
