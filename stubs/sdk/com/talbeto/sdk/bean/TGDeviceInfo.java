// Stand-in for the TG watch SDK bean TGDeviceInfo (com.talbeto.sdk.bean): the fields the app reads and writes.
package com.talbeto.sdk.bean;

import java.util.Date;
import java.util.List;

public class TGDeviceInfo {
    private int runMode;
    public int getRunMode() { return runMode; }
    public void setRunMode(int runMode) { this.runMode = runMode; }
    private int resFlag;
    public int getResFlag() { return resFlag; }
    public void setResFlag(int resFlag) { this.resFlag = resFlag; }
    private int energe;
    public int getEnerge() { return energe; }
    public void setEnerge(int energe) { this.energe = energe; }
    private int btStatus;
    public int getBtStatus() { return btStatus; }
    public void setBtStatus(int btStatus) { this.btStatus = btStatus; }
    private boolean notDisturb;
    public boolean isNotDisturb() { return notDisturb; }
    public boolean getNotDisturb() { return notDisturb; }
    public void setNotDisturb(boolean notDisturb) { this.notDisturb = notDisturb; }
}
