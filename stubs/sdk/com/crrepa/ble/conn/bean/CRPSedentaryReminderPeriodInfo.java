// Stand-in for the MY watch SDK (com.crrepa, not served by any registry): bean CRPSedentaryReminderPeriodInfo.
// A plain data holder with the members the app calls; the app's own parsers fill it.

package com.crrepa.ble.conn.bean;

public class CRPSedentaryReminderPeriodInfo {
    private byte period;
    private byte steps;
    private byte startHour;
    private byte endHour;

    public CRPSedentaryReminderPeriodInfo() {
    }

    public byte getPeriod() {
        return period;
    }

    public void setPeriod(byte period) {
        this.period = period;
    }

    public byte getSteps() {
        return steps;
    }

    public void setSteps(byte steps) {
        this.steps = steps;
    }

    public byte getStartHour() {
        return startHour;
    }

    public void setStartHour(byte startHour) {
        this.startHour = startHour;
    }

    public byte getEndHour() {
        return endHour;
    }

    public void setEndHour(byte endHour) {
        this.endHour = endHour;
    }
}
