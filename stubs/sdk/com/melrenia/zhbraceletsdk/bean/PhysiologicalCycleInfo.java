// Stand-in for the ZH bracelet SDK (com.melrenia.zhbraceletsdk) data class PhysiologicalCycleInfo: the members the app calls.
package com.melrenia.zhbraceletsdk.bean;

public class PhysiologicalCycleInfo {
    private boolean cycleSwitch;
    private long startTime;
    private int menstrualLength;
    private int cycleLength;

    public boolean getCycleSwitch() { return cycleSwitch; }
    public void setCycleSwitch(boolean v) { cycleSwitch = v; }

    public long getStartTime() { return startTime; }
    public void setStartTime(long v) { startTime = v; }

    public int getMenstrualLength() { return menstrualLength; }
    public void setMenstrualLength(int v) { menstrualLength = v; }

    public int getCycleLength() { return cycleLength; }
    public void setCycleLength(int v) { cycleLength = v; }

    @Override
    public String toString() {
        return "PhysiologicalCycleInfo{" + cycleSwitch + ", " + startTime + ", " + menstrualLength + ", " + cycleLength + "}";
    }
}
