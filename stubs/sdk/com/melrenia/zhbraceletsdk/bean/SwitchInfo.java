// Stand-in for the ZH bracelet SDK (com.melrenia.zhbraceletsdk) data class SwitchInfo: the members the app calls.
package com.melrenia.zhbraceletsdk.bean;

public class SwitchInfo {
    private boolean timeFormat;
    private boolean unitProduction;
    private boolean continuousHR;
    private boolean liftTheWrist;
    private boolean dontDisturb;

    public boolean getTimeFormat() { return timeFormat; }
    public void setTimeFormat(boolean v) { timeFormat = v; }

    public boolean getUnitProduction() { return unitProduction; }
    public void setUnitProduction(boolean v) { unitProduction = v; }

    public boolean getContinuousHR() { return continuousHR; }
    public void setContinuousHR(boolean v) { continuousHR = v; }

    public boolean getLiftTheWrist() { return liftTheWrist; }
    public void setLiftTheWrist(boolean v) { liftTheWrist = v; }

    public boolean getDontDisturb() { return dontDisturb; }
    public void setDontDisturb(boolean v) { dontDisturb = v; }

    @Override
    public String toString() {
        return "SwitchInfo{" + timeFormat + ", " + unitProduction + ", " + continuousHR + ", " + liftTheWrist + ", " + dontDisturb + "}";
    }
}
