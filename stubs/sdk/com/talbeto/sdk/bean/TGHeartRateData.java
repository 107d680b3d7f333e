// Stand-in for the TG watch SDK bean TGHeartRateData (com.talbeto.sdk.bean): the fields the app reads and writes.
package com.talbeto.sdk.bean;

import java.util.Date;
import java.util.List;

public class TGHeartRateData {
    private Date date;
    public Date getDate() { return date; }
    public void setDate(Date date) { this.date = date; }
    private int minuteOffset;
    public int getMinuteOffset() { return minuteOffset; }
    public void setMinuteOffset(int minuteOffset) { this.minuteOffset = minuteOffset; }
    private int silentHr;
    public int getSilentHr() { return silentHr; }
    public void setSilentHr(int silentHr) { this.silentHr = silentHr; }
    private int limitMinutes;
    public int getLimitMinutes() { return limitMinutes; }
    public void setLimitMinutes(int limitMinutes) { this.limitMinutes = limitMinutes; }
    private int anaerobicMinutes;
    public int getAnaerobicMinutes() { return anaerobicMinutes; }
    public void setAnaerobicMinutes(int anaerobicMinutes) { this.anaerobicMinutes = anaerobicMinutes; }
    private int aerobicMinutes;
    public int getAerobicMinutes() { return aerobicMinutes; }
    public void setAerobicMinutes(int aerobicMinutes) { this.aerobicMinutes = aerobicMinutes; }
    private int burnFatMinutes;
    public int getBurnFatMinutes() { return burnFatMinutes; }
    public void setBurnFatMinutes(int burnFatMinutes) { this.burnFatMinutes = burnFatMinutes; }
    private int warmUpMinutes;
    public int getWarmUpMinutes() { return warmUpMinutes; }
    public void setWarmUpMinutes(int warmUpMinutes) { this.warmUpMinutes = warmUpMinutes; }
    private int limitThreshold;
    public int getLimitThreshold() { return limitThreshold; }
    public void setLimitThreshold(int limitThreshold) { this.limitThreshold = limitThreshold; }
    private int anaerobicThreshold;
    public int getAnaerobicThreshold() { return anaerobicThreshold; }
    public void setAnaerobicThreshold(int anaerobicThreshold) { this.anaerobicThreshold = anaerobicThreshold; }
    private int aerobicThreshold;
    public int getAerobicThreshold() { return aerobicThreshold; }
    public void setAerobicThreshold(int aerobicThreshold) { this.aerobicThreshold = aerobicThreshold; }
    private int burnFatThreshold;
    public int getBurnFatThreshold() { return burnFatThreshold; }
    public void setBurnFatThreshold(int burnFatThreshold) { this.burnFatThreshold = burnFatThreshold; }
    private int warmUpThreshold;
    public int getWarmUpThreshold() { return warmUpThreshold; }
    public void setWarmUpThreshold(int warmUpThreshold) { this.warmUpThreshold = warmUpThreshold; }
    private List<ItemBean> items;
    public List<ItemBean> getItems() { return items; }
    public void setItems(List<ItemBean> items) { this.items = items; }

    public static class ItemBean {
        private int data;
        public int getData() { return data; }
        public void setData(int data) { this.data = data; }
        private int offset;
        public int getOffset() { return offset; }
        public void setOffset(int offset) { this.offset = offset; }
    }
}
