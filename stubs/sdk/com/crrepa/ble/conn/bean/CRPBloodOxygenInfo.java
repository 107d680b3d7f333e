// Stand-in for the MY watch SDK (com.crrepa, not served by any registry): bean CRPBloodOxygenInfo.
// A plain data holder with the members the app calls; the app's own parsers fill it.

package com.crrepa.ble.conn.bean;

import com.crrepa.ble.conn.type.CRPBloodOxygenTimeType;
import java.util.List;

public class CRPBloodOxygenInfo {
    private long startTime;
    private CRPBloodOxygenTimeType timeType;
    private List<Integer> list;
    private int timeInterval;

    public CRPBloodOxygenInfo(long startTime, CRPBloodOxygenTimeType timeType, List<Integer> list, int timeInterval) {
        this.startTime = startTime;
        this.timeType = timeType;
        this.list = list;
        this.timeInterval = timeInterval;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public CRPBloodOxygenTimeType getTimeType() {
        return timeType;
    }

    public void setTimeType(CRPBloodOxygenTimeType timeType) {
        this.timeType = timeType;
    }

    public List<Integer> getList() {
        return list;
    }

    public void setList(List<Integer> list) {
        this.list = list;
    }

    public int getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(int timeInterval) {
        this.timeInterval = timeInterval;
    }
}
