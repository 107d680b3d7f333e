// Stand-in for the TG watch SDK bean TGAlarm (com.talbeto.sdk.bean): the fields the app reads and writes.
package com.talbeto.sdk.bean;

import java.util.Date;
import java.util.List;

public class TGAlarm {
    private int id;
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    private boolean show;
    public boolean isShow() { return show; }
    public boolean getShow() { return show; }
    public void setShow(boolean show) { this.show = show; }
    private int type;
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    private int hour;
    public int getHour() { return hour; }
    public void setHour(int hour) { this.hour = hour; }
    private int minute;
    public int getMinute() { return minute; }
    public void setMinute(int minute) { this.minute = minute; }
    private int repeat;
    public int getRepeat() { return repeat; }
    public void setRepeat(int repeat) { this.repeat = repeat; }
    private int snooze;
    public int getSnooze() { return snooze; }
    public void setSnooze(int snooze) { this.snooze = snooze; }
}
