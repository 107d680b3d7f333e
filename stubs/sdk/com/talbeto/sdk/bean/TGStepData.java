// Stand-in for the TG watch SDK bean TGStepData (com.talbeto.sdk.bean): the fields the app reads and writes.
package com.talbeto.sdk.bean;

import java.util.Date;
import java.util.List;

public class TGStepData {
    private Date date;
    public Date getDate() { return date; }
    public void setDate(Date date) { this.date = date; }
    private int minuteOffset;
    public int getMinuteOffset() { return minuteOffset; }
    public void setMinuteOffset(int minuteOffset) { this.minuteOffset = minuteOffset; }
    private int perMinute;
    public int getPerMinute() { return perMinute; }
    public void setPerMinute(int perMinute) { this.perMinute = perMinute; }
    private int totalSteps;
    public int getTotalSteps() { return totalSteps; }
    public void setTotalSteps(int totalSteps) { this.totalSteps = totalSteps; }
    private int totalCal;
    public int getTotalCal() { return totalCal; }
    public void setTotalCal(int totalCal) { this.totalCal = totalCal; }
    private int totalDistance;
    public int getTotalDistance() { return totalDistance; }
    public void setTotalDistance(int totalDistance) { this.totalDistance = totalDistance; }
    private int totalActiveTime;
    public int getTotalActiveTime() { return totalActiveTime; }
    public void setTotalActiveTime(int totalActiveTime) { this.totalActiveTime = totalActiveTime; }
    private int standCount;
    public int getStandCount() { return standCount; }
    public void setStandCount(int standCount) { this.standCount = standCount; }
    private List<ItemBean> items;
    public List<ItemBean> getItems() { return items; }
    public void setItems(List<ItemBean> items) { this.items = items; }

    public static class ItemBean {
        private int stepCount;
        public int getStepCount() { return stepCount; }
        public void setStepCount(int stepCount) { this.stepCount = stepCount; }
        private int calories;
        public int getCalories() { return calories; }
        public void setCalories(int calories) { this.calories = calories; }
        private int distance;
        public int getDistance() { return distance; }
        public void setDistance(int distance) { this.distance = distance; }
        private boolean standUp;
        public boolean isStandUp() { return standUp; }
        public boolean getStandUp() { return standUp; }
        public void setStandUp(boolean standUp) { this.standUp = standUp; }
    }
}
