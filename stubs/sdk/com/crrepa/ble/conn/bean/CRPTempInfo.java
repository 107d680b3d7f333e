// Stand-in for the MY watch SDK (com.crrepa, not served by any registry): bean CRPTempInfo.
// A plain data holder with the members the app calls; the app's own parsers fill it.

package com.crrepa.ble.conn.bean;

import com.crrepa.ble.conn.type.CRPTempTimeType;
import java.util.List;

public class CRPTempInfo {
    private CRPTempTimeType timeType;
    private long startTime;
    private List<Float> tempList;
    private int measureInterval;

    public CRPTempInfo(CRPTempTimeType timeType, long startTime, List<Float> tempList) {
        this.timeType = timeType;
        this.startTime = startTime;
        this.tempList = tempList;
    }

    public CRPTempTimeType getTimeType() {
        return timeType;
    }

    public void setTimeType(CRPTempTimeType timeType) {
        this.timeType = timeType;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public List<Float> getTempList() {
        return tempList;
    }

    public void setTempList(List<Float> tempList) {
        this.tempList = tempList;
    }

    public int getMeasureInterval() {
        return measureInterval;
    }

    public void setMeasureInterval(int measureInterval) {
        this.measureInterval = measureInterval;
    }
}
