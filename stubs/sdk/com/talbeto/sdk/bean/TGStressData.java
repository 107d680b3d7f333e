// Stand-in for the TG watch SDK bean TGStressData (com.talbeto.sdk.bean): the fields the app reads and writes.
package com.talbeto.sdk.bean;

import java.util.Date;
import java.util.List;

public class TGStressData {
    private Date date;
    public Date getDate() { return date; }
    public void setDate(Date date) { this.date = date; }
    private int offset;
    public int getOffset() { return offset; }
    public void setOffset(int offset) { this.offset = offset; }
    private long startTime;
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    private boolean haveMoreData;
    public boolean isHaveMoreData() { return haveMoreData; }
    public boolean getHaveMoreData() { return haveMoreData; }
    public void setHaveMoreData(boolean haveMoreData) { this.haveMoreData = haveMoreData; }
    private List<ItemBean> items;
    public List<ItemBean> getItems() { return items; }
    public void setItems(List<ItemBean> items) { this.items = items; }

    public static class ItemBean {
        private long timeSeconds;
        public long getTimeSeconds() { return timeSeconds; }
        public void setTimeSeconds(long timeSeconds) { this.timeSeconds = timeSeconds; }
        private int value;
        public int getValue() { return value; }
        public void setValue(int value) { this.value = value; }
        private int heartRate;
        public int getHeartRate() { return heartRate; }
        public void setHeartRate(int heartRate) { this.heartRate = heartRate; }
        private long utcSeconds;
        public long getUtcSeconds() { return utcSeconds; }
        public void setUtcSeconds(long utcSeconds) { this.utcSeconds = utcSeconds; }
    }
}
