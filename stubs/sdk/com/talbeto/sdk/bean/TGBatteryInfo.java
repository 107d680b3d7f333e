// Stand-in for the TG watch SDK bean TGBatteryInfo (com.talbeto.sdk.bean): the fields the app reads and writes.
package com.talbeto.sdk.bean;

import java.util.Date;
import java.util.List;

public class TGBatteryInfo {
    private int level;
    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }
}
