// Stand-in for the TG watch SDK bean TGBreathTrain (com.talbeto.sdk.bean): the fields the SDK's parsers fill.
package com.talbeto.sdk.bean;

import java.util.List;

public class TGBreathTrain {
    private int startUtcTime;
    public int getStartUtcTime() { return startUtcTime; }
    public void setStartUtcTime(int startUtcTime) { this.startUtcTime = startUtcTime; }
    private int startTime;
    public int getStartTime() { return startTime; }
    public void setStartTime(int startTime) { this.startTime = startTime; }
    private int duration;
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    private int avgStress;
    public int getAvgStress() { return avgStress; }
    public void setAvgStress(int avgStress) { this.avgStress = avgStress; }
    private int avgHr;
    public int getAvgHr() { return avgHr; }
    public void setAvgHr(int avgHr) { this.avgHr = avgHr; }
    private List<ItemBean> items;
    public List<ItemBean> getItems() { return items; }
    public void setItems(List<ItemBean> items) { this.items = items; }

    public static class ItemBean {
        private int offset;
        public int getOffset() { return offset; }
        public void setOffset(int offset) { this.offset = offset; }
        private int stressValue;
        public int getStressValue() { return stressValue; }
        public void setStressValue(int stressValue) { this.stressValue = stressValue; }
        private int heartRate;
        public int getHeartRate() { return heartRate; }
        public void setHeartRate(int heartRate) { this.heartRate = heartRate; }
    }
}
