// Stand-in for the TG watch SDK bean TGSleepData (com.talbeto.sdk.bean): the fields the app reads and writes.
package com.talbeto.sdk.bean;

import java.util.Date;
import java.util.List;

public class TGSleepData {
    private Date date;
    public Date getDate() { return date; }
    public void setDate(Date date) { this.date = date; }
    private int endHour;
    public int getEndHour() { return endHour; }
    public void setEndHour(int endHour) { this.endHour = endHour; }
    private int endMinute;
    public int getEndMinute() { return endMinute; }
    public void setEndMinute(int endMinute) { this.endMinute = endMinute; }
    private int sleepMinute;
    public int getSleepMinute() { return sleepMinute; }
    public void setSleepMinute(int sleepMinute) { this.sleepMinute = sleepMinute; }
    private int totalMinute;
    public int getTotalMinute() { return totalMinute; }
    public void setTotalMinute(int totalMinute) { this.totalMinute = totalMinute; }
    private int itemCount;
    public int getItemCount() { return itemCount; }
    public void setItemCount(int itemCount) { this.itemCount = itemCount; }
    private int lightCount;
    public int getLightCount() { return lightCount; }
    public void setLightCount(int lightCount) { this.lightCount = lightCount; }
    private int deepCount;
    public int getDeepCount() { return deepCount; }
    public void setDeepCount(int deepCount) { this.deepCount = deepCount; }
    private int lightMinute;
    public int getLightMinute() { return lightMinute; }
    public void setLightMinute(int lightMinute) { this.lightMinute = lightMinute; }
    private int deepMinute;
    public int getDeepMinute() { return deepMinute; }
    public void setDeepMinute(int deepMinute) { this.deepMinute = deepMinute; }
    private int sleepScore;
    public int getSleepScore() { return sleepScore; }
    public void setSleepScore(int sleepScore) { this.sleepScore = sleepScore; }
    private int eyeMoveCount;
    public int getEyeMoveCount() { return eyeMoveCount; }
    public void setEyeMoveCount(int eyeMoveCount) { this.eyeMoveCount = eyeMoveCount; }
    private int eyeMoveMinute;
    public int getEyeMoveMinute() { return eyeMoveMinute; }
    public void setEyeMoveMinute(int eyeMoveMinute) { this.eyeMoveMinute = eyeMoveMinute; }
    private List<ItemBean> items;
    public List<ItemBean> getItems() { return items; }
    public void setItems(List<ItemBean> items) { this.items = items; }

    public static class ItemBean {
        private int status;
        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
        private int duration;
        public int getDuration() { return duration; }
        public void setDuration(int duration) { this.duration = duration; }
    }
}
