// Stand-in for the TG watch SDK bean TGWorkoutHeartRateConfig (com.talbeto.sdk.bean): the fields the app reads and writes.
package com.talbeto.sdk.bean;

import java.util.Date;
import java.util.List;

public class TGWorkoutHeartRateConfig {
    private boolean enableAlert;
    public boolean isEnableAlert() { return enableAlert; }
    public boolean getEnableAlert() { return enableAlert; }
    public void setEnableAlert(boolean enableAlert) { this.enableAlert = enableAlert; }
    private int maxHr;
    public int getMaxHr() { return maxHr; }
    public void setMaxHr(int maxHr) { this.maxHr = maxHr; }
}
