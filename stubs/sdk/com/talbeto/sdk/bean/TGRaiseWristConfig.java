// Stand-in for the TG watch SDK bean TGRaiseWristConfig (com.talbeto.sdk.bean): the fields the app reads and writes.
package com.talbeto.sdk.bean;

import java.util.Date;
import java.util.List;

public class TGRaiseWristConfig {
    private boolean on;
    public boolean isOn() { return on; }
    public boolean getOn() { return on; }
    public void setOn(boolean on) { this.on = on; }
    private boolean hasRange;
    public boolean isHasRange() { return hasRange; }
    public boolean getHasRange() { return hasRange; }
    public void setHasRange(boolean hasRange) { this.hasRange = hasRange; }
    private int startHour;
    public int getStartHour() { return startHour; }
    public void setStartHour(int startHour) { this.startHour = startHour; }
    private int startMinute;
    public int getStartMinute() { return startMinute; }
    public void setStartMinute(int startMinute) { this.startMinute = startMinute; }
    private int stopHour;
    public int getStopHour() { return stopHour; }
    public void setStopHour(int stopHour) { this.stopHour = stopHour; }
    private int stopMinute;
    public int getStopMinute() { return stopMinute; }
    public void setStopMinute(int stopMinute) { this.stopMinute = stopMinute; }
}
