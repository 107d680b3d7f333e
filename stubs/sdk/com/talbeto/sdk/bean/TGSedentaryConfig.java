// Stand-in for the TG watch SDK bean TGSedentaryConfig (com.talbeto.sdk.bean): the fields the app reads and writes.
package com.talbeto.sdk.bean;

import java.util.Date;
import java.util.List;

public class TGSedentaryConfig {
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
    private int interval;
    public int getInterval() { return interval; }
    public void setInterval(int interval) { this.interval = interval; }
    private int repeat;
    public int getRepeat() { return repeat; }
    public void setRepeat(int repeat) { this.repeat = repeat; }
    private boolean noontimeOnOff;
    public boolean isNoontimeOnOff() { return noontimeOnOff; }
    public boolean getNoontimeOnOff() { return noontimeOnOff; }
    public void setNoontimeOnOff(boolean noontimeOnOff) { this.noontimeOnOff = noontimeOnOff; }
    private int noontimeStartHour;
    public int getNoontimeStartHour() { return noontimeStartHour; }
    public void setNoontimeStartHour(int noontimeStartHour) { this.noontimeStartHour = noontimeStartHour; }
    private int noontimeStartMinute;
    public int getNoontimeStartMinute() { return noontimeStartMinute; }
    public void setNoontimeStartMinute(int noontimeStartMinute) { this.noontimeStartMinute = noontimeStartMinute; }
    private int noontimeStopHour;
    public int getNoontimeStopHour() { return noontimeStopHour; }
    public void setNoontimeStopHour(int noontimeStopHour) { this.noontimeStopHour = noontimeStopHour; }
    private int noontimeStopMinute;
    public int getNoontimeStopMinute() { return noontimeStopMinute; }
    public void setNoontimeStopMinute(int noontimeStopMinute) { this.noontimeStopMinute = noontimeStopMinute; }
}
