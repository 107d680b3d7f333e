// Stand-in for the TG watch SDK bean TGStressConfig (com.talbeto.sdk.bean): the fields the app reads and writes.
package com.talbeto.sdk.bean;

import java.util.Date;
import java.util.List;

public class TGStressConfig {
    private int interval;
    public int getInterval() { return interval; }
    public void setInterval(int interval) { this.interval = interval; }
    private int mode;
    public int getMode() { return mode; }
    public void setMode(int mode) { this.mode = mode; }
    private boolean hasRange;
    public boolean isHasRange() { return hasRange; }
    public boolean getHasRange() { return hasRange; }
    public void setHasRange(boolean hasRange) { this.hasRange = hasRange; }
}
