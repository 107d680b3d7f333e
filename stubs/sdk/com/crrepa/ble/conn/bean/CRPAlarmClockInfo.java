// Stand-in for the MY watch SDK (com.crrepa, not served by any registry): bean CRPAlarmClockInfo.
// A plain data holder with the members the app calls; the app's own parsers fill it.

package com.crrepa.ble.conn.bean;

import java.util.Date;

public class CRPAlarmClockInfo {
    private int id;
    private int hour;
    private int minute;
    private int repeatMode;
    private boolean enable;
    private Date date;

    public CRPAlarmClockInfo() {
    }

    public CRPAlarmClockInfo(int id, int hour, int minute, int repeatMode, boolean enable) {
        this.id = id;
        this.hour = hour;
        this.minute = minute;
        this.repeatMode = repeatMode;
        this.enable = enable;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
