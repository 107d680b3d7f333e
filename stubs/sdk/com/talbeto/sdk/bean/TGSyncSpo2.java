// Stand-in for the TG watch SDK bean TGSyncSpo2 (com.talbeto.sdk.bean): the fields the app reads and writes.
package com.talbeto.sdk.bean;

import java.util.Date;
import java.util.List;

public class TGSyncSpo2 {
    private Date date;
    public Date getDate() { return date; }
    public void setDate(Date date) { this.date = date; }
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
    }
}
