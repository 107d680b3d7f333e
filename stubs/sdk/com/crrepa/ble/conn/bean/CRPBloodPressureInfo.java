// Stand-in for the MY watch SDK (com.crrepa, not served by any registry): bean CRPBloodPressureInfo.
// A plain data holder with the members the app calls; the app's own parsers fill it.

package com.crrepa.ble.conn.bean;

import java.util.List;

public class CRPBloodPressureInfo {
    private long startTime;
    private TimeType timeType;
    private List<BpBean> list;
    private int timeInterval;

    public CRPBloodPressureInfo(long startTime, TimeType timeType, List<BpBean> list, int timeInterval) {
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

    public TimeType getTimeType() {
        return timeType;
    }

    public void setTimeType(TimeType timeType) {
        this.timeType = timeType;
    }

    public List<BpBean> getList() {
        return list;
    }

    public void setList(List<BpBean> list) {
        this.list = list;
    }

    public int getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(int timeInterval) {
        this.timeInterval = timeInterval;
    }

    public static class BpBean {
        private int sbp;
        private int dbp;

        public BpBean(int sbp, int dbp) {
            this.sbp = sbp;
            this.dbp = dbp;
        }

        public int getSbp() {
            return sbp;
        }

        public void setSbp(int sbp) {
            this.sbp = sbp;
        }

        public int getDbp() {
            return dbp;
        }

        public void setDbp(int dbp) {
            this.dbp = dbp;
        }
    }

    public enum TimeType {
        TODAY, YESTERDAY
    }
}
