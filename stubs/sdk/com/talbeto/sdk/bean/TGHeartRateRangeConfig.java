// Stand-in for the TG watch SDK bean TGHeartRateRangeConfig (com.talbeto.sdk.bean): the fields the app reads and writes.
package com.talbeto.sdk.bean;

import java.util.Date;
import java.util.List;

public class TGHeartRateRangeConfig {
    private int maxHr;
    public int getMaxHr() { return maxHr; }
    public void setMaxHr(int maxHr) { this.maxHr = maxHr; }
    private int minHr;
    public int getMinHr() { return minHr; }
    public void setMinHr(int minHr) { this.minHr = minHr; }
    private boolean enableMax;
    public boolean isEnableMax() { return enableMax; }
    public boolean getEnableMax() { return enableMax; }
    public void setEnableMax(boolean enableMax) { this.enableMax = enableMax; }
    private boolean enableMin;
    public boolean isEnableMin() { return enableMin; }
    public boolean getEnableMin() { return enableMin; }
    public void setEnableMin(boolean enableMin) { this.enableMin = enableMin; }
    private int range1;
    public int getRange1() { return range1; }
    public void setRange1(int range1) { this.range1 = range1; }
    private int range2;
    public int getRange2() { return range2; }
    public void setRange2(int range2) { this.range2 = range2; }
    private int range3;
    public int getRange3() { return range3; }
    public void setRange3(int range3) { this.range3 = range3; }
    private int range4;
    public int getRange4() { return range4; }
    public void setRange4(int range4) { this.range4 = range4; }
    private int range5;
    public int getRange5() { return range5; }
    public void setRange5(int range5) { this.range5 = range5; }
}
