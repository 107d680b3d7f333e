// Stand-in for the TG watch SDK bean TGPhysiologicalCycle (com.talbeto.sdk.bean): the fields the app reads and writes.
package com.talbeto.sdk.bean;

import java.util.Date;
import java.util.List;

public class TGPhysiologicalCycle {
    private boolean enable;
    public boolean isEnable() { return enable; }
    public boolean getEnable() { return enable; }
    public void setEnable(boolean enable) { this.enable = enable; }
    private Date lastDate;
    public Date getLastDate() { return lastDate; }
    public void setLastDate(Date lastDate) { this.lastDate = lastDate; }
    private int menstrualDuration;
    public int getMenstrualDuration() { return menstrualDuration; }
    public void setMenstrualDuration(int menstrualDuration) { this.menstrualDuration = menstrualDuration; }
    private int menstrualCycleDays;
    public int getMenstrualCycleDays() { return menstrualCycleDays; }
    public void setMenstrualCycleDays(int menstrualCycleDays) { this.menstrualCycleDays = menstrualCycleDays; }
    private int remindOvulation;
    public int getRemindOvulation() { return remindOvulation; }
    public void setRemindOvulation(int remindOvulation) { this.remindOvulation = remindOvulation; }
    private int remindMenstrual;
    public int getRemindMenstrual() { return remindMenstrual; }
    public void setRemindMenstrual(int remindMenstrual) { this.remindMenstrual = remindMenstrual; }
    private int remindHour;
    public int getRemindHour() { return remindHour; }
    public void setRemindHour(int remindHour) { this.remindHour = remindHour; }
    private int remindMinute;
    public int getRemindMinute() { return remindMinute; }
    public void setRemindMinute(int remindMinute) { this.remindMinute = remindMinute; }
}
