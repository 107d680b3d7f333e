// Stand-in for the TG watch SDK bean TGSyncGps (com.talbeto.sdk.bean): the fields the app reads and writes.
package com.talbeto.sdk.bean;

import java.util.Date;
import java.util.List;

public class TGSyncGps {
    private Date date;
    public Date getDate() { return date; }
    public void setDate(Date date) { this.date = date; }
    private int offset;
    public int getOffset() { return offset; }
    public void setOffset(int offset) { this.offset = offset; }
    private boolean haveMoreData;
    public boolean isHaveMoreData() { return haveMoreData; }
    public boolean getHaveMoreData() { return haveMoreData; }
    public void setHaveMoreData(boolean haveMoreData) { this.haveMoreData = haveMoreData; }
    private List<TGWorkoutRecord.Gps> items;
    public List<TGWorkoutRecord.Gps> getItems() { return items; }
    public void setItems(List<TGWorkoutRecord.Gps> items) { this.items = items; }

    public static class ItemBean extends TGWorkoutRecord.Gps {
        private int index;
        public int getIndex() { return index; }
        public void setIndex(int index) { this.index = index; }
    }
}
